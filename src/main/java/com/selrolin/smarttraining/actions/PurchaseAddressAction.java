/*
 * Submits a new delivery address together with a purchase put-in record, and reports the outcome.
 * submitAddress queues one request keyed by ADDRESSANDPUTIN. Its lambda posts the given
 * PurchasePutInPost with the current access token. The reply arrives as an Action on the event
 * bus, and MessageEvent parses it and calls showAddressResult or onError.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.consume.PurchasePutInPost;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.PurchaseAddressView;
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

/**
 * 填写收货新地址
 */

public class PurchaseAddressAction extends BaseAction<PurchaseAddressView> {
    public PurchaseAddressAction(RxAppCompatActivity context, PurchaseAddressView purchaseAddressView) {
        super(context);
        this.setView(purchaseAddressView);
    }

    /**
     * 填写收货新地址
     */
    private static final String ADDRESSANDPUTIN = "consume/purchase/addressAndPutIn";

    public void submitAddress(PurchasePutInPost purchasePutInPost) {
        // The key passed here is the one MessageEvent matches to reach the address branch.
        requestWithCache(ADDRESSANDPUTIN, false,
                (service) -> postAddressAndPutIn(purchasePutInPost, service));
    }

    private void postAddressAndPutIn(PurchasePutInPost purchasePutInPost, HttpPostService service) {
        // The DTO is posted as the request body to ADDRESSANDPUTIN, with the token read at call
        // time.
        http.runHttp(service.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), ADDRESSANDPUTIN, purchasePutInPost));
    }


    /**
     * Sticky and main-thread: a reply posted before registration is still handled, and view calls
     * run on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String msg = action.getMsg(action);
        // Emits one Boolean, true only when the error type is 200; anything else goes straight to
        // onError with the action's message.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer == 200;
                    }
                }).subscribe(new Consumer<Boolean>() {
            // res: 错误码是否为200
            @Override
            public void accept(Boolean res) throws Exception {
                L.e("xx", "输出返回结果 " + res);
                switch (action.getIdentifying()) {
                    //领用地址
                    case ADDRESSANDPUTIN:
                        if (res) {
                            final MsgBeaDto msgBeaDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<MsgBeaDto>() {
                            }.getType());
                            // Success here depends only on parsing giving an object, not on a
                            // result field. Gson returns null for an empty body, which leads to
                            // onError.
                            if (msgBeaDto != null) {
                                view.showAddressResult(msgBeaDto);
                            } else {
                                view.onError(msg, action.getErrorType());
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

    private void handleErrorResult(int resultCode, Action action, String msg) {
        if (resultCode == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(msg, action.getErrorType());
        }
    }

    public void registerBus() {
        // Registration is needed before MessageEvent can receive the address reply.
        register(this);
    }


    public void unregisterBus() {
        unregister(this);
    }
}
