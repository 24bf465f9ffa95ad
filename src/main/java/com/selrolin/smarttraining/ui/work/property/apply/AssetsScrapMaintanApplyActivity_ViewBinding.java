/*
 * Binds the views of an AssetsScrapMaintanApplyActivity layout to that activity's fields and
 * routes taps on three of them to its OnClick method. The constructor looks up each view by ID
 * under the given root and assigns it to the matching target field. If a required view is missing
 * or has the wrong type, the lookup fails with an exception that quotes the description string.
 * References to the three clickable views are kept here so unbind can detach their listeners, and
 * unbind clears every bound field and can succeed only once per binding.
 */
package com.selrolin.smarttraining.ui.work.property.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrolin.smarttraining.util.view.FlowLayout;
import com.lgc.garylianglib.R;

public class AssetsScrapMaintanApplyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private AssetsScrapMaintanApplyActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same view is also stored in
   * target.ll_bottom1.
   */
  private View llBottom1View;

  private View tvAddGoodsView;

  /**
   * The back view has no field on the activity, so this is the only reference to it and to its
   * listener.
   */
  private View backView;

  @UiThread
  public AssetsScrapMaintanApplyActivity_ViewBinding(final AssetsScrapMaintanApplyActivity target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tv_title'", TextView.class);
    target.tv_typeContent = Utils.findRequiredViewAsType(source, R.id.tvTypeContent, "field 'tv_typeContent'", TextView.class);
    target.tv_secondTitle = Utils.findRequiredViewAsType(source, R.id.tvSecondTitle, "field 'tv_secondTitle'", TextView.class);
    target.tv_bottomContent = Utils.findRequiredViewAsType(source, R.id.tvBottomContent, "field 'tv_bottomContent'", TextView.class);
    target.tv_applayName = Utils.findRequiredViewAsType(source, R.id.tvApplayName, "field 'tv_applayName'", TextView.class);
    target.ll_assetsInfo = Utils.findRequiredViewAsType(source, R.id.llAssetsInfo, "field 'll_assetsInfo'", LinearLayout.class);
    target.ll_secondParent = Utils.findRequiredViewAsType(source, R.id.llSecondParent, "field 'll_secondParent'", LinearLayout.class);
    target.ll_assetsInfoParent = Utils.findRequiredViewAsType(source, R.id.llAssetsInfoParent, "field 'll_assetsInfoParent'", LinearLayout.class);
    target.user_line_1 = Utils.findRequiredView(source, R.id.user_line_1, "field 'user_line_1'");
    target.ll_approlProcess = Utils.findRequiredViewAsType(source, R.id.llApprolProcess, "field 'll_approlProcess'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the error description names both.
    View view = Utils.findRequiredView(source, R.id.llBottom1, "field 'll_bottom1' and method 'OnClick'");
    target.ll_bottom1 = Utils.castView(view, R.id.llBottom1, "field 'll_bottom1'", LinearLayout.class);
    llBottom1View = view;
    // The debouncing listener ignores further taps until its posted reset runs, so a quick double
    // tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.ll_bottom2 = Utils.findRequiredViewAsType(source, R.id.llBottom2, "field 'll_bottom2'", LinearLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, R.id.nullLl, "field 'nullLl'", LinearLayout.class);
    target.fl_root = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'fl_root'", FrameLayout.class);
    target.v_line1 = Utils.findRequiredView(source, R.id.v_line1, "field 'v_line1'");
    view = Utils.findRequiredView(source, R.id.tvAddGoods, "field 'tvAddGoods' and method 'OnClick'");
    target.tvAddGoods = Utils.castView(view, R.id.tvAddGoods, "field 'tvAddGoods'", TextView.class);
    tvAddGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.pic_ll = Utils.findRequiredViewAsType(source, R.id.pic_ll, "field 'pic_ll'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.meet_flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    target.etScrapInfoContet = Utils.findRequiredViewAsType(source, R.id.et_ScarpInfoContet, "field 'etScrapInfoContet'", EditText.class);
    target.ll_scrapsCaseParent = Utils.findRequiredViewAsType(source, R.id.ll_scrapsCaseParent, "field 'll_scrapsCaseParent'", LinearLayout.class);
    target.llRootMain = Utils.findRequiredViewAsType(source, R.id.llRootMain, "field 'llRootMain'", LinearLayout.class);
    // Only a listener is wired here, but the lookup still fails if R.id.back is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading this.target and then nulling it makes a repeated unbind throw instead of clearing
    // the fields twice.
    AssetsScrapMaintanApplyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_title = null;
    target.tv_typeContent = null;
    target.tv_secondTitle = null;
    target.tv_bottomContent = null;
    target.tv_applayName = null;
    target.ll_assetsInfo = null;
    target.ll_secondParent = null;
    target.ll_assetsInfoParent = null;
    target.user_line_1 = null;
    target.ll_approlProcess = null;
    target.ll_bottom1 = null;
    target.ll_bottom2 = null;
    target.nullLl = null;
    target.fl_root = null;
    target.v_line1 = null;
    target.tvAddGoods = null;
    target.pic_ll = null;
    target.flowLayout = null;
    target.ll_remark = null;
    target.etScrapInfoContet = null;
    target.ll_scrapsCaseParent = null;
    target.llRootMain = null;

    // Listeners are detached after the fields are cleared. Each anonymous listener holds the final
    // target, so a view that outlives the binding would otherwise keep the activity reachable.
    llBottom1View.setOnClickListener(null);
    llBottom1View = null;
    tvAddGoodsView.setOnClickListener(null);
    tvAddGoodsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
