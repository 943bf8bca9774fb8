// Small replacement for Android-PickerView (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** v is the picker view the date was chosen in. */
    void onTimeSelect(Date date, View v);
}
