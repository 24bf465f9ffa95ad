/*
 * Binds the activity's view fields from a root view and routes clicks on the screen button to the
 * activity's OnClick. unbind undoes both and can run only once.
 */
package com.selrolin.smarttraining.ui.work.workschedule.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyDoorRecordActivity_ViewBinding implements Unbinder {
  private ApplyDoorRecordActivity target;
  
  private View ivScreenView;
  
  @UiThread
  public ApplyDoorRecordActivity_ViewBinding(final ApplyDoorRecordActivity target, View paramView) {
    this.target = target;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException, naming the field in
    // the message, when the id is absent or the view has the wrong type.
    target.topView = Utils.findRequiredView(paramView, R.id.top_view, "field 'topView'");
    target.fTitleTv = Utils.findRequiredViewAsType(paramView, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(paramView, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nullLl = Utils.findRequiredViewAsType(paramView, 2131296717, "field 'nullLl'", LinearLayout.class);
    // The same view is cast into ivScreen and also kept in ivScreenView, so unbind can still
    // remove its listener after the field is cleared.
    View clickView = Utils.findRequiredView(paramView, 2131296613, "field 'ivScreen' and method 'OnClick'");
    target.ivScreen = Utils.castView(clickView, 2131296613, "field 'ivScreen'", ImageView.class);
    this.ivScreenView = clickView;
    // ButterKnife's debouncing listener passes each accepted click to doClick, which calls the
    // activity's OnClick with that view.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.OnClick(param1View);
          }
        });
    target.recyclerview = Utils.findRequiredViewAsType(paramView, 2131296834, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(paramView, 2131296837, "field 'refreshLayout'", SmartRefreshLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: it is nulled first, so a second unbind finds null and
    // throws instead of clearing again.
    ApplyDoorRecordActivity applyDoorRecordActivity = this.target;
    if (applyDoorRecordActivity != null) {
      this.target = null;
      applyDoorRecordActivity.topView = null;
      applyDoorRecordActivity.fTitleTv = null;
      applyDoorRecordActivity.toolbar = null;
      applyDoorRecordActivity.nullLl = null;
      applyDoorRecordActivity.ivScreen = null;
      applyDoorRecordActivity.recyclerview = null;
      applyDoorRecordActivity.refreshLayout = null;
      // Removing the listener drops the anonymous class that holds the final target, so the view
      // no longer refers to the activity.
      this.ivScreenView.setOnClickListener(null);
      this.ivScreenView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
