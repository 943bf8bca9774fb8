// Small replacement for Android-PickerView (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** A date picker shown in Android's DatePickerDialog, starting at today. */
public class TimePickerView {

    private final DatePickerDialog dialog;

    public TimePickerView(Context context, final boolean[] type, final OnTimeSelectListener listener) {
        Calendar now = Calendar.getInstance();
        dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                if (!type[3]) picked.set(Calendar.HOUR_OF_DAY, 0);
                if (!type[4]) picked.set(Calendar.MINUTE, 0);
                if (!type[5]) picked.set(Calendar.SECOND, 0);
                picked.set(Calendar.MILLISECOND, 0);
                if (listener != null) listener.onTimeSelect(picked.getTime(), view);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The picker view inside the dialog. */
    public ViewGroup getDialogContainerLayout() {
        return dialog.getDatePicker();
    }
}
