/*
 * Loads the review objects for an int id and shows them on a CheckReviewView. loadReviewObj gives
 * the path to requestWithCache, whose lambda sends a GET with the stored access token. The reply
 * comes back as an Action to MessageEvent, which parses it into ReviewObjDto when the status is
 * 200. Failed results go through handleError: -2 triggers the no-login callback and other codes
 * show an error.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.ReviewObjDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.CheckReviewView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckReviewAction extends BaseAction<CheckReviewView> {
    public CheckReviewAction(RxAppCompatActivity activity, CheckReviewView view) {
        super(activity);
        setView(view);
    }

    private void requestReviewObj(int id, HttpPostService httpPostService) {
        // changeMapToNet takes the int id directly as the value of the single id pair in the
        // query.
        httpRunner.runHttp(httpPostService.getWithQuery("standard/manage/findObj",
                MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id)));
    }

    public void loadReviewObj(int id) {
        // This path must match the case label in MessageEvent, which is the only link from this
        // request to its reply.
        requestWithCache("standard/manage/findObj", false,
                httpPostService -> requestReviewObj(id, httpPostService));
    }


    /**
     * EventBus calls this on the main thread. As a sticky subscriber, it also gets the latest
     * sticky Action during registerEventBus.
     */
    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        final String msg = action.getMsg(action);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        // With one item, all() emits true only when the error type is 200, and accept then runs at
        // once within this call.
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
                    public void accept(Boolean returntype) {
                        L.e("信息", "输出返回结果 " + returntype);
                        switch (action.getIdentifying()) {
                            //考核对象
                            case "standard/manage/findObj":
                                if (returntype) {
                                    L.e("信息", "输出返回结果--> " + action.getUserData().toString());
                                    ReviewObjDto reviewObjDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<ReviewObjDto>() {
                                            }.getType());
                                    if (reviewObjDto.getResult() == 1) {
                                        view.showReviewObjects(reviewObjDto);
                                    } else {
                                        handleError(reviewObjDto.getResult(), action, reviewObjDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                        }
                    }

                    // For result -2 the login callback fires only if noLoginListener is set, so
                    // with none the view gets nothing. For another result, such as 0, onError
                    // shows msg with error type 200.
                    private void handleError(int result, Action action, String msg) {
                        if (result == -2) {
                            if (noLoginListener != null) {
                                noLoginListener.onNoLogin();

                            }
                        } else {
                            view.onError(msg, action.getErrorType());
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
        // Pairs with registerEventBus; after this call, replies no longer reach the view.
        unregister(this);
    }
}
