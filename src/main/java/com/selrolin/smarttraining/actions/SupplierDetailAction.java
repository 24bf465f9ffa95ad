/*
 * Loads the detail of one pending-delivery supplier order by its numeric id and shows it on a
 * SupplierDetailsView. fetchDetail gives the inherited request helper the endpoint path and a GET
 * lambda. The reply arrives as an Action at MessageEvent, which matches the same path and requires
 * transport code 200 and business result 1. If either check fails, it reports an error to the
 * view. Events reach this object only between registerEvents and unregisterEvents.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.SupplierDetailsDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.SupplierDetailsView;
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

/**
 * 供应商服务  待交付详情数据
 */

public class SupplierDetailAction extends BaseAction<SupplierDetailsView> {

    public SupplierDetailAction(RxAppCompatActivity activity, SupplierDetailsView view) {
        super(activity);
        setView(view);
    }

    public void fetchDetail(final int id) {
        // The endpoint path is also the reply identifier, so it must match the case label in
        // MessageEvent.
        request("supplier/workbench/detail", false, (httpPostService) -> requestDetail(id, httpPostService));
    }

    private void requestDetail(int id, HttpPostService httpPostService) {
        // The id is packed by CollectionsUtils.changeMapToNet under the key id and sent as the
        // query, with the access token read at call time.
        http.runHttp(httpPostService.getWithQuery("supplier/workbench/detail",
                MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id)));
    }

    /**
     * This is sticky and runs on the main thread: a sticky Action posted before registration is
     * delivered on register, and view calls need no thread switch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        final String msg = action.getMsg(action);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        // True only for transport code 200. Otherwise that transport code is passed to
        // view.onError together with the message read above.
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
                    case "supplier/workbench/detail"://获取待交付详情
                        if (result) {
                            L.e("信息", "------- " + action.getUserData().toString());
                            Gson gson = new Gson();
                            SupplierDetailsDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<SupplierDetailsDto>() {
                            }.getType());
                            // Result 1 shows the details. Other values, for example -2, go to
                            // handleError together with the server's message.
                            if (dto.getResult() == 1) {
                                view.showSupplierDetails(dto);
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
     * This is called only when the transport code was 200, so non-login failures reach the view
     * with code 200 and the server's message. Result -2 only notifies the no-login listener, if
     * one is set.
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
