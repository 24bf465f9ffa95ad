/*
 * Loads a purchase offer's detail and submits the chosen offer, showing the replies on an
 * OfferDetailView. fetchOffer and pitchOn pass a tag and a lambda to requestWithCache. The lambda
 * sends a GET or a POST with the stored access token, and MessageEvent matches the reply by its
 * tag. In both success branches here, the only check is that the parsed DTO is non-null; no result
 * code is examined.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.consume.OfferDetailDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.OfferDetailView;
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

public class OfferDetailAction extends BaseAction<OfferDetailView> {

    public OfferDetailAction(RxAppCompatActivity activity, OfferDetailView view) {
        super(activity);
        setView(view);
    }

    //获取报价详情
    public void fetchOffer(String payload) {
        Log.e("信息", payload + "*---");
        requestWithCache("consume/purchase/findOffer", false, service -> requestOffer(payload, service));
    }

    private void requestOffer(String payload, HttpPostService service) {
        // The query holds a single pair, e.g. id=42, and the token is read from preferences at
        // send time.
        http.runHttp(service.getWithQuery("consume/purchase/findOffer", MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", payload)));
    }

    //选定报价
    public void pitchOn(String id ,int consumeTeacherId) {
        Log.e("信息", id + "*---");
        requestWithCache("consume/purchase/pitchOn", false, service -> requestPitchOn(id,consumeTeacherId, service));
    }

    private void requestPitchOn(String id ,int consumeTeacherId, HttpPostService service) {
        // Both values go into one map built from key/value pairs, e.g. id="7" and
        // consumeTeacherId=3, and that map is sent as the body.
        http.runHttp(service.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "consume/purchase/pitchOn",
                (Object) CollectionsUtils.changeMapToNet("id",id,"consumeTeacherId", consumeTeacherId)));
    }

    /**
     * Sticky, main-thread delivery lets a reply posted before registration still arrive, and it
     * keeps view calls on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        final String msg = action.getMsg(action);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        // Emits true only when the error type equals 200. Any other type goes straight to
        // view.onError with msg.
        Observable.just(action.getErrorType())
                .all(new Predicate() {
                    @Override
                    public boolean test(Object o) {
                        return isOk((Integer) o);
                    }

                    public boolean isOk(Integer value) {
                        return value == 200;
                    }
                })
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean isOk) {
                        L.e("信息", "输出返回结果 " + isOk);
                        switch (action.getIdentifying()) {
                            //报价详情
                            case "consume/purchase/findOffer":
                                if (isOk) {
                                    L.e("信息", "------- " + action.getUserData().toString());
                                    // Gson yields null for an empty body, and the null check below
                                    // sends that case to onError. Any non-null DTO is shown,
                                    // whatever result it carries.
                                    OfferDetailDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<OfferDetailDto>() {
                                    }.getType());
                                    if (dto != null) {
                                        view.showOfferDetail(dto);
                                    } else {
                                        view.onError(msg, action.getErrorType());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                            //选定报价
                            case "consume/purchase/pitchOn":
                                if (isOk) {
                                    L.e("信息", "------- " + action.getUserData().toString());
                                    // The same null-only check applies here: a parsed MsgBeaDto is
                                    // always passed to showOfferMessage.
                                    MsgBeaDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<MsgBeaDto>() {
                                    }.getType());
                                    if (dto != null) {
                                        view.showOfferMessage(dto);
                                    } else {
                                        view.onError(msg, action.getErrorType());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;

                        }

                    }
                });

    }

    /**
     * A result of -2 calls the no-login listener if one is set. Any other result shows msg with
     * the action's error type.
     */
    private void handleResultError(int error, Action action, String msg) {
        if (error == -2) {
            if (noLoginListener != null)
                noLoginListener.onNoLogin();
        } else {
            view.onError(msg, action.getErrorType());
        }
    }

    @Override
    public void registerBus() {
        register(this);
    }

    @Override
    public void unregisterBus() {
        unregister(this);
    }
}
