/*
 * Connects AddAssetsActivity to its form. The four option texts and the loss row are each looked
 * up once and serve as both fields and click sources. The title, period, containers, unit name and
 * two text boxes are plain fields, while index_head_left_img, tv_submit and llScanParent only get
 * listeners. All eight listeners forward to the activity's single OnClick. unbind clears the
 * thirteen fields, then detaches each listener through the view it was kept in.
 */
package com.selrolin.smarttraining.ui.work.property.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lgc.garylianglib.R;

/**
 * Written by hand in place of the binding ButterKnife generates for AddAssetsActivity.
 * The four borrow/maintain options and the loss row are both fields and OnClick targets; the
 * back image, the submit button and the unit row only go to OnClick.
 */
public class AddAssetsActivity_ViewBinding implements Unbinder {
  private AddAssetsActivity target;

  private View viewTvCanBorrow;

  private View viewTvNoCanBorrow;

  private View viewTvCanMaintain;

  private View viewTvNoCanMaintain;

  private View viewTvLoss;

  private View viewIndexHeadLeftImg;

  private View viewTvSubmit;

  private View viewLlScanParent;

  @UiThread
  public AddAssetsActivity_ViewBinding(AddAssetsActivity target) {
    // Searching from the decor view means every id below must be in the window once the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAssetsActivity_ViewBinding(final AddAssetsActivity target, View source) {
    this.target = target;

    View view;
    // castView checks the class of the view found just above, so the field and the view given the
    // listener are one object; a wrong class throws, and the field's name appears in the message.
    view = Utils.findRequiredView(source, R.id.tv_canBorrow, "field 'tv_canBorrow' and method 'OnClick'");
    target.tv_canBorrow = Utils.castView(view, R.id.tv_canBorrow, "field 'tv_canBorrow'", TextView.class);
    viewTvCanBorrow = view;
    // Every listener passes the clicked view to OnClick, which must tell the options apart by id.
    // Debouncing is shared, so a quick second tap on the opposite option is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_noCanBorrow, "field 'tv_noCanBorrow' and method 'OnClick'");
    target.tv_noCanBorrow = Utils.castView(view, R.id.tv_noCanBorrow, "field 'tv_noCanBorrow'", TextView.class);
    viewTvNoCanBorrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_canMaintain, "field 'tv_canMaintain' and method 'OnClick'");
    target.tv_canMaintain = Utils.castView(view, R.id.tv_canMaintain, "field 'tv_canMaintain'", TextView.class);
    viewTvCanMaintain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_noCanMaintain, "field 'tv_noCanMaintain' and method 'OnClick'");
    target.tv_noCanMaintain = Utils.castView(view, R.id.tv_noCanMaintain, "field 'tv_noCanMaintain'", TextView.class);
    viewTvNoCanMaintain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These are plain fields; none of them gets a listener.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_root_period = Utils.findRequiredViewAsType(source, R.id.ll_root_period, "field 'll_root_period'", LinearLayout.class);
    target.et_period = Utils.findRequiredViewAsType(source, R.id.et_period, "field 'et_period'", EditText.class);
    target.llRootMain = Utils.findRequiredViewAsType(source, R.id.llRootMain, "field 'llRootMain'", LinearLayout.class);
    target.llMainParent = Utils.findRequiredViewAsType(source, R.id.llMainParent, "field 'llMainParent'", LinearLayout.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unitName, "field 'tvUnitName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLoss, "field 'tvLoss' and method 'OnClick'");
    target.tvLoss = Utils.castView(view, R.id.tvLoss, "field 'tvLoss'", TextView.class);
    viewTvLoss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etContet = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContet'", EditText.class);
    target.et_remarkContent = Utils.findRequiredViewAsType(source, R.id.et_remarkContent, "field 'et_remarkContent'", EditText.class);
    // The last three click views have no field, so viewIndexHeadLeftImg, viewTvSubmit and
    // viewLlScanParent are their only handles.
    view = Utils.findRequiredView(source, R.id.index_head_left_img, "method 'OnClick'");
    viewIndexHeadLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llScanParent, "method 'OnClick'");
    viewLlScanParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAssetsActivity target = this.target;
    // A second unbind throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed even while the activity object lives on.
    target.tv_canBorrow = null;
    target.tv_noCanBorrow = null;
    target.tv_canMaintain = null;
    target.tv_noCanMaintain = null;
    target.tv_title = null;
    target.ll_root_period = null;
    target.et_period = null;
    target.llRootMain = null;
    target.llMainParent = null;
    target.tvUnitName = null;
    target.tvLoss = null;
    target.etContet = null;
    target.et_remarkContent = null;

    // Each listener holds the activity, and clearing it through the saved view breaks that link;
    // the order of these pairs does not matter.
    viewTvCanBorrow.setOnClickListener(null);
    viewTvCanBorrow = null;
    viewTvNoCanBorrow.setOnClickListener(null);
    viewTvNoCanBorrow = null;
    viewTvCanMaintain.setOnClickListener(null);
    viewTvCanMaintain = null;
    viewTvNoCanMaintain.setOnClickListener(null);
    viewTvNoCanMaintain = null;
    viewTvLoss.setOnClickListener(null);
    viewTvLoss = null;
    viewIndexHeadLeftImg.setOnClickListener(null);
    viewIndexHeadLeftImg = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewLlScanParent.setOnClickListener(null);
    viewLlScanParent = null;
  }
}
