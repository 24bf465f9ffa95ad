/*
 * Loads purchase, put-in, audit and consume-apply lists, and submits a put-in form, for a
 * BasePurchaseView. Each load or submit method wraps a private send method in an HttpCode
 * callback, and the send method runs the request through httpRunner with the access token from
 * MySp. The five list endpoints are GET queries; the put-in form is a POST body. Replies come back
 * as Action events to MessageEvent. There they are parsed with Gson and routed to showPurchase,
 * showMessage, handleError or view.onError by endpoint path.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.consume.PurchasePutInPost;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.model.purchase.PurchaseDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.BasePurchaseView;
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

public class BasePurchaseAction extends BaseAction<BasePurchaseView> {


    /**
     * Passes the activity to BaseAction and stores the view that the reply handlers call.
     */
    public BasePurchaseAction(RxAppCompatActivity activity, BasePurchaseView participateView) {
        super(activity);
        setView(participateView);
    }

    /**
     * 购置管理列表
     * @param params
     */
    public void loadPurchaseList(final Map<String, String> params) {
        // Logs each query parameter before sending; the map is passed on unchanged.
        for(Object obj : params.entrySet()){
            Map.Entry entry=(Map.Entry)obj;
            Log.e("信息","key= " + entry.getKey() + " and value= " + entry.getValue());
        }
        // Uses request rather than requestWithCache. The key must match both the path in
        // sendPurchaseList and the case label in MessageEvent.
        request("consume/purchase/list", new HttpCode() {
            @Override
            public void requestHttp(HttpPostService httpPostService) {
                sendPurchaseList(params, httpPostService);
            }
        });
    }

    private void sendPurchaseList(Map params, HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("consume/purchase/list", MySp.getAccessToken(MyApp.getContext()), params));
    }

    private void sendPutInList(Map params, HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("consume/purchase/putInList", MySp.getAccessToken(MyApp.getContext()), params));
    }

    /**
     * 入库管理列表
     * @param params
     */
    public void loadPutInList(final Map<String, String> params) {
        // params is captured by the anonymous HttpCode and used only when requestHttp runs.
        request("consume/purchase/putInList", new HttpCode() {
            @Override
            public void requestHttp(HttpPostService httpPostService) {
                sendPutInList(params, httpPostService);
            }
        });
    }

    private void sendPurchaseAuditList(Map params, HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("consume/purchase/auditList", MySp.getAccessToken(MyApp.getContext()), params));
    }

    /**
     * 采购申请审批列表
     * @param params
     */
    public void loadPurchaseAuditList(final Map<String, String> params) {
        request("consume/purchase/auditList", new HttpCode() {
            @Override
            public void requestHttp(HttpPostService httpPostService) {
                sendPurchaseAuditList(params, httpPostService);
            }
        });
    }

    private void sendConsumeApplyAuditList(Map params, HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("consume/consumeApply/auditList", MySp.getAccessToken(MyApp.getContext()), params));
    }

    /**
     * 物品领用申请审批列表
     * @param params
     */
    public void loadConsumeApplyAuditList(final Map<String, String> params) {
        request("consume/consumeApply/auditList", new HttpCode() {
            @Override
            public void requestHttp(HttpPostService httpPostService) {
                sendConsumeApplyAuditList(params, httpPostService);
            }
        });
    }

    /**
     * 物品领用申请列表
     * @param params
     */
    public void loadConsumeApplyList(final Map<String, String> params) {
        for(Object obj : params.entrySet()){
            Map.Entry entry=(Map.Entry)obj;
            Log.e("信息","key= " + entry.getKey() + " and value= " + entry.getValue());
        }
        request("consume/consumeApply/list", new HttpCode() {
            @Override
            public void requestHttp(HttpPostService httpPostService) {
                sendConsumeApplyList(params, httpPostService);
            }
        });
    }

    private void sendConsumeApplyList(Map params, HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("consume/consumeApply/list", MySp.getAccessToken(MyApp.getContext()), params));
    }

    /**
     * 入库
     *
     * @param put
     */
    public void submitAddressAndPutIn(final PurchasePutInPost put) {
        // Uses requestWithCache with false, unlike the list loaders above, which use request. The
        // key matches the addressAndPutIn case in MessageEvent.
        requestWithCache("consume/purchase/addressAndPutIn", false, new HttpCode() {
            @Override
            public void requestHttp(HttpPostService httpPostService) {
                sendAddressAndPutIn(put, httpPostService);
            }
        });
    }

    private void sendAddressAndPutIn(PurchasePutInPost put, HttpPostService httpPostService) {
        // postWithUrlBody takes the token first and the path second, the reverse of getWithQuery,
        // and sends put as the body.
        httpRunner.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()),"consume/purchase/addressAndPutIn", put));
    }


    /**
     * A sticky subscription delivered on the main thread, so a reply posted while this object was
     * unregistered still arrives once it registers. Identifiers not listed in the switch are
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        // msg is read up front so that both failure branches can report it.
        final String msg = action.getMsg(action);
        // Emits one Boolean, o, which is true only when the transport status equals 200. For
        // example, 200 makes it true and 401 makes it false.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer == 200;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                L.e("xx", "输出返回结果 " + o);
                switch (action.getIdentifying()) {
                    // All five list endpoints share PurchaseDto and showPurchase, so the view
                    // receives the same DTO type whichever list was requested.
                    case "consume/purchase/list":
                    case "consume/purchase/putInList":
                    case "consume/purchase/auditList":
                    case "consume/consumeApply/auditList":
                    case "consume/consumeApply/list":
                        if (o) {
                            PurchaseDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<PurchaseDto>() {
                            }.getType());
                            if (dto.getResult() == 1) {
                                BasePurchaseAction.this.view.showPurchase(dto);
                            } else {
                                handleError(dto.getResult(), action,dto.getMsg());
                            }
                        } else {
                            BasePurchaseAction.this.view.onError(msg, action.getErrorType());
                        }
                        break;
                    // The put-in reply is parsed as a MsgBeaDto, and on result 1 it reaches the
                    // view through showMessage.
                    case "consume/purchase/addressAndPutIn":// 入库
                        if (o) {
                            MsgBeaDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<MsgBeaDto>() {
                            }.getType());
                            if (dto.getResult() == 1) {
                                BasePurchaseAction.this.view.showMessage(dto);
                            } else {
                                handleError(dto.getResult(), action,dto.getMsg());
                            }
                        } else {
                            BasePurchaseAction.this.view.onError(msg, action.getErrorType());
                        }

                        break;
                }

            }
        });
    }

    /**
     * A result of -2 triggers noLoginListener if it is set and is otherwise dropped. Any other
     * non-1 result is shown through view.onError with the server's message.
     */
    private void handleError(int code, Action action,String s) {
        if (code == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(s, action.getErrorType());
        }
    }


    @Override
    public void registerEventBus() {
        // MessageEvent gets Action events only while registered; unregisterEventBus reverses this.
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }


}
