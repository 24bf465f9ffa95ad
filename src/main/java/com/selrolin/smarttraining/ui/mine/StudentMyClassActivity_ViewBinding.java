/*
 * Binds the views of StudentMyClassActivity by id from the inflated layout and later clears them.
 * The constructor looks up the view for each annotated field in source and assigns it. unbind sets
 * every one of those fields back to null, so the activity stops holding the view tree. The pair is
 * used once, bind then unbind.
 */
package com.selrolin.smarttraining.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.cusview.BabushkaText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudentMyClassActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  private StudentMyClassActivity target;

  @UiThread
  public StudentMyClassActivity_ViewBinding(StudentMyClassActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes it throw, with the
    // quoted field name in the message.
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", TextView.class);
    // topView is looked up as a plain View because the activity declares it as View.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.teacherAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_teacher_icon, "field 'teacherAvatarIv'", ImageView.class);
    target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'teacherNameTv'", BabushkaText.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.tv_teacher_contact, "field 'contactTv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.null_ll, "field 'nullLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.reloadBtn = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'reloadBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentMyClassActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a newly bound field needs a line
    // in both places.
    target.fTitleTv = null;
    target.topView = null;
    target.toolbar = null;
    target.teacherAvatarIv = null;
    target.teacherNameTv = null;
    target.contactTv = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.nullLl = null;
    target.errorTv = null;
    target.reloadBtn = null;
  }
}
