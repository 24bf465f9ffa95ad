package com.selrolin.smarttraining.util.picker;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The app's picker: a date (year, month, day, starting today), a time of day (hour and minute,
 * starting at a given Calendar) or a teaching week (1 to {@link #WEEK_COUNT}), shown as a wheel
 * dialog of com.bigkoo.pickerview. Set one listener, then call show(); the kind of listener set
 * last decides what is picked. The listener setters carry several names, each one a plain alias.
 */
public class TimePickerBuilder {

    /** Number of teaching weeks offered by the week picker. */
    public static final int WEEK_COUNT = 30;

    /**
     * The mode is set by whichever listener setter ran last.
     */
    private static final int MODE_DATE = 0;
    private static final int MODE_TIME = 1;
    private static final int MODE_WEEK = 2;

    private final Context context;
    private int mode = MODE_DATE;
    private Calendar initial;
    private TimePickerCustomListener timeListener;
    private WeekPickerCustomListener weekListener;

    public TimePickerBuilder(Context context) {
        this.context = context;
    }

    /** Picks a date, starting today. */
    public TimePickerBuilder setCustomListener(TimePickerCustomListener listener) {
        mode = MODE_DATE;
        // Clears a calendar left by an earlier time setter, so the date picker always starts
        // today.
        initial = null;
        timeListener = listener;
        return this;
    }

    /** Same as {@link #setCustomListener(TimePickerCustomListener)}. */
    public TimePickerBuilder setTimeSelectListener(TimePickerCustomListener listener) {
        return setCustomListener(listener);
    }

    /** Same as {@link #setCustomListener(TimePickerCustomListener)}. */
    public TimePickerBuilder setTimeListener(TimePickerCustomListener listener) {
        return setCustomListener(listener);
    }

    /** Same as {@link #setCustomListener(TimePickerCustomListener)}. */
    public TimePickerBuilder setTimePickerListener(TimePickerCustomListener listener) {
        return setCustomListener(listener);
    }

    /** Same as {@link #setCustomListener(TimePickerCustomListener)}. */
    public TimePickerBuilder setTimePickerCustomListener(TimePickerCustomListener listener) {
        return setCustomListener(listener);
    }

    /** Picks a time of day (hour and minute), starting at calendar (now when null); the date part comes from calendar. */
    public TimePickerBuilder setTimeListener(Calendar calendar, TimePickerCustomListener listener) {
        mode = MODE_TIME;
        // Kept as given. show() clones it before use, and null means now.
        initial = calendar;
        timeListener = listener;
        return this;
    }

    /** Same as {@link #setTimeListener(Calendar, TimePickerCustomListener)}. */
    public TimePickerBuilder setCalendarTimeSelectListener(Calendar calendar, TimePickerCustomListener listener) {
        return setTimeListener(calendar, listener);
    }

    /** Same as {@link #setTimeListener(Calendar, TimePickerCustomListener)}. */
    public TimePickerBuilder a(Calendar calendar, TimePickerCustomListener listener) {
        return setTimeListener(calendar, listener);
    }

    /** Picks a teaching week. */
    public TimePickerBuilder setWeekListener(WeekPickerCustomListener listener) {
        mode = MODE_WEEK;
        // timeListener stays set, but show() ignores it in week mode. A later date or time setter
        // switches back.
        weekListener = listener;
        return this;
    }

    /** Same as {@link #setWeekListener}. */
    public TimePickerBuilder setWeekPickerListener(WeekPickerCustomListener listener) {
        return setWeekListener(listener);
    }

    /** Opens the picker; OK calls the listener. */
    public void show() {
        // Week mode uses an options wheel, not the time picker; initial plays no part.
        if (mode == MODE_WEEK) {
            showWeekPicker();
            return;
        }
        // A clone, so the picker gets its own Calendar and not the caller's.
        Calendar start = initial != null ? (Calendar) initial.clone() : Calendar.getInstance();
        // Flags for year, month, day, hour, minute and second. Time mode shows hour and minute
        // only, and date mode shows year, month and day.
        boolean[] type = mode == MODE_TIME
                ? new boolean[]{false, false, false, true, true, false}
                : new boolean[]{true, true, true, false, false, false};
        new com.bigkoo.pickerview.builder.TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // With no listener, OK tells no one.
                if (timeListener != null) {
                    timeListener.onTimeSelect(date);
                }
            }
        }).setDate(start).setType(type).build().show();
    }

    private void showWeekPicker() {
        final List<String> weeks = new ArrayList<>();
        // Labels "Week 1" to "Week 30": list index i is week i + 1.
        for (int i = 1; i <= WEEK_COUNT; i++) {
            weeks.add("Week " + i);
        }
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (weekListener != null) {
                    // options1 is 0-based, so the fifth row gives week 5 with the label "Week 5".
                    weekListener.onWeekSelect(options1 + 1, weeks.get(options1));
                }
            }
        }).build();
        picker.a(weeks, null, null);
        picker.show();
    }

    /**
     * Told the chosen date or time. The builder calls onTimeSelect; it passes the date on to
     * onTimeSelected and that to b, so an implementation overrides any one of the three.
     */
    public interface TimePickerCustomListener {

        /**
         * An override of onTimeSelected or b is reached only while the methods before it in the
         * chain keep their defaults.
         */
        default void onTimeSelect(Date date) {
            onTimeSelected(date);
        }

        default void onTimeSelected(Date date) {
            b(date);
        }

        /**
         * End of the chain: with nothing overridden, the date is dropped.
         */
        default void b(Date date) {
        }
    }

    /** Told the chosen week (1 for the first) and its label. */
    public interface WeekPickerCustomListener {
        void onWeekSelect(int week, String text);
    }
}
