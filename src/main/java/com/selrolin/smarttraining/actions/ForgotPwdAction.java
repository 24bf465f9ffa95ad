/*
 * Handles the forgotten-password flow: sending a code to a mobile number, then resetting the
 * password with that code. Both calls are queued through the inherited request helper, with their
 * path as the key. Neither call attaches the stored access token. MessageEvent is a sticky
 * main-thread subscriber that receives both replies as Action events. It parses each reply into a
 * ReturnDto and calls a view method on result 1, or onError with the server message otherwise.
 * Unlike the other actions, there is no branch for the not-logged-in result.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ForgotPwdView;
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

public class ForgotPwdAction extends BaseAction<ForgotPwdView> {
    public ForgotPwdAction(RxAppCompatActivity mActivity, ForgotPwdView v) {
        super(mActivity);
        setView(v);
    }

    /**
     * The parameters come in the order mobile, code, password, while requestPasswordReset takes
     * mobile, password, code. The lambda reorders them, so both signatures must change together.
     */
    public void resetPassword(String mobile, String verfyCode, String pwd) {
        String url = "security/password/forget";
        request(url,
                false,
                httpPostService -> requestPasswordReset(mobile, pwd, verfyCode, httpPostService));
    }

    private void requestPasswordReset(String mobile, String pwd, String verfyCode, HttpPostService httpPostService) {
        // The password is passed through MD5Utils.getMd5Value before being sent as "newPassword".
        // The mobile number goes as "username" and the code as "mobileCode".
        rx.Observable mObservable = httpPostService.putMap(CollectionsUtils.generateMap("username", mobile, "newPassword", MD5Utils.getMd5Value(pwd), "mobileCode", verfyCode), "security/password/forget");
        httpManager.runHttp(mObservable);
    }

    public void sendMobileCode(String mobile) {
        // The key "msm/register" must match the case in MessageEvent for showResetSent to be
        // reached.
        String url = "msm/register";
        request(url,
                false,
                httpPostService -> requestMobileCode(mobile, httpPostService));
    }

    private void requestMobileCode(String mobile, HttpPostService httpPostService) {
        // The mobile number is the only query parameter, and no access token is attached.
        rx.Observable mObservable = httpPostService.getUrlQuery("msm/register", CollectionsUtils.changeMapToNet("mobile", mobile));

        httpManager.runHttp(mObservable);
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());

        final String msg = action.getMsg(action);

        // isSuccess becomes true only when the single status code equals 200. The consumer runs at
        // once, because no scheduler is set.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer == 200;
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        boolean isSuccess = (boolean) o;
                        L.e("xx", "输出返回结果 " + isSuccess);
                        switch (action.getIdentifying()) {
                            case "msm/register":
                                if (isSuccess) {
                                    ReturnDto returnDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>() {
                                    }.getType());

                                    L.e("WebUrlUtil", "returnDto " + returnDto.toString());
                                    // Any result other than 1, including -2, goes straight to
                                    // onError with the server's message, because this class has no
                                    // handleFailure.
                                    if (returnDto.getResult() == 1) {
                                        view.showResetSent();
                                    } else {
                                        view.onError(returnDto.getMsg(), action.getErrorType());
                                    }
                                } else {

                                    // A non-200 status uses the message taken from the Action
                                    // itself instead of one parsed from the body.
                                    view.onError(msg, action.getErrorType());

                                }
                                break;
                            case "security/password/forget":
                                if (isSuccess) {
                                    ReturnDto returnDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>() {
                                    }.getType());

                                    L.e("WebUrlUtil", "returnDto " + returnDto.toString());
                                    if (returnDto.getResult() == 1) {
                                        view.showResetFailed();
                                    } else {
                                        view.onError(returnDto.getMsg(), action.getErrorType());
                                    }
                                } else {
                                    // A non-200 status reports the message taken from the Action,
                                    // together with that status.
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                        }
                    }
                });


    }

    /**
     * Because the subscriber is sticky, registering also replays the most recent sticky Action
     * already posted.
     */
    @Override
    public void registerEventBus() {
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
}
