/*
 * Loads the help manual from the "manual/findManual" endpoint and hands it to a HelpView.
 * loadManual starts the request. The reply comes back as an Action to the EventBus subscriber
 * MessageEvent, which turns the transport error type into a success flag and parses the JSON
 * payload into a HelpDto. From there the result goes to view.showHelp, view.onError or the
 * no-login listener. MessageEvent only gets replies after registerEventBus has been called.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.HelpDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.HelpView;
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

public class HelpAction extends BaseAction<HelpView> {
    public HelpAction(RxAppCompatActivity mContex, HelpView theView) {
        super(mContex);
        setView(theView);
    }

    public void loadManual() {
        // The identifier string here is the same text as the case label in MessageEvent, which
        // dispatches on action.getIdentifying(). Change one without the other and the reply falls
        // through to the default branch unhandled.
        request("manual/findManual", false, service -> fetchManual(service));
    }

    private void fetchManual(HttpPostService service) {
        // Uses service.getUrl with the stored access token and the path only, so no request body
        // is sent.
        http.runHttp(service.getUrl(MySp.getAccessToken(MyApp.getContext()), "manual/findManual"));
    }


    /**
     * Because the subscription is sticky, EventBus also delivers the last posted Action when this
     * object registers, so an earlier reply can reach the view again. MAIN keeps the view calls on
     * the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String msg = action.getMsg(action);
        // all() over this single item emits exactly one Boolean, true only when the error type is
        // 200, so the chain is just a success check feeding handleResult.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return isSuccess(integer);
                    }

                    private boolean isSuccess(Integer errorType) {
                        return errorType == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        handleResult(aBoolean);
                    }

                    private void handleResult(Boolean isSuccess) {
                        L.e("xx", "输出返回结果 " + isSuccess);
                        switch (action.getIdentifying()) {
                            case "manual/findManual":
                                if (isSuccess) {
                                    // action.getUserData().toString() must be JSON that Gson can
                                    // map onto HelpDto.
                                    HelpDto helpDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<HelpDto>() {
                                    }.getType());

                                    // Any result other than 1 goes to handleResultError. For
                                    // example, result 0 with msg "x" ends in view.onError("x",
                                    // 200), since the transport code is 200 on this branch.
                                    if (helpDto.getResult() == 1) {
                                        view.showHelp(helpDto);
                                    } else {
                                        //处理登录情况
                                        handleResultError(helpDto.getResult(), action, helpDto.getMsg());
                                    }
                                } else {
                                    // Transport failure: shows the message taken from
                                    // action.getMsg before the chain started, with the non-200
                                    // error type.
                                    view.onError(msg, action.getErrorType());
                                }

                                break;
                            // Replies for other identifiers arrive as the same Action type and are
                            // dropped here.
                            default:
                                break;
                        }
                    }
                });
    }


    /**
     * 1.处理登录状态.
     */
    private void handleResultError(int result, Action action, String msg) {
        // Result -2 is treated as not logged in. It only notifies noLoginListener when one is set,
        // and in that case the view gets no error at all.
        if (result == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(msg, action.getErrorType());
        }
    }

    public void registerEventBus() {
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }
}
