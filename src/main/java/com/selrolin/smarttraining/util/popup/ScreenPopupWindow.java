/*
 * Side panel popup pinned to the left edge and centered vertically; it slides in from one width
 * away and slides back out. Callers add views into its LinearLayout through addView. The
 * constructor looks up that LinearLayout right after super(context), so addView works only once
 * construction is done.
 */
package com.selrolin.smarttraining.util.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.selrolin.smarttraining.R;

import razerdp.basepopup.BasePopupWindow;

public class ScreenPopupWindow extends BasePopupWindow {

    LinearLayout linearLayout;

    public ScreenPopupWindow(Context context) {
        super(context);
        initViews();
    }

    public void addView(View button) {
        linearLayout.addView(button);
    }

    @Override
    protected Animation nW() {
        // Enter: starts one full width away (1.0 relative to itself) and slows to rest over 300
        // ms.
        return createTranslateAnimation(1, 0);
    }

    @Override
    protected Animation nX() {
        // Exit runs the same path in reverse, from rest to one width away.
        return createTranslateAnimation(0, 1);
    }

    @Override
    public int nZ() {
        return Gravity.CENTER_VERTICAL | Gravity.LEFT;
    }

    @Override
    public View onCreateContentView() {
        return dZ(2131493137);
    }

    private void initViews() {
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    public void hideKeyboard(Activity act, View view) {
        // Hides the soft keyboard for the window holding the given view; flag 0 sets no extra hide
        // conditions.
        InputMethodManager inputMethodManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private Animation createTranslateAnimation(float start, float end) {
        // Only X moves; the Y start and end both stay 0.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                start,
                Animation.RELATIVE_TO_SELF,
                end,
                Animation.RELATIVE_TO_SELF,
                0,
                Animation.RELATIVE_TO_SELF,
                0
        );
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
