/*
 * Shows a centered update prompt with the release notes and one or two button groups, and on
 * confirmation passes the download URL and version to the update library. The constructor only
 * stores values. onCreate inflates the layout, binds the views through ButterKnife and calls
 * initViews, which picks the visible buttons from isCompelUpdate. Clicks reach OnClick: the forced
 * and confirm buttons both run startUpdate and then dismiss, and cancel only dismisses.
 */
package com.selrolin.smarttraining.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.util.update.NotificationDownloadCreator;
import com.selrolin.smarttraining.util.update.NotificationForODownloadCreator;
import com.selrolin.smarttraining.util.update.NotificationInstallCreator;
import com.selrolin.smarttraining.util.update.ToastCallback;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.cusview.richtxtview.XRichText;
import com.lgc.garylianglib.util.data.ResUtil;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.flow.Launcher;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Describe：版本更新提示
 */
public class UpgradeDialog extends Dialog {

    @BindView(R.id.xRichText)
    XRichText xRichText;

    /**
     * Selects the visible controls: 1 shows only the forced-update text, 2 shows only the
     * upgrade_ll group, and any other value shows neither.
     */
    private int isCompelUpdate;//是否强制升级
    private String updateContent, downloadUrl, versionName;
    private int versionCode;
    Context context;

    /**
     * Handed to the builder as both a DownloadCallback and a CheckCallback, so any object stored
     * here must implement both interfaces or the casts throw.
     */
    ToastCallback updateCallback;

    @BindView(R.id.upgrade_ll)
    LinearLayout upgradeLl;
    @BindView(R.id.forced_updating_tv)
    TextView forcedUpdatingTv;

    public UpgradeDialog(@NonNull Context context, int themeResId, String content, String downloadUrl,
                         int versionCode, String versionName, int isCompelUpdate) {
        super(context, themeResId);
        this.context = context;
        this.updateContent = content;//描述
        this.downloadUrl = downloadUrl;//下载APK地址
        this.versionName = versionName;//版本号名称
        this.versionCode = versionCode;//版本号
        this.isCompelUpdate = isCompelUpdate;//是否强制升级

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each annotated
        // id in this content and fails if one is missing.
        setContentView(R.layout.dialog_upgrade);
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.CENTER);
        initViews();
    }

    private void initViews() {
        // updateContent must not be null; an empty string is replaced by a string resource.
        showContent(updateContent.isEmpty() ? ResUtil.getString(R.string.str_modle_knew) : updateContent);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(keyListener);
        upgradeLl.setVisibility(isCompelUpdate == 2 ? View.VISIBLE : View.GONE);
        forcedUpdatingTv.setVisibility(isCompelUpdate == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.forced_updating_tv, R.id.confirm_tv, R.id.cancel_tv})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.forced_updating_tv://强制更新
            // Falls through from the forced-update case, so both buttons start the update before
            // the dialog closes.
            case R.id.confirm_tv://确定
                startUpdate();
                dismiss();
                break;
            case R.id.cancel_tv://取消
                dismiss();
                break;
        }
    }

    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Consumes only the first back-key event, so a single press does not cancel the
            // dialog; events with a repeat count above zero return false and get default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                //不关闭弹窗
                return true;
            }
            return false;
        }
    };

    private void showContent(String msgData) {
        // A failure in the rich-text view is logged rather than thrown, so the dialog still opens,
        // just without its message.
        try {
            xRichText.text(msgData);
        } catch (Exception e) {
            L.e("lgh", e.toString());
        }
    }

    public void startUpdate() {
        UpdateBuilder builder = UpdateBuilder.sl();
        builder.a((DownloadCallback) updateCallback);
        builder.a((CheckCallback) updateCallback);
        // The download notification creator depends on the SDK level, with a separate one from
        // Android O upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.a(new NotificationForODownloadCreator());
        } else {
            builder.a(new NotificationDownloadCreator());
        }
        builder.a(new NotificationInstallCreator());

        Update update = new Update();
        update.bS(downloadUrl);
        update.dR(versionCode);
        update.bT(versionName);
        update.bR("");
        update.aA(false);
        update.az(false);
        update.bU(null);

        Launcher.sJ().b(update, builder);
    }
}
