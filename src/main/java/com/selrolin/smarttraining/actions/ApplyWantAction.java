/*
 * Looks up approvers and submits consume applications, then reports each reply to an
 * ApplyWantView. requestAuditors and submitApply each pass requestWithCache a lambda that sends an
 * authenticated request through httpHelper, one a GET to consume/consumeApply/findAudit and the
 * other a body POST to consume/applyConsume. Replies come back as sticky EventBus Actions, and
 * MessageEvent tells the two apart by their identifier. Each reply is parsed into its own DTO
 * before the shared result-code checks run.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.consume.ConsumeApplyPost;
import com.selrolin.smarttraining.model.property.ApplyDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ApplyWantView;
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

public class ApplyWantAction extends BaseAction<ApplyWantView> {
    public ApplyWantAction(RxAppCompatActivity activity, ApplyWantView baseView) {
        super(activity);
        setView(baseView);
    }

    /**
     * 请求查询审批人
     */
    public void requestAuditors(String name) {
        // The name argument is passed on to loadAuditors, which sends it under the query key
        // "ids".
        requestWithCache("consume/consumeApply/findAudit", false, httpPostService -> loadAuditors(name, httpPostService));
    }

    private void loadAuditors(String ids, HttpPostService httpPostService) {
        // changeMapToNet builds the query map from one key/value pair. The token is read from MySp
        // on every call.
        httpHelper.runHttp(httpPostService.getWithQuery("consume/consumeApply/findAudit",
                MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("ids", ids)));
    }

    public void submitApply(ConsumeApplyPost post) {
        requestWithCache("consume/applyConsume", false, httpPostService -> sendApplyConsume(post, httpPostService));
    }

    /**
     * post请求--添加消费申请
     */
    private void sendApplyConsume(ConsumeApplyPost consumeApplyPost, HttpPostService httpPostService) {
        // postWithUrlBody takes the token first and the path second, the reverse of getWithQuery's
        // order, and sends the ConsumeApplyPost as the request body.
        httpHelper.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "consume/applyConsume", consumeApplyPost));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        String msg = action.getMsg(action);
        L.e("信息", "MessageEvent输出返回结果 " + msg);

        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer aBoolean) throws Exception {
                return aBoolean == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                onResult(aBoolean);
            }

            public void onResult(Boolean aBoolean) {
                L.e("信息", "输出返回结果 " + aBoolean);
                switch (action.getIdentifying()) {
                    // A submit reply is parsed as MsgBeaDto. Result 1 passes it to showMessage,
                    // and any other result goes to handleResultError with the DTO's msg.
                    case "consume/applyConsume":
                        if (aBoolean) {
                            L.e("信息", "查询审批人 " + action.getUserData().toString());
                            MsgBeaDto userDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<MsgBeaDto>() {
                                    }.getType());
                            if (userDto.getResult() == 1) {
                                view.showMessage(userDto);
                            } else
                                handleResultError(userDto.getResult(), action, userDto.getMsg());
                        } else
                            view.onError(msg, action.getErrorType());
                        break;
                    // An approver lookup is parsed as ApplyDto instead, and result 1 calls
                    // showApply. A non-200 errorType in either branch shows action.getMsg with
                    // that code.
                    case "consume/consumeApply/findAudit":
                        if (aBoolean) {
                            Log.e("信息", action.getUserData().toString());
                            ApplyDto userDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<ApplyDto>() {
                                    }.getType());
                            if (userDto.getResult() == 1) {
                                view.showApply(userDto);
                            } else
                                handleResultError(userDto.getResult(), action, userDto.getMsg());
                        } else
                            view.onError(msg, action.getErrorType());
                        break;

                }

            }
        });
    }

    /**
     * Result -2 calls tokenInvalidListener only if one is set, and otherwise nothing visible
     * happens. Other results call onError with errorType, which is 200 on this path because
     * parsing only happens after success. For example, result 0 gives onError(msg, 200).
     */
    private void handleResultError(int code, Action action, String msg) {
        if (code == -2) {
            if (tokenInvalidListener != null) {
                tokenInvalidListener.onTokenInvalid();
            }
        } else {
            view.onError(msg, action.getErrorType());
        }
    }

    @Override
    public void registerEventBus() {
        // MessageEvent receives replies only while this object is registered. A reply that arrives
        // after unregisterEventBus reaches this object only if it is still the sticky event when
        // the object registers again.
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
}
