// Stand-in for Android-PickerView: a dialog with up to three linked wheels of options.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * The first wheel shows the first list; the second wheel, if given, the list for the first
 * choice, and the third the list for the first two. OK hands the three indexes to the listener.
 */
public class OptionsPickerView<T> extends PickerDialog {

    private final OnOptionsSelectListener listener;
    private final NumberPicker first;
    private final NumberPicker second;
    private final NumberPicker third;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    /** Made by OptionsPickerBuilder. */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener,
                             int wheelTextColor, int buttonTextColor, int dividerColor) {
        super(context, false, wheelTextColor, buttonTextColor, dividerColor);
        this.listener = listener;
        first = addWheel();
        second = addWheel();
        third = addWheel();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == first) {
                    fill(second, options2 == null ? null : options2.get(first.getValue()));
                }
                if (picker != third) {
                    fill(third, options3 == null ? null : options3.get(first.getValue()).get(second.getValue()));
                }
            }
        };
        first.setOnValueChangedListener(onChange);
        second.setOnValueChangedListener(onChange);
    }

    /** Sets the options (the second and third lists may be null). */
    public void a(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        fill(first, options1);
        fill(second, options2 == null || options1 == null || options1.isEmpty() ? null : options2.get(0));
        fill(third, options3 == null || options1 == null || options1.isEmpty() ? null : options3.get(0).get(0));
    }

    /** Shows items in the wheel from the first one, or hides the wheel when there are none. */
    private static void fill(NumberPicker wheel, List<?> items) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
        wheel.setVisibility(View.VISIBLE);
    }

    @Override
    void onConfirm(View okButton) {
        if (listener != null) {
            listener.onOptionsSelect(first.getValue(),
                    second.getVisibility() == View.VISIBLE ? second.getValue() : 0,
                    third.getVisibility() == View.VISIBLE ? third.getValue() : 0, okButton);
        }
    }
}
