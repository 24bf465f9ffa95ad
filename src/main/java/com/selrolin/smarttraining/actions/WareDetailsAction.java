/*
 * Drives a purchase detail screen. It loads one purchase by id, submits an address-and-put-in
 * post, and submits an audit, reporting each reply to PurchaseDetailsView. The detail load goes
 * through request, while the two posts go through requestWithCache. All three use their endpoint
 * string as the key that MessageEvent switches on. The three reply branches judge success
 * differently, so a change to one doesn't carry over to the others.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.PurchaseDetailsDto;
import com.selrolin.smarttraining.model.borrow.BorrowAuditDto;
import com.selrolin.smarttraining.model.consume.PurchasePutInPost;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.PurchaseDetailsView;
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

public class WareDetailsAction extends BaseAction<PurchaseDetailsView> {
    public WareDetailsAction(RxAppCompatActivity context, PurchaseDetailsView view) {
        super(context);
        setView(view);
    }

    public void submitAddressAndPutIn(PurchasePutInPost beanPost) {
        // beanPost is captured by the lambda and sent as the request body once a service is
        // supplied.
        requestWithCache("consume/purchase/addressAndPutIn", false, a -> {
            sendAddressAndPutIn(beanPost, a);
        });
    }

    private void sendAddressAndPutIn(PurchasePutInPost beanPost, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "consume/purchase/addressAndPutIn", beanPost));
    }

    private void loadPurchaseDetail(int id, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.getWithQuery("consume/purchase/detail", MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id)));
    }

    public void requestPurchaseDetail(int id) {
        // Uses request instead of requestWithCache, unlike the two submit methods in this class.
        request("consume/purchase/detail", a -> {
            loadPurchaseDetail(id, a);
        });
    }

    public void auditPurchase(BorrowAuditDto borrowAuditDto) {
        requestWithCache("consume/purchase/audit", false, a -> {
            sendPurchaseAudit(borrowAuditDto, a);
        });
    }

    private void sendPurchaseAudit(BorrowAuditDto borrowAuditDto, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "consume/purchase/audit", borrowAuditDto));
    }

    /**
     * A sticky subscriber that runs on the main thread; the all(...) Boolean is true only when the
     * error type is 200.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String error = action.getMsg(action);
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {
                return integer == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                L.e("xx", "输出返回结果 " + aBoolean);
                switch (action.getIdentifying()) {
                    case "consume/purchase/addressAndPutIn":
                        if (aBoolean) {
                            MsgBeaDto bean = new Gson().fromJson(action.getUserData().toString(), new TypeToken<MsgBeaDto>() {
                            }.getType());
                            // Any non-null body goes to showPurchaseError whatever its result
                            // code. Gson returns null for an empty or literal null body, and that
                            // case falls back to view.onError with the transport message.
                            if (bean != null) view.showPurchaseError(bean);
                            else view.onError(error, action.getErrorType());
                        } else {
                            view.onError(error, action.getErrorType());
                        }
                        break;
                    case "consume/purchase/detail":
                        if (aBoolean) {
                            PurchaseDetailsDto bean = new Gson().fromJson(action.getUserData().toString(), new TypeToken<PurchaseDetailsDto>() {
                            }.getType());
                            // Result 1 shows the details; other codes go to handleResultError.
                            if (bean.getResult() == 1)
                                view.showPurchaseDetails(bean);
                            else handleResultError(bean.getResult(), action, bean.getMsg());
                        } else {
                            view.onError(error, action.getErrorType());
                        }
                        break;
                    case "consume/purchase/audit":
                        if (aBoolean) {
                            Log.e("信息", action.getUserData().toString() + "---");
                            MsgBeaDto msgBeaDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<MsgBeaDto>() {
                            }.getType());
                            // Only result 1 returns early after showPurchaseResult. A non-200
                            // reply, or a 200 reply with any other result, drops through to
                            // view.onError with the transport message, not msgBeaDto's own
                            // message.
                            if (msgBeaDto.getResult() == 1) {// 返回成功 通知更新
                                view.showPurchaseResult(msgBeaDto);
                                return;
                            }
                        }
                        view.onError(error, action.getErrorType());
                        break;
                }
            }
        });
    }

    /**
     * A result of -2 reaches only noLoginListener, if one is set; other codes show msg with error
     * type 200. Only the detail branch calls this.
     */
    private void handleResultError(int result, Action action, String msg) {
        if (result == -2) {

            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else
            view.onError(msg, action.getErrorType());
    }

    /**
     * Pair with unregisterEvents so replies stop when the screen ends.
     */
    @Override
    public void registerEvents() {
        register(this);
    }

    @Override
    public void unregisterEvents() {
        unregister(this);
    }
}
