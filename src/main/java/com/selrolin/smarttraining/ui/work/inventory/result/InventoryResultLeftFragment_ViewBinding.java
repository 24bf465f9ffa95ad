/*
 * Binds the views of an InventoryResultLeftFragment layout to the fragment's fields and wires
 * click handling, then undoes both on unbind. The constructor looks up twenty-four views in the
 * source view and stores them on the target. Six of them, the do1 to do6 rows, also get a
 * debouncing click listener that passes the clicked view to target.onViewClicked. Those six views
 * are also kept in this object's own fields, so unbind can detach their listeners after it has
 * nulled the fragment's fields. Unbind may run only once per instance.
 */
package com.selrolin.smarttraining.ui.work.inventory.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.R;

public class InventoryResultLeftFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private InventoryResultLeftFragment target;

  /**
   * Uncast references to the six clickable rows, held only so unbind can remove their click
   * listeners; they are the same objects stored in target.do1Rl to target.do6Rl.
   */
  private View do1View;
  private View do2View;
  private View do3View;
  private View do4View;
  private View do5View;
  private View do6View;

  @UiThread
  public InventoryResultLeftFragment_ViewBinding(final InventoryResultLeftFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType lookup throws if the id is absent from source or the view has
    // another class, and the quoted field name goes into that error, so the layout and the
    // fragment must match exactly.
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDepartmentContent = Utils.findRequiredViewAsType(source, R.id.tv_department_content, "field 'tvDepartmentContent'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvClassifyContent = Utils.findRequiredViewAsType(source, R.id.tv_classify_content, "field 'tvClassifyContent'", TextView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
    target.imgPropert = Utils.findRequiredViewAsType(source, R.id.img_propert, "field 'imgPropert'", ImageView.class);
    target.valueDepartment = Utils.findRequiredViewAsType(source, R.id.value_department, "field 'valueDepartment'", TextView.class);
    // Clickable rows are looked up as plain View first and cast separately, so the uncast view can
    // be kept in do1View and given a listener; the description names both the field and the
    // handler for error messages.
    view = Utils.findRequiredView(source, R.id.do1_rl, "field 'do1Rl' and method 'onViewClicked'");
    target.do1Rl = Utils.castView(view, R.id.do1_rl, "field 'do1Rl'", RelativeLayout.class);
    do1View = view;
    // All six rows share one handler, onViewClicked, which receives the clicked view, so the
    // fragment must tell the rows apart by view id; the debouncing base class drops a click that
    // arrives while an earlier debounced click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.valueArea = Utils.findRequiredViewAsType(source, R.id.value_area, "field 'valueArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.do2_rl, "field 'do2Rl' and method 'onViewClicked'");
    target.do2Rl = Utils.castView(view, R.id.do2_rl, "field 'do2Rl'", RelativeLayout.class);
    do2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.valueStation = Utils.findRequiredViewAsType(source, R.id.value_station, "field 'valueStation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.do3_rl, "field 'do3Rl' and method 'onViewClicked'");
    target.do3Rl = Utils.castView(view, R.id.do3_rl, "field 'do3Rl'", RelativeLayout.class);
    do3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.valueCatotry = Utils.findRequiredViewAsType(source, R.id.value_catotry, "field 'valueCatotry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.do4_rl, "field 'do4Rl' and method 'onViewClicked'");
    target.do4Rl = Utils.castView(view, R.id.do4_rl, "field 'do4Rl'", RelativeLayout.class);
    do4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.valueLoss = Utils.findRequiredViewAsType(source, R.id.value_loss, "field 'valueLoss'", TextView.class);
    view = Utils.findRequiredView(source, R.id.do5_rl, "field 'do5Rl' and method 'onViewClicked'");
    target.do5Rl = Utils.castView(view, R.id.do5_rl, "field 'do5Rl'", RelativeLayout.class);
    do5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.valueUser = Utils.findRequiredViewAsType(source, R.id.value_user, "field 'valueUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.do6_rl, "field 'do6Rl' and method 'onViewClicked'");
    target.do6Rl = Utils.castView(view, R.id.do6_rl, "field 'do6Rl'", RelativeLayout.class);
    do6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tipRemarkTv = Utils.findRequiredViewAsType(source, R.id.tip_remark_tv, "field 'tipRemarkTv'", TextView.class);
    target.valueRemark = Utils.findRequiredViewAsType(source, R.id.value_remark, "field 'valueRemark'", EditText.class);
    target.dataLl = Utils.findRequiredViewAsType(source, R.id.data_ll, "field 'dataLl'", LinearLayout.class);
    target.nodataLl = Utils.findRequiredViewAsType(source, R.id.nodata_ll, "field 'nodataLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
  }

  /**
   * Clears target before anything else, so a second call finds null and throws instead of
   * releasing twice; after this call all twenty-four bound fields on the fragment are null and
   * must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    InventoryResultLeftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartment = null;
    target.tvDepartmentContent = null;
    target.tvCode = null;
    target.tvClassifyContent = null;
    target.tvPic = null;
    target.imgPropert = null;
    target.valueDepartment = null;
    target.do1Rl = null;
    target.valueArea = null;
    target.do2Rl = null;
    target.valueStation = null;
    target.do3Rl = null;
    target.valueCatotry = null;
    target.do4Rl = null;
    target.valueLoss = null;
    target.do5Rl = null;
    target.valueUser = null;
    target.do6Rl = null;
    target.tipRemarkTv = null;
    target.valueRemark = null;
    target.dataLl = null;
    target.nodataLl = null;
    target.recyclerView = null;
    target.tip_tv = null;

    // Listeners are removed through the kept do1View to do6View references because the fragment's
    // own do1Rl to do6Rl fields were nulled just above; this drops the anonymous listeners, which
    // hold the final target reference.
    do1View.setOnClickListener(null);
    do1View = null;
    do2View.setOnClickListener(null);
    do2View = null;
    do3View.setOnClickListener(null);
    do3View = null;
    do4View.setOnClickListener(null);
    do4View = null;
    do5View.setOnClickListener(null);
    do5View = null;
    do6View.setOnClickListener(null);
    do6View = null;
  }
}
