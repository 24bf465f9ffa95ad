// Stand-in for Android-PickerView: collects the settings of an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Short names are the ones the app's code calls; each says what it sets.
 */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private int wheelTextColor = 0xff000000;
    private int buttonTextColor = 0xff000000;
    private int dividerColor = 0xffdddddd;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Text colour of the wheels. */
    public OptionsPickerBuilder M(int color) {
        wheelTextColor = color;
        return this;
    }

    /** Text colour of the Cancel and OK buttons. */
    public OptionsPickerBuilder L(int color) {
        buttonTextColor = color;
        return this;
    }

    /** Colour of the line between the buttons and the wheels. */
    public OptionsPickerBuilder N(int color) {
        dividerColor = color;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(context, listener, wheelTextColor, buttonTextColor, dividerColor);
    }
}
