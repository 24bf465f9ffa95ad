// Stand-in for BasePopup 2.x: a popup whose subclass supplies the content view, animations and gravity; it is shown
// over the whole window of its activity (extended by the app's util/popup/ScreenPopupWindow).
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * The constructor takes the content from {@link #onCreateContentView()}; setContentView(View) (and its other
 * names) replaces it. showPopupWindow() shows the content at the gravity set with setPopupGravity, or
 * {@link #nZ()} when none was set, playing {@link #nW()} as it appears; dismiss() closes it and
 * tells the dismiss listener.
 */
public abstract class BasePopupWindow {

    private final Context context;
    private final PopupWindow window;
    private final FrameLayout frame;
    private View content;
    private int popupGravity = -1;
    private OnDismissListener dismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        frame = new FrameLayout(context);
        window = new PopupWindow(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(0x66000000));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        // A tap on the dimmed area outside the content closes the popup.
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContent(onCreateContentView());
    }

    /** Told when the popup closes. */
    public interface OnDismissListener {
        void onDismiss();
    }

    /** The first content view; called once by the constructor. */
    public abstract View onCreateContentView();

    /** Animation played when the content appears, or null. */
    protected Animation nW() {
        return null;
    }

    /** Animation for closing, or null (this stand-in closes at once). */
    protected Animation nX() {
        return null;
    }

    /** The gravity used when none was set with setPopupGravity. */
    public int nZ() {
        return Gravity.CENTER;
    }

    /** Inflates a layout for use as content. */
    public View dZ(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, frame, false);
    }

    /** Finds a view in the current content. */
    public View findViewById(int id) {
        return content == null ? null : content.findViewById(id);
    }

    /** Makes view the content. */
    public void setContentView(View view) {
        frame.removeAllViews();
        content = view;
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        FrameLayout.LayoutParams flp = lp == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new FrameLayout.LayoutParams(lp);
        flp.gravity = gravity();
        frame.addView(view, flp);
        // Taps on the content itself must not reach the frame, which closes the popup.
        view.setClickable(true);
    }

    /** Same as {@link #setContentView(View)}. */
    public void setContent(View view) {
        setContentView(view);
    }

    /** Same as {@link #setContentView(View)}. */
    public void setPopupContent(View view) {
        setContentView(view);
    }

    /** Same as {@link #setContentView(View)}. */
    public void setPopupView(View view) {
        setContentView(view);
    }

    /** Sets where the content sits in the window (a Gravity value). */
    public void setPopupGravity(int gravity) {
        popupGravity = gravity;
        if (content != null) {
            ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
            content.requestLayout();
        }
    }

    private int gravity() {
        return popupGravity != -1 ? popupGravity : nZ();
    }

    /** Shows the popup over the window of the activity it was made with. */
    public void showPopupWindow() {
        if (window.isShowing() || !(context instanceof Activity)) {
            return;
        }
        if (content != null) {
            ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity();
        }
        View anchor = ((Activity) context).getWindow().getDecorView();
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        Animation show = nW();
        if (show != null && content != null) {
            content.startAnimation(show);
        }
    }

    /** Same as {@link #showPopupWindow()}. */
    public void showPopup() {
        showPopupWindow();
    }

    public void dismiss() {
        window.dismiss();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Hides the soft keyboard that view's window shows. The app calls this under several names
     * (show, showPopup, prepareSelection); all of them do just this.
     */
    public void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Same as {@link #hideSoftInput}. */
    public void show(Activity activity, View view) {
        hideSoftInput(activity, view);
    }

    /** Same as {@link #hideSoftInput}. */
    public void showPopup(Activity activity, View view) {
        hideSoftInput(activity, view);
    }

    /** Same as {@link #hideSoftInput}. */
    public void prepareSelection(Activity activity, View view) {
        hideSoftInput(activity, view);
    }
}
