// Stand-in for Android-PickerView: the dialog both pickers share: a Cancel / OK bar above a row of wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Builds the dialog in code. In dialog mode {@link #getDialog()} hands the dialog to the caller,
 * who may place it; otherwise the sheet sits at the bottom of the screen and getDialog() is null.
 */
abstract class PickerDialog {

    final Context context;
    final Dialog dialog;
    final LinearLayout container;
    final LinearLayout wheels;
    final Button okButton;
    private final boolean dialogMode;
    private final int wheelTextColor;

    PickerDialog(Context context, boolean dialogMode, int wheelTextColor, int buttonTextColor, int dividerColor) {
        this.context = context;
        this.dialogMode = dialogMode;
        this.wheelTextColor = wheelTextColor;
        // Outside dialog mode this is still a Dialog; the library then adds its view to the
        // activity's content view instead.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout root = new FrameLayout(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(0xffffffff);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setTextColor(buttonTextColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okButton = new Button(context);
        okButton.setText("OK");
        okButton.setTextColor(buttonTextColor);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm(v);
                dialog.dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(okButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        container.addView(bar);

        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        container.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        container.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, dialogMode ? Gravity.CENTER : Gravity.BOTTOM));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!dialogMode) {
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /** Called with the OK button when the user confirms. */
    abstract void onConfirm(View okButton);

    /** A new wheel added to the row. */
    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 the wheel text colour is ignored; the library's own wheels take it on every
        // version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(wheelTextColor);
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    /** The dialog, in dialog mode; null otherwise. */
    public Dialog getDialog() {
        return dialogMode ? dialog : null;
    }

    /** The panel holding the bar and the wheels; it sits in a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
