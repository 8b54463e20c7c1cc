// Stands in for PickerView (com.airsaid.pickerviewlibrary, not served by the registry).
package com.airsaid.pickerviewlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/** A year and month dialog; OK reports the first day of the chosen month. */
public class TimePickerView {

    public enum Type { YEAR_MONTH }

    private final Context context;
    private boolean cyclic;
    private OnTimeSelectListener listener;

    /**
     * The type is ignored: every dialog here picks a year and a month.
     */
    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * Ignored here; the library applies this size to its wheel text.
     */
    public void setTextSize(float size) {
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        Calendar calendar = Calendar.getInstance();
        NumberPicker year = picker(1990, 2100, calendar.get(Calendar.YEAR));
        NumberPicker month = picker(1, 12, calendar.get(Calendar.MONTH) + 1);
        LinearLayout row = new LinearLayout(context);
        row.addView(year);
        row.addView(month);
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(year.getValue(), month.getValue() - 1, 1);
                        listener.onTimeSelect(chosen.getTime());
                    }
                })
                .show();
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(cyclic);
        return picker;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
