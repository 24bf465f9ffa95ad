// Stand-in for Android-PickerView: a dialog with a wheel for each date/time field the builder turned on, kept inside
// the builder's date range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Wheels for year, month, day, hour, minute and second, each shown when its flag in the type is
 * true; hidden fields keep the value of the initial date. The day wheel follows the month's length.
 * OK hands the chosen time, moved into the range if it lies outside, to the select listener.
 */
public class TimePickerView extends PickerDialog {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private final NumberPicker[] wheelOf = new NumberPicker[FIELDS.length];
    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;

    /** Made by TimePickerBuilder; range and date are never null here. */
    public TimePickerView(Context context, OnTimeSelectListener selectListener, OnTimeSelectChangeListener changeListener,
                          Calendar date, Calendar start, Calendar end, boolean[] type, boolean dialogMode,
                          int wheelTextColor, int buttonTextColor, int dividerColor) {
        super(context, dialogMode, wheelTextColor, buttonTextColor, dividerColor);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.start = start;
        this.end = end;
        current = (Calendar) date.clone();
        clamp(current);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                if (TimePickerView.this.changeListener != null) {
                    TimePickerView.this.changeListener.onTimeSelectChanged(current.getTime());
                }
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < type.length && type[i]) {
                wheelOf[i] = addWheel();
                wheelOf[i].setOnValueChangedListener(onChange);
            }
        }
        showValues();
    }

    private void clamp(Calendar c) {
        if (c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        } else if (c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Puts current into the wheels, with each wheel's bounds. */
    private void showValues() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheelOf[i];
            if (wheel == null) {
                continue;
            }
            int field = FIELDS[i];
            int min;
            int max;
            // Month, day and time wheels keep their full spans even at the range's ends, and a
            // value past the range snaps back on the next read; the library narrows those wheels
            // instead.
            if (field == Calendar.YEAR) {
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
            } else if (field == Calendar.MONTH) {
                min = 1;
                max = 12;
            } else if (field == Calendar.DAY_OF_MONTH) {
                min = 1;
                max = current.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                min = 0;
                max = field == Calendar.HOUR_OF_DAY ? 23 : 59;
            }
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(current.get(field) + (field == Calendar.MONTH ? 1 : 0));
        }
    }

    /** Reads the wheels into current, keeps it in range and shows the result. */
    private void readWheels() {
        Calendar c = (Calendar) current.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheelOf[i] != null && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                c.set(FIELDS[i], wheelOf[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        int day = wheelOf[2] != null ? wheelOf[2].getValue() : current.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp(c);
        current.setTimeInMillis(c.getTimeInMillis());
        showValues();
    }

    @Override
    void onConfirm(View okButton) {
        readWheels();
        if (selectListener != null) {
            selectListener.onTimeSelect(current.getTime(), okButton);
        }
    }
}
