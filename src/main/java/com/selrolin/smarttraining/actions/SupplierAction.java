/*
 * Fetches the supplier's list of pending deliveries and hands the parsed reply to a SupplierView.
 * fetchList gives the inherited request helper the endpoint path and a lambda that issues the GET.
 * The reply returns as an Action to MessageEvent, which matches it against the same path. It shows
 * the list only when the transport code is 200 and the business result is 1. Replies arrive only
 * after registerEvents has put this object on the event bus.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.SupplierDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.SupplierView;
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

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供应商服务 待交付列表
 */

public class SupplierAction extends BaseAction<SupplierView> {

    public SupplierAction(RxAppCompatActivity activity, SupplierView view) {
        super(activity);
        setView(view);
    }

    public void fetchList(final Map<String, String> params) {
        // The path given here is also the identifier the reply carries, so it must stay equal to
        // the case label in MessageEvent.
        request("supplier/workbench/list", false, (httpPostService) -> requestList(params, httpPostService));
    }

    private void requestList(Map<String, String> map, HttpPostService httpPostService) {
        // The caller's map is sent as the query string, with the access token read from shared
        // preferences at call time.
        http.runHttp(httpPostService.getWithQuery("supplier/workbench/list",
                MySp.getAccessToken(MyApp.getContext()), map));
    }

    /**
     * Because it is sticky, the latest sticky Action posted before registration is also delivered.
     * Main-thread delivery lets the view be updated directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        final String msg = action.getMsg(action);
        // Emits true only for transport code 200. Any other code, for example 401, yields false
        // and is passed to view.onError unchanged.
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
                    case "supplier/workbench/list"://获取待交付列表
                        if (result) {
                            L.e("信息", "输出返回结果--> " + action.getUserData().toString());
                            Gson gson = new Gson();
                            SupplierDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<SupplierDto>() {
                            }.getType());
                            // Result 1 means success, and any other value is routed through
                            // handleError with the server message.
                            if (dto.getResult() == 1) {
                                view.showSupplier(dto);
                            } else {
                                handleError(dto.getResult(), action, dto.getMsg());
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
     * This passes the business result code to the view, so the view sees for example 0 here and
     * not the transport code 200. Result -2 only notifies the no-login listener, if one is set.
     */
    private void handleError(int resultCode, Action action, String msg) {
        // 结果码为 -2 时通知未登录监听
        if (resultCode == -2) {
            if (null != noLoginListener)
                noLoginListener.onNoLogin();
        } else {
            view.onError(msg, resultCode);
        }
    }

    @Override
    public void registerEvents() {
        register(this);
    }
}
