/*
 * Shows the user manual. init asks HelpAction to load it when the network check passes, with a
 * loading dialog up. The result comes back through the HelpView callbacks, showHelp or onError,
 * and both close the dialog. The action's event bus registration follows the screen's resume and
 * pause cycle.
 */
package com.selrolin.smarttraining.ui.mine.help;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.HelpAction;
import com.selrolin.smarttraining.model.HelpDto;
import com.selrolin.smarttraining.ui.impl.HelpView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.HtmlUtil;

import java.lang.ref.WeakReference;

/**
 * The user manual from the Mine tab: its title and its HTML text, loaded through
 * manual/findManual.
 */
public class HelpDetailActiviy extends UserBaseActivity implements HelpView {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.tv_help_title)
    TextView tvHelpTitle;
    @BindView(R.id.web_help)
    WebView webHelp;

    @Override
    protected BaseAction createAction() {
        return new HelpAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        afterCreate();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.cm(R.id.top_view)
                .V(false)
                .a(true, 0.2f)
                .bF("HelpDetailActiviy")
                .init();
        toolbar.setNavigationIcon(2131230871);
        toolbar.setNavigationOnClickListener(v -> finish());
        fTitleTv.setText("Help");
    }

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // Without a network, nothing is requested and no dialog is shown, so the title and web
        // view stay empty.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((HelpAction) baseAction).loadManual();
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_help_detail;
    }

    /**
     * Registering on every resume and unregistering on every pause keeps the two calls paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((HelpAction) baseAction).registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((HelpAction) baseAction).unregisterEventBus();
    }

    @Override
    public void showHelp(HelpDto help) {
        loadDiss();
        // A reply with no data closes the dialog and leaves the title and web view as they were.
        if (help.getData() == null) {
            return;
        }
        tvHelpTitle.setText(help.getData().getTitle());
        // The content is passed through HtmlUtil.getHtmlData and then loaded as UTF-8 text/html
        // with no base URL.
        webHelp.loadDataWithBaseURL(null, HtmlUtil.getHtmlData(help.getData().getContent()),
                "text/html", "utf-8", null);
    }

    @Override
    public void onError(String msg, int code) {
        // An error closes the dialog and shows only the message as a toast; the code is not used.
        loadDiss();
        showToast(msg);
    }
}
