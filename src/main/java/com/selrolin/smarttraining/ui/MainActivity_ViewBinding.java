/*
 * Wires MainActivity's view fields from the inflated layout and routes touches on the three tab
 * views to MainActivity.onTouch. The constructor looks up each view, failing if a required one is
 * missing, and keeps the three tab views so unbind can detach their listeners. unbind then clears
 * every field and may run only once.
 */
package com.selrolin.smarttraining.ui;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;
import com.lgc.garylianglib.util.cusview.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as released.
   */
  private MainActivity target;

  /**
   * The tab views are kept here so unbind can remove their listeners after the target fields are
   * nulled.
   */
  private View viewLin1;

  private View viewLin2;

  private View viewLin3;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.myPager = Utils.findRequiredViewAsType(source, R.id.my_pager, "field 'myPager'", CustomViewPager.class);
    // The description string names the field and method in the error raised when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.lin1, "field 'lin1' and method 'onTouch'");
    target.lin1 = Utils.castView(view, R.id.lin1, "field 'lin1'", LinearLayout.class);
    viewLin1 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returns MainActivity's result, which is false, so the touch event is not consumed.
        return target.onTouch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin2, "field 'lin2' and method 'onTouch'");
    target.lin2 = Utils.castView(view, R.id.lin2, "field 'lin2'", LinearLayout.class);
    viewLin2 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin3, "field 'lin3' and method 'onTouch'");
    target.lin3 = Utils.castView(view, R.id.lin3, "field 'lin3'", LinearLayout.class);
    viewLin3 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v);
      }
    });
    target.hsvContent = Utils.findRequiredViewAsType(source, R.id.hsv_content, "field 'hsvContent'", LinearLayout.class);
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tabBar'", LinearLayout.class);
    target.activityFirstMainDevice = Utils.findRequiredViewAsType(source, R.id.activity_first_main_device, "field 'activityFirstMainDevice'", FrameLayout.class);
    target.tv_message_num = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tv_message_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.myPager = null;
    target.lin1 = null;
    target.lin2 = null;
    target.lin3 = null;
    target.hsvContent = null;
    target.tabBar = null;
    target.activityFirstMainDevice = null;
    target.tv_message_num = null;

    // Listeners are removed so the views no longer reference the released activity.
    viewLin1.setOnTouchListener(null);
    viewLin1 = null;
    viewLin2.setOnTouchListener(null);
    viewLin2 = null;
    viewLin3.setOnTouchListener(null);
    viewLin3 = null;
  }
}
