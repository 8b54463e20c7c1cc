package com.example.lebaobeiteacher.lebaobeiteacher.home.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

/**
 * Click handler that captures a dialog's two radio buttons, seven check boxes, a row index and two
 * strings. On click it forwards all of them to InGardenFragment$1.
 */
public final class InGardenFragmentClickListener implements View.OnClickListener {
    private final InGardenFragment$1 outer;
    private final RadioButton radioButton;
    private final CheckBox checkBox;
    private final CheckBox checkBox2;
    private final CheckBox checkBox3;
    private final RadioButton radioButton2;
    private final CheckBox checkBox4;
    private final CheckBox checkBox5;
    private final CheckBox checkBox6;
    private final CheckBox checkBox7;
    private final int index;
    private final Dialog dialog;
    private final String str;
    private final String str2;

    public InGardenFragmentClickListener(InGardenFragment$1 inGardenFragment$1, RadioButton radioButton, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, RadioButton radioButton2, CheckBox checkBox4, CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, int i, Dialog dialog, String str, String str2) {
        this.outer = inGardenFragment$1;
        this.radioButton = radioButton;
        this.checkBox = checkBox;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.radioButton2 = radioButton2;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.checkBox7 = checkBox7;
        this.index = i;
        this.dialog = dialog;
        this.str = str;
        this.str2 = str2;
    }

    @Override
    public final void onClick(View view) {
        // The argument order must match the receiver's parameter list exactly, with the clicked
        // view last. The view objects are passed, not their checked states.
        this.outer._lambda$callback$2$InGardenFragment$1(this.radioButton, this.checkBox, this.checkBox2, this.checkBox3, this.radioButton2, this.checkBox4, this.checkBox5, this.checkBox6, this.checkBox7, this.index, this.dialog, this.str, this.str2, view);
    }
}
