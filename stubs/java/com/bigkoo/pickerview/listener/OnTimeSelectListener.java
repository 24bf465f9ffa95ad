// Stand-in for Android-PickerView: told the date and time the user confirmed in a TimePickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * The picker calls onTimeSelect; by default it hands over to the short name a, which does
 * nothing unless overridden, so an implementation of either works and neither loops.
 */
public interface OnTimeSelectListener {

    default void onTimeSelect(Date date, View v) {
        a(date, v);
    }

    /** Short name of onTimeSelect. */
    default void a(Date date, View v) {
    }
}
