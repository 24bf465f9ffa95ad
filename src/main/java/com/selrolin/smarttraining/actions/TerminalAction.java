/*
 * Checks an asset by its NFC number. checkAssets wraps the use type and NFC number into an NfcPost
 * and posts it to checks/checksAssets. MessageEvent turns the reply into view.showTerminal, a
 * no-login signal or view.onError. The call goes through request, not requestWithCache, and uses
 * the endpoint string as the key that MessageEvent switches on.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.TerminalDto;
import com.selrolin.smarttraining.model.nfc.NfcPost;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.TerminalView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TerminalAction extends BaseAction<TerminalView> {
    public TerminalAction(RxAppCompatActivity context, TerminalView view) {
        super(context);
        setView(view);
    }
    public void checkAssets(int useType, String nfcNo) {
        // The post object is built before the lambda so the callback captures it, and sends it
        // once it receives an HttpPostService.
        NfcPost nfcPost = new NfcPost(useType, nfcNo);
        request("checks/checksAssets", a -> {
            sendAssetCheck(nfcPost, a);
        });
    }
    private void sendAssetCheck(NfcPost nfcPost, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "checks/checksAssets", nfcPost));
    }
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String error = action.getMsg(action);
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {
                return integer == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                L.e("xx", "输出返回结果 " + aBoolean);
                switch (action.getIdentifying()) {
                    case "checks/checksAssets":
                        if (aBoolean) {
                            TerminalDto bean = new Gson().fromJson(action.getUserData().toString(), new TypeToken<TerminalDto>() {
                            }.getType());
                            // Result 1 shows the terminal data. Other codes go to
                            // handleResultError, which reports bean.getMsg() with error type 200
                            // unless the code is -2.
                            if (bean.getResult() == 1)
                                view.showTerminal(bean);
                            else handleResultError(bean.getResult(), action, bean.getMsg());
                        } else {
                            view.onError(error, action.getErrorType());
                        }
                    break;
                }
            }
        });
    }
    /**
     * No-login (-2) is never shown on the view; it reaches only noLoginListener and is dropped
     * when none is set.
     */
    private void handleResultError(int result, Action action, String msg) {
        if (result == -2) {

            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else
            view.onError(msg, action.getErrorType());
    }

    @Override
    public void registerEvents() {
        register(this);
    }

    @Override
    public void unregisterEvents() {
        unregister(this);
    }
}
