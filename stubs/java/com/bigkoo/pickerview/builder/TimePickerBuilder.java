// Stand-in for Android-PickerView: collects the settings of a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Defaults: year, month and day wheels; the date now; a range from 1900 to 2100. Short names
 * are the ones the app's code calls, each saying what it sets.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener selectListener;
    private OnTimeSelectChangeListener changeListener;
    private Calendar date;
    private Calendar start;
    private Calendar end;
    private boolean[] type = {true, true, true, false, false, false};
    private boolean dialogMode;
    private int wheelTextColor = 0xff000000;
    private int buttonTextColor = 0xff000000;
    private int dividerColor = 0xffdddddd;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        changeListener = listener;
        return this;
    }

    /** The date shown first. */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** The earliest and latest date that can be chosen. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        start = startDate;
        end = endDate;
        return this;
    }

    /** Which wheels show: year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** Text colour of the wheels. */
    public TimePickerBuilder P(int color) {
        wheelTextColor = color;
        return this;
    }

    /** Text colour of the Cancel and OK buttons. */
    public TimePickerBuilder O(int color) {
        buttonTextColor = color;
        return this;
    }

    /** Colour of the line between the buttons and the wheels. */
    public TimePickerBuilder Q(int color) {
        dividerColor = color;
        return this;
    }

    /** Dialog mode: the caller gets the dialog from getDialog() and may place it. */
    public TimePickerBuilder x(boolean dialogMode) {
        this.dialogMode = dialogMode;
        return this;
    }

    public TimePickerView build() {
        Calendar from = start;
        Calendar to = end;
        if (from == null) {
            from = Calendar.getInstance();
            from.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (to == null) {
            to = Calendar.getInstance();
            to.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        return new TimePickerView(context, selectListener, changeListener,
                date != null ? date : Calendar.getInstance(), from, to, type, dialogMode,
                wheelTextColor, buttonTextColor, dividerColor);
    }

}
