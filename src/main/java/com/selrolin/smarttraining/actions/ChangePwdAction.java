/*
 * Sends a password change request with the stored access token and reports the outcome to a
 * ChangePwdView. changePassword hands the path to requestWithCache, whose lambda hashes both
 * passwords and sends a PUT. The reply returns as an Action to MessageEvent. It checks for status
 * 200 and then the ReturnDto result before calling showPasswordChanged or onError.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ChangePwdView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.MD5Utils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePwdAction extends BaseAction<ChangePwdView> {
    public ChangePwdAction(RxAppCompatActivity activity, ChangePwdView view) {
        super(activity);
        setView(view);
    }

    private void requestPasswordChange(String oldPwd, String newPwd, HttpPostService httpPostService) {
        // Both passwords are MD5-hashed with MD5Utils before sending, under the keys oldPassword
        // and newPassword. putWithMapBody takes the token first and the path last, unlike
        // getWithQuery.
        httpRunner.runHttp(httpPostService.putWithMapBody(MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.generateMap(
                        "oldPassword", MD5Utils.getMd5Value(oldPwd),
                        "newPassword", MD5Utils.getMd5Value(newPwd)),
                "security/password/edit"));
    }


    public void changePassword(String oldPwd, String newPwd) {
        // The path doubles as the identifier MessageEvent switches on, so it must match the case
        // label there.
        requestWithCache("security/password/edit", false, httpPostService -> {
            requestPasswordChange(oldPwd, newPwd, httpPostService);
        });
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        final String msg = action.getMsg(action);
        // The error type becomes one Boolean, true only for 200. accept runs synchronously on the
        // main thread that EventBus called this on.
        Observable
                .just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) {
                        return integer == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean returnType) {
                        L.e("xx", "输出返回结果 " + returnType);
                        switch (action.getIdentifying()) {
                            case "security/password/edit":
                                if (returnType) {
                                    ReturnDto returnDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>() {
                                    }.getType());
                                    L.e("WebUrlUtil", "returnDto " + returnDto.toString());
                                    // Result 1 means the change was accepted. Otherwise the
                                    // server's message from ReturnDto is shown, with error type
                                    // 200.
                                    if (returnDto.getResult() == 1) {
                                        view.showPasswordChanged();
                                    } else {
                                        view.onError(returnDto.getMsg(), action.getErrorType());
                                    }
                                } else {
                                    // A non-200 status shows the transport message from getMsg
                                    // with that status code, for example onError(msg, 500).
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                        }
                    }
                });
    }

    //订阅注册
    public void registerEventBus() {
        register(this);
    }

    //订阅注销
    public void unregisterEventBus() {
        unregister(this);
    }
}
