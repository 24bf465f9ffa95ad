/*
 * Submits a supplier quotation and loads the order detail shown alongside it, reporting both to a
 * SupplierDoView. Each public method gives the inherited request helper an endpoint path and a
 * lambda that makes the call. The replies return as Actions to MessageEvent, which separates them
 * by that path and checks for transport code 200. It then parses the body and checks for business
 * result 1, showing the data or reporting an error. Replies are received only between
 * registerEvents and unregisterEvents.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.SupplierDetailsDto;
import com.selrolin.smarttraining.model.supplier.OfferDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.SupplierDoView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.retrofitlib.Api.BaseResultEntity;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我要报价 & 报价详情
 */

public class SupplierOfferAction extends BaseAction<SupplierDoView> {

    public SupplierOfferAction(RxAppCompatActivity activity, SupplierDoView view) {
        super(activity);
        setView(view);
    }

    public void submitOffer(OfferDto offerDto) {
        // The path is also the identifier the offer reply carries, so it must equal the first case
        // label in MessageEvent.
        request("supplier/workbench/offer", false, (httpPostService) -> requestOffer(offerDto, httpPostService));
    }

    private void requestOffer(OfferDto offerDto, HttpPostService httpPostService) {
        // The OfferDto is posted as the request body, with the access token read from shared
        // preferences at call time.
        http.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()),
                "supplier/workbench/offer", offerDto));
    }


    /**
     * This uses the same detail endpoint and id query as SupplierDetailAction, but the reply is
     * shown through showSupplierResult on this view.
     */
    public void fetchDetail(final int id) {
        request("supplier/workbench/detail", false, (httpPostService) -> requestDetail(id, httpPostService));
    }

    private void requestDetail(int id, HttpPostService httpPostService) {
        http.runHttp(httpPostService.getWithQuery("supplier/workbench/detail",
                MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id)));
    }

    /**
     * This sticky subscriber runs on the main thread, and the last sticky Action posted before
     * registration is delivered when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        final String msg = action.getMsg(action);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        // Emits one Boolean, which is true only when the transport code is 200. For example, 500
        // gives false and sends 500 to view.onError in whichever case matches.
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
                    case "supplier/workbench/offer"://提交报价
                        if (result) {
                            L.e("信息", "------- " + action.getUserData().toString());
                            Gson gson = new Gson();
                            // Only the result and message matter for an offer, so the generic
                            // BaseResultEntity is enough.
                            BaseResultEntity dto = gson.fromJson(action.getUserData().toString(), new TypeToken<BaseResultEntity>() {
                            }.getType());
                            if (dto.getResult() == 1) {
                                view.onSuccess();
                            } else {
                                handleError(dto.getResult(), action, dto.getMsg());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }


                        break;

                    case "supplier/workbench/detail"://获取待交付详情
                        if (result) {
                            L.e("信息", "------- " + action.getUserData().toString());
                            Gson gson = new Gson();
                            // The reply is parsed into the full SupplierDetailsDto because the
                            // view displays its contents.
                            SupplierDetailsDto dto = gson.fromJson(action.getUserData().toString(), new TypeToken<SupplierDetailsDto>() {
                            }.getType());
                            if (dto.getResult() == 1) {
                                view.showSupplierResult(dto);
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
     * This is reached only after transport code 200, so non-login failures show the server message
     * with code 200. Result -2 only notifies the no-login listener, if one is set.
     */
    private void handleError(int resultCode, Action action, String msg) {
        // 结果码为 -2 时通知未登录监听
        if (resultCode == -2) {
            if (null != noLoginListener)
                noLoginListener.onNoLogin();
        }else{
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
