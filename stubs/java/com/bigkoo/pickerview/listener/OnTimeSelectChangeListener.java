// Stand-in for Android-PickerView: told each time the date shown in a TimePickerView changes.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
