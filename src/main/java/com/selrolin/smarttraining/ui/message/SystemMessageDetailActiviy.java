/*
 * Shows one system message. The id passed in the launching intent goes to SystemMessageListAction,
 * and the reply fills the title, the formatted time and a WebView with the message's HTML body.
 * The WebView is built in code inside webviewContainer, and its two client callbacks report
 * page-load progress to ProgressHandler as messages. The handler animates mProgressBar toward each
 * target and hides it once loading ends. The handler's progress field is shared state: the clients
 * read it to decide whether to send, and only the handler writes it.
 */
package com.selrolin.smarttraining.ui.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import butterknife.BindView;

import com.selrolin.smarttraining.actions.BaseAction;
import com.selrolin.smarttraining.actions.SystemMessageListAction;
import com.selrolin.smarttraining.model.SystemMessageDetailDto;
import com.selrolin.smarttraining.model.SystemMessageListDto;
import com.selrolin.smarttraining.ui.impl.SystemMessageListView;
import com.selrolin.smarttraining.util.base.UserBaseActivity;
import com.selrolin.smarttraining.util.data.DynamicTimeFormat;
import com.selrolin.smarttraining.util.view.QDWebView;
import com.lgc.garylianglib.R;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.base.ActivityStack;
import com.lgc.garylianglib.util.data.HtmlUtil;
import com.lgc.garylianglib.util.data.ResUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class SystemMessageDetailActiviy extends UserBaseActivity implements SystemMessageListView {

    /**
     * Created in initWebView before the WebView and its clients, because both clients read its
     * progress field as soon as loading starts.
     */
    private ProgressHandler progressHandler;

    protected class ExplorerWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
            // A progress of 0 means no load is on screen, either at first or after a finish
            // message reset it. In that case the bar starts with a 500 ms animation to 30; a start
            // during a load already shown sends nothing.
            if (progressHandler.progress == 0) sendProgressMessage(ProgressHandler.MESSAGE_PROGRESS_START, 30, 500);
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            // The arg1 of 100 is carried but not read by the finish branch, which hides and resets
            // the bar at once.
            sendProgressMessage(ProgressHandler.MESSAGE_PROGRESS_FINISH, 100, 0);
        }
    }

    protected class ExplorerWebViewChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only values above the current target are forwarded, each animated over 100 ms. For
            // example, with a target of 30, a report of 20 is dropped and a report of 70 moves the
            // bar up to 70.
            if (newProgress > progressHandler.progress)
                sendProgressMessage(ProgressHandler.MESSAGE_PROGRESS_START, newProgress, 100);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    }

    @BindView(R.id.f_title_tv)
    TextView fTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.item_school_title_tv)
    TextView itemSchoolTitleTv;
    @BindView(R.id.item_school_date_iv)
    TextView itemSchoolDateIv;
    @BindView(R.id.webview_container)
    FrameLayout webviewContainer;
    /**
     * Not bound from the layout: initWebView builds it, and onDestroy releases it and sets the
     * field to null.
     */
    private QDWebView webView;
    /**
     * Message id from the intent extra "id", or -1 when the extra is absent.
     */
    int id;


    @Override
    protected BaseAction createAction() {
        return createListAction();
    }

    /**
     * The casts of baseAction to SystemMessageListAction in this class rely on the action coming
     * from here, so an override must still return that type.
     */
    protected SystemMessageListAction createListAction() {
        return new SystemMessageListAction(this, this);
    }

    @Override
    public int intiLayout() {
        return 2131492975;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        initActivity();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        fTitleTv.setText(ResUtil.getString(2131690415));
        mImmersionBar
                .cm(R.id.top_view)
                .a(true, 0.2f)
                .bF(SystemMessageDetailActiviy.class.getSimpleName())
                .init();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        // The WebView must exist before loadDetail, since the detail reply writes into it.
        initWebView();
        id = getIntent().getIntExtra("id", -1);
        loadDetail();
    }

    public void loadDetail() {
        // The dialog and the request happen only when the network check passes;
        // showSystemMessageDetail or onError dismisses the dialog.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            ((SystemMessageListAction) baseAction).requestMessageDetail(id);
        }
    }

    @Override
    public void showSystemMessageDetail(SystemMessageDetailDto detailDto) {
        // Dismissed before the try block, so the dialog closes even when the reply's data cannot
        // be used.
        loadDiss();
        // Any exception while reading the reply, such as a null data object, is only printed.
        // Views already set by then stay set, and the rest keep their previous contents.
        try {
            itemSchoolTitleTv.setText(detailDto.getData().getTitle());
            itemSchoolDateIv.setText(DynamicTimeFormat.LongToString(detailDto.getData().getTime()));
            // The content is wrapped by HtmlUtil.getHtmlData first, and UTF-8 is given both in the
            // MIME type and as the encoding.
            webView.loadData(HtmlUtil.getHtmlData(detailDto.getData().getContent()), "text/html; charset=utf-8", "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSystemMessageList(SystemMessageListDto systemMessageListDto) {

    }

    @Override
    public void onError(String message, int code) {
        loadDiss();
        loadError(message, mContext);
    }
    /**
     * register here is paired with unregister in onPause, so the action is registered only while
     * this screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((SystemMessageListAction) baseAction).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((SystemMessageListAction) baseAction).unregister();
    }

    @Override
    public void onEmpty() {

    }

    protected void initWebView() {
        // The handler must exist before the clients are attached, because their callbacks read
        // progressHandler.progress.
        progressHandler = new ProgressHandler();
        webView = new QDWebView(this);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the view takes the
        // container's width and the height of its content.
        webviewContainer.addView(webView, new FrameLayout.LayoutParams(-1, -2));
        webView.setWebChromeClient(createWebChromeClient());
        webView.setWebViewClient(getWebViewClient());
        webView.requestFocus(View.FOCUS_DOWN);
        disableZoomControls(webView);
    }


    protected WebChromeClient createWebChromeClient() {
        return new ExplorerWebViewChromeClient();
    }

    protected WebViewClient getWebViewClient() {
        return new ExplorerWebViewClient();
    }

    /**
     * arg1 carries the target progress and arg2 the animation length in milliseconds. The message
     * is handled later on the handler's looper, so progressHandler.progress changes only then, not
     * when this method returns.
     */
    private void sendProgressMessage(int what, int progress, int duration) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = progress;
        msg.arg2 = duration;
        progressHandler.sendMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips cleanup when initWebView never created the view. Otherwise the view
        // is detached from the container before destroy() is called on it.
        if (webView != null) {
            webviewContainer.removeView(webView);
            webviewContainer.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 隐藏当前对象的ZoomControls
     *
     * @param pWebView webView
     */
    public static void disableZoomControls(WebView pWebView) {
        // This setting is applied first, so zoom controls stay hidden even when the reflective
        // step below fails.
        pWebView.getSettings().setDisplayZoomControls(false);
        try {
            // Looks up a private WebView field by name; if the running platform has no such field,
            // NoSuchFieldException is caught and only printed.
            Field field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            // A new controller with its zoom controls set to GONE is written into that field,
            // replacing whatever the WebView held there.
            ZoomButtonsController zbc = new ZoomButtonsController(pWebView);
            zbc.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(pWebView, zbc);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * called initWebView. It keeps the last target and duration it received, and progressAnimator
     * is the one animator that moves mProgressBar.
     */
    private class ProgressHandler extends Handler {

        public static final int MESSAGE_PROGRESS_START = 0;
        public static final int MESSAGE_PROGRESS_FINISH = 1;
        private ObjectAnimator progressAnimator;
        private int progress;
        private int mDuration;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_PROGRESS_START:
                    // Stores the new target, which the web clients read to decide whether to send
                    // further updates.
                    progress = msg.arg1;
                    mDuration = msg.arg2;
                    mProgressBar.setVisibility(View.VISIBLE);
                    // A running animation is cancelled so that only one animator drives the bar at
                    // a time.
                    if (progressAnimator != null && progressAnimator.isRunning()) {
                        progressAnimator.cancel();
                    }
                    // With a single value, ObjectAnimator animates from the bar's current
                    // progress. A new target of 70 therefore continues from wherever the bar
                    // stands, not from 0.
                    progressAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", progress);
                    progressAnimator.setDuration(mDuration);
                    progressAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // When an animation leaves the bar at 100, a finish message is queued
                            // 500 ms later, so a full bar stays visible briefly before it is
                            // hidden.
                            if (mProgressBar.getProgress() == 100) {
                                sendEmptyMessageDelayed(MESSAGE_PROGRESS_FINISH, 500);
                            }
                        }
                    });
                    progressAnimator.start();
                    break;
                case MESSAGE_PROGRESS_FINISH:
                    // Resetting the target to 0 lets the next onPageStarted show the bar again.
                    progress = 0;
                    mDuration = 0;
                    // The bar is set to 0 before the running animator is cancelled. The end
                    // listener that cancel triggers therefore sees 0 and queues no second finish
                    // message.
                    mProgressBar.setProgress(0);
                    mProgressBar.setVisibility(View.GONE);
                    if (progressAnimator != null && progressAnimator.isRunning()) {
                        progressAnimator.cancel();
                    }
                    // The replacement targets 0 with no duration and no listeners and is not
                    // started. The next start message cancels it only if it is running, then
                    // replaces it.
                    progressAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", 0);
                    progressAnimator.setDuration(0);
                    progressAnimator.removeAllListeners();
                    break;
            }

        }
    }

}
