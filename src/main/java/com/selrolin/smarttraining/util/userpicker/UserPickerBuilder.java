/*
 * Holds the Context given at construction; it has no other state or behaviour.
 */
package com.selrolin.smarttraining.util.userpicker;

import android.content.Context;

public class UserPickerBuilder {
    Context context;

    public UserPickerBuilder(Context context) {
        this.context = context;
    }
}
