// Stand-in for Android-PickerView: told the options the user confirmed in an OptionsPickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** Indexes chosen in the first, second and third column (0 where a column is not used). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
