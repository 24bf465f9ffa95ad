/*
 * Connects AddInventoryActivity's annotated fields to views in a layout and routes taps on nine of
 * them to onViewClicked. The constructor looks up each view by id, casting it where a typed field
 * needs it, and keeps the clickable views so unbind can detach their listeners later. unbind nulls
 * every field the constructor set and may run only once.
 */
package com.selrolin.smarttraining.ui.work.inventory.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddInventoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds null and throws.
   */
  private AddInventoryActivity target;

  /**
   * The clickable views, held only so that unbind can remove their listeners.
   */
  private View ivBackView;
  private View tvAdminnameView;
  private View tvDateView;
  private View tvDepartmentView;
  private View tvAreaView;
  private View tvClassView;
  private View starttimeView;
  private View endtimeView;
  private View tvSubmitView;

  /**
   * Marked to run on the UI thread. Each required lookup fails when the id is not found in source,
   * and the description string names the field in that failure.
   */
  @UiThread
  public AddInventoryActivity_ViewBinding(AddInventoryActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // For a clickable view, the raw view is found first and then cast, so the same View object is
    // assigned to the field, stored for unbind and given the listener.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, and
    // then forwards the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A view with no click handler is found and cast in one call and is not stored here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_adminname, "field 'tvAdminname' and method 'onViewClicked'");
    target.tvAdminname = Utils.castView(view, R.id.tv_adminname, "field 'tvAdminname'", TextView.class);
    tvAdminnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tvDepartment' and method 'onViewClicked'");
    target.tvDepartment = Utils.castView(view, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    tvDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'tvClass' and method 'onViewClicked'");
    target.tvClass = Utils.castView(view, R.id.tv_class, "field 'tvClass'", TextView.class);
    tvClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime_tv, "field 'starttimeTv' and method 'onViewClicked'");
    target.starttimeTv = Utils.castView(view, R.id.starttime_tv, "field 'starttimeTv'", TextView.class);
    starttimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endtime_tv, "field 'endtimeTv' and method 'onViewClicked'");
    target.endtimeTv = Utils.castView(view, R.id.endtime_tv, "field 'endtimeTv'", TextView.class);
    endtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root layout and refresh layout are only bound; no click routing is set up for them.
    target.llRootMain = Utils.findRequiredViewAsType(source, R.id.ll_root_main, "field 'llRootMain'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInventoryActivity target = this.target;
    // Reading target into a local and then nulling the field makes any second call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they stop referencing the view tree after unbinding.
    target.topView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.etName = null;
    target.tvAdminname = null;
    target.tvDate = null;
    target.tvDepartment = null;
    target.tvArea = null;
    target.tvClass = null;
    target.starttimeTv = null;
    target.endtimeTv = null;
    target.llRootMain = null;
    target.refreshLayout = null;
    target.tvSubmit = null;

    // Removes each listener before dropping its view. Each listener captured the activity passed
    // to the constructor, so this also breaks that link.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAdminnameView.setOnClickListener(null);
    tvAdminnameView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvDepartmentView.setOnClickListener(null);
    tvDepartmentView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvClassView.setOnClickListener(null);
    tvClassView = null;
    starttimeView.setOnClickListener(null);
    starttimeView = null;
    endtimeView.setOnClickListener(null);
    endtimeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
