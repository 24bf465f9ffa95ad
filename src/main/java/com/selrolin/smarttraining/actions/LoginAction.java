/*
 * Sends the login form and reports the parsed reply to the view. The password is MD5-hashed before
 * it goes into the body map, and no access token is sent with this call. The reply comes back to
 * MessageEvent as an Action on the main thread. Only transport code 200 together with body result
 * 1 counts as a successful login.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.LoginDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.LoginView;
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

public class LoginAction extends BaseAction<LoginView> {


    public LoginAction(RxAppCompatActivity rxAppCompatActivity, LoginView loginView) {
        super(rxAppCompatActivity);
        setView(loginView);
    }

    /**
     * This uses postMap, the one call in these classes that takes no token argument, since the
     * user is not yet signed in.
     */
    private void sendLogin(String phone, String password, HttpPostService service) {
        // Only the MD5 value of the password is put in the body; the plain text is never added to
        // the map.
        rx.Observable observable = service.postMap(CollectionsUtils.generateMap("username",
                phone, "password", MD5Utils.getMd5Value(password)), "security/login");
        httpRunner.runHttp(observable);
    }

    /**
     * The action string is the case label that MessageEvent matches, so both must change together.
     */
    public void requestLogin(String phone, String password) {
        //执行网络操作的方法名
        String action = "security/login";
        requestWithCache(action, false, HttpPostService -> sendLogin(phone,password, HttpPostService));
    }


    //接收信息的方法，@Subscribe注解必写，用于表示这是一个订阅者方法，threadMode定义这个方法在哪个线程里执行，常用的是MAIN和ASYNC
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());

        final String msg = action.getMsg(action);
        // The transport code becomes one Boolean through all(), true only for 200, and is handled
        // synchronously on the main thread.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer e) throws Exception {
                        return e == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean e) throws Exception {

                        L.e("xx", "输出返回结果 " + e);
                        switch (action.getIdentifying()) {

                            //登录请求
                            case "security/login":
                                // The body is parsed only after transport code 200, and the whole
                                // LoginDto is logged.
                                if (e) {
                                    LoginDto loginDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<LoginDto>() {
                                    }.getType());
                                    L.e("WebUrlUtil","loginDto "+loginDto.toString());
                                    // Result 1 passes the full LoginDto to showLogin.
                                    if (loginDto.getResult() == 1) {
                                        view.showLogin(loginDto);

                                    } else {
                                        L.e("WebUrlUtil","loginDto.getResult() "+loginDto.getResult());
                                        // Unlike the other actions, a result of -2 gets no
                                        // noLoginListener call here; every non-1 result goes to
                                        // onError with the body message and code 200.
                                        view.onError(loginDto.getMsg(), action.getErrorType());
                                    }

                                } else {
                                    // On a transport failure the view gets the transport message
                                    // and the non-200 code.
                                    view.onError(msg, action.getErrorType());
                                }
                                break;

                        }
                    }
                });
    }


    /**
     * 注册事件
     */
    public void registerEventBus() {
        // Registration is needed for the login reply to reach MessageEvent.
        register(this);
    }

    /**
     * 取消注册
     */
    public void unregisterEventBus() {
        unregister(this);
    }
}
