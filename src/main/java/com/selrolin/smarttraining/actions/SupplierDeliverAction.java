/*
 * Submits a delivery for a pending supplier order and reports the outcome to a SupplierDoView.
 * submitDelivery gives the inherited request helper the endpoint path and a lambda that posts the
 * DelDto. The server's reply comes back as an Action to MessageEvent, which checks the transport
 * code and parses a generic result entity. It calls onSuccess only when that result is 1.
 * registerEvents must run first for the reply to be received, and unregisterEvents detaches it.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.supplier.DelDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.SupplierDoView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.retrofitlib.Api.BaseResultEntity;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待交付提交数据
 */

public class SupplierDeliverAction extends BaseAction<SupplierDoView> {

    public SupplierDeliverAction(RxAppCompatActivity activity, SupplierDoView view) {
        super(activity);
        setView(view);
    }

    public void submitDelivery(final DelDto request) {
        // The path is also the identifier the reply carries, so it must stay equal to the case
        // label in MessageEvent.
        request("supplier/workbench/delivery", false, (httpPostService) -> requestDelivery(request, httpPostService));
    }

    private void requestDelivery(DelDto request, HttpPostService httpPostService) {
        // The DelDto is sent as the request body, with the access token read again from shared
        // preferences on every submission.
        http.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()),
                "supplier/workbench/delivery", request));
    }

    /**
     * This sticky subscriber runs on the main thread, and it also receives the last sticky Action
     * posted before it registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        final String msg = action.getMsg(action);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        // Yields a single Boolean that is true only when the transport code equals 200, for
        // example false for 500, which then goes to view.onError.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer == 200;
                    }
                }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                final boolean result = (Boolean) o;
                L.e("信息", "输出返回结果 " + result);
                switch (action.getIdentifying()) {
                    case "supplier/workbench/delivery"://提交交付
                        if (result) {
                            L.e("信息", "------- " + action.getUserData().toString());
                            Gson gson = new Gson();
                            // Only the result code and message are needed here, so the reply is
                            // parsed into the generic BaseResultEntity rather than a dedicated
                            // DTO.
                            BaseResultEntity rs = gson.fromJson(action.getUserData().toString(), new TypeToken<BaseResultEntity>() {
                            }.getType());
                            if (rs.getResult() == 1) {
                                view.onSuccess();
                            } else {
                                handleError(rs.getResult(), action, rs.getMsg());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    default:
                        break;
                }

            }

        });
    }

    /**
     * This is reached only from the success branch, so action.getErrorType() is 200 here. The view
     * therefore receives 200 with the server message, not the business result code. Result -2 goes
     * to the no-login listener instead, when one is set.
     */
    private void handleError(int resultCode, Action action, String msg) {
        // 结果码为 -2 时通知未登录监听
        if (resultCode == -2) {
            if (null != noLoginListener)
                noLoginListener.onNoLogin();
        } else {
            view.onError(msg, action.getErrorType());
        }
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
