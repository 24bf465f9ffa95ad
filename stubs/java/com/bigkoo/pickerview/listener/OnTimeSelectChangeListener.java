// Stand-in for Android-PickerView: told each time the date shown in a TimePickerView changes.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * The picker calls onTimeSelectChanged; by default it hands over to the short name a, which does
 * nothing unless overridden, so an implementation of either works and neither loops.
 */
public interface OnTimeSelectChangeListener {

    default void onTimeSelectChanged(Date date) {
        a(date);
    }

    /** Short name of onTimeSelectChanged. */
    default void a(Date date) {
    }
}
