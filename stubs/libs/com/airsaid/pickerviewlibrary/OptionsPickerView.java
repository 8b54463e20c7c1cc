// Stands in for PickerView (com.airsaid.pickerviewlibrary, not served by the registry).
package com.airsaid.pickerviewlibrary;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;

/** A one-column list dialog; tapping an item reports its index as options1. */
public class OptionsPickerView<T> {

    private final Context context;
    private ArrayList<T> items = new ArrayList<>();
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> items) {
        this.items = items;
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context)
                .setItems(labels, (dialog, which) -> {
                    if (listener != null) {
                        // options2 and options3 are always 0: this stub has a single column, while
                        // the library's picker can link up to three.
                        listener.onOptionsSelect(which, 0, 0);
                    }
                })
                .show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
