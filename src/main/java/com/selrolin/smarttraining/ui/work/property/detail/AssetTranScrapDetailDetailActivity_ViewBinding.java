/*
 * Connects the views of an inflated AssetTranScrapDetailDetailActivity layout to that activity's
 * fields and routes taps on five views to its single OnClick method. The constructor does every
 * lookup at once, so it must run on the UI thread after the activity's layout exists, and any
 * missing id stops binding with an exception. The click-wired views are kept in this object so
 * that unbind can later detach their listeners. unbind nulls the activity's fields and listeners
 * and may run only once, since a second call throws.
 */
package com.selrolin.smarttraining.ui.work.property.detail;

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

/**
 * Keeps the target and each click-wired view so unbind can detach both; the target field doubles
 * as the flag that tells whether bindings are still live.
 */
public class AssetTranScrapDetailDetailActivity_ViewBinding implements Unbinder {
  private AssetTranScrapDetailDetailActivity target;

  /**
   * Each view field named after an id holds the view with that id, kept only so unbind can remove
   * its listener.
   */
  private View view2131296589;

  private View view2131296663;

  private View view2131296725;

  private View view2131297056;

  private View view2131297119;

  @UiThread
  public AssetTranScrapDetailDetailActivity_ViewBinding(final AssetTranScrapDetailDetailActivity target,
                                                        View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks up the id in source, casts it to the given class and
    // throws with the quoted description if the view is missing or of another type, so the layout
    // must contain every id listed here.
    target.tv_title = Utils.findRequiredViewAsType(source, 2131297257, "field 'tv_title'", TextView.class);
    target.tv_typeContent = Utils.findRequiredViewAsType(source, 2131297264, "field 'tv_typeContent'", TextView.class);
    target.tv_secondTitle = Utils.findRequiredViewAsType(source, 2131297217, "field 'tv_secondTitle'", TextView.class);
    target.tvApplayName = Utils.findRequiredViewAsType(source, 2131297015, "field 'tvApplayName'", TextView.class);
    // tv_bottomContent is both a field and a click target: the raw view is fetched once, cast for
    // the field, stored for unbind, then given a listener.
    view = Utils.findRequiredView(source, 2131297056, "field 'tv_bottomContent' and method 'OnClick'");
    target.tv_bottomContent = Utils.castView(view, 2131297056, "field 'tv_bottomContent'", TextView.class);
    view2131297056 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a rapid double tap on any of these views reaches target.OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_assetsInfo = Utils.findRequiredViewAsType(source, 2131296675, "field 'll_assetsInfo'", LinearLayout.class);
    target.ll_secondParent = Utils.findRequiredViewAsType(source, 2131296735, "field 'll_secondParent'", LinearLayout.class);
    target.ll_approlProcess = Utils.findRequiredViewAsType(source, 2131296670, "field 'll_approlProcess'", LinearLayout.class);
    target.ll_assetTrScapprol = Utils.findRequiredViewAsType(source, 2131296674, "field 'll_assetTrScapprol'", LinearLayout.class);
    target.ll_assetsInfoParent = Utils.findRequiredViewAsType(source, 2131296676, "field 'll_assetsInfoParent'", LinearLayout.class);
    target.ll_bottom1 = Utils.findRequiredViewAsType(source, 2131296686, "field 'll_bottom1'", LinearLayout.class);
    target.ll_bottom2 = Utils.findRequiredViewAsType(source, 2131296687, "field 'll_bottom2'", LinearLayout.class);
    target.nullLl = Utils.findRequiredViewAsType(source, 2131296717, "field 'nullLl'", LinearLayout.class);
    target.fl_root = Utils.findRequiredViewAsType(source, 2131296520, "field 'fl_root'", FrameLayout.class);
    target.tvFourTitle = Utils.findRequiredViewAsType(source, 2131297128, "field 'tvFourTitle'", TextView.class);
    target.llFourParent = Utils.findRequiredViewAsType(source, 2131296702, "field 'llFourParent'", LinearLayout.class);
    target.fourDataLl = Utils.findRequiredViewAsType(source, 2131296527, "field 'fourDataLl'", LinearLayout.class);
    target.fb_ll = Utils.findRequiredViewAsType(source, 2131296511, "field 'fb_ll'", LinearLayout.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, 2131296726, "field 'll_remark'", LinearLayout.class);
    target.et_contet = Utils.findRequiredViewAsType(source, 2131296485, "field 'et_contet'", EditText.class);
    target.img_tip_tv = Utils.findRequiredViewAsType(source, 2131296574, "field 'img_tip_tv'", TextView.class);
    target.pic_ll = Utils.findRequiredViewAsType(source, 2131296811, "field 'pic_ll'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, 2131296952, "field 'flowLayout'", FlowLayout.class);
    target.ll_recyPic = Utils.findRequiredViewAsType(source, 2131296723, "field 'll_recyPic'", LinearLayout.class);
    target.recyFlowLayout = Utils.findRequiredViewAsType(source, 2131296831, "field 'recyFlowLayout'", FlowLayout.class);
    // These four views get no field; they are fetched only to route their clicks to the same
    // OnClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, 2131296589, "method 'OnClick'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296663, "method 'OnClick'");
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296725, "method 'OnClick'");
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297119, "method 'OnClick'");
    view2131297119 = view;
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
    // Reading target and then nulling it before any other work makes a second unbind throw instead
    // of touching the views again.
    AssetTranScrapDetailDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads any of these fields sees null, so nothing may
    // use them once the bindings are cleared.
    target.tv_title = null;
    target.tv_typeContent = null;
    target.tv_secondTitle = null;
    target.tvApplayName = null;
    target.tv_bottomContent = null;
    target.ll_assetsInfo = null;
    target.ll_secondParent = null;
    target.ll_approlProcess = null;
    target.ll_assetTrScapprol = null;
    target.ll_assetsInfoParent = null;
    target.ll_bottom1 = null;
    target.ll_bottom2 = null;
    target.nullLl = null;
    target.fl_root = null;
    target.tvFourTitle = null;
    target.llFourParent = null;
    target.fourDataLl = null;
    target.fb_ll = null;
    target.ll_remark = null;
    target.et_contet = null;
    target.img_tip_tv = null;
    target.pic_ll = null;
    target.flowLayout = null;
    target.ll_recyPic = null;
    target.recyFlowLayout = null;

    // Removing each listener breaks the link from the view back to its anonymous listener, and
    // through it to the target activity.
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
  }
}
