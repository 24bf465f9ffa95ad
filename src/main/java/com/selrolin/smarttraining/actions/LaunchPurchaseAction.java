/*
 * Loads purchase audit data and submits new purchases, reporting both to a LaunchPurchaseView.
 * loadPurchaseAudit and submitPurchase start requests whose replies come back as Actions to
 * MessageEvent. There the error type becomes a success flag and the identifier picks the DTO to
 * parse. No result is routed to a no-login listener: a failed submission goes straight to
 * view.onError, and a failed audit result shows nothing.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.consume.LaunchPurchasePost;
import com.selrolin.smarttraining.model.consume.PurchaseAuditDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.LaunchPurchaseView;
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

public class LaunchPurchaseAction extends BaseAction<LaunchPurchaseView> {
    public LaunchPurchaseAction(RxAppCompatActivity mContex, LaunchPurchaseView theView) {
        super(mContex);
        setView(theView);
    }

    public void loadPurchaseAudit() {
        // This identifier must match the "consume/purchase/findAudit" case label in MessageEvent.
        request("consume/purchase/findAudit", false, service -> postPurchaseAudit(service));
    }

    private void postPurchaseAudit(HttpPostService service) {
        // Sends only the access token and path through service.getUrl, with no body.
        http.runHttp(service.getUrl(MySp.getAccessToken(MyApp.getContext()), "consume/purchase/findAudit"));
    }

    public void submitPurchase(LaunchPurchasePost launchPurchasePost) {
        // The identifier ties the reply to the "consume/purchase/addPurchase" case below.
        request("consume/purchase/addPurchase", false, service -> postPurchase(launchPurchasePost, service));
    }

    private void postPurchase(LaunchPurchasePost launchPurchasePost, HttpPostService service) {
        // The LaunchPurchasePost object is passed as the body after the path.
        http.runHttp(service.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "consume/purchase/addPurchase", launchPurchasePost));
    }


    /**
     * Sticky delivery replays the last posted Action on registration. MAIN runs the view updates
     * on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        String msg = action.getMsg(action);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        // The single-item all() emits one Boolean, true only when the error type is 200.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return isSuccess(integer);
                    }

                    private boolean isSuccess(Integer errorType) {
                        return errorType == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        handleResult(aBoolean);
                    }

                    private void handleResult(Boolean isSuccess) {
                        L.e("信息", "输出返回结果 " + isSuccess);
                        switch (action.getIdentifying()) {
                            case "consume/purchase/findAudit":
                                if (isSuccess) {
                                    L.e("信息", "------- "+action.getUserData().toString());
                                    PurchaseAuditDto purchaseAuditDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<PurchaseAuditDto>() {
                                    }.getType());

                                    // Other results are ignored here
                                    if (purchaseAuditDto.getResult() == 1) {
                                        // For a result other than 1 the view receives neither data
                                        // nor an error, so the screen stays as it was.
                                        view.showPurchaseAudit(purchaseAuditDto);
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }

                                break;
                            case "consume/purchase/addPurchase":
                                if (isSuccess) {
                                    L.e("信息", "------- "+action.getUserData().toString());
                                    MsgBeaDto msgBeaDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<MsgBeaDto>() {
                                    }.getType());

                                    // A result other than 1 reports msg from action.getMsg rather
                                    // than msgBeaDto.getMsg(), with error type 200. A result of -2
                                    // is shown the same way as any other failure.
                                    if (msgBeaDto.getResult() == 1) {
                                        view.showMessage(msgBeaDto);
                                    } else {
                                        view.onError(msg, action.getErrorType());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }

                                break;

                            // Actions for identifiers this class never requests are dropped.
                            default:
                                break;
                        }
                    }
                });
    }




    public void registerEventBus() {
        // MessageEvent only receives replies after this call; pair it with unregisterEventBus.
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }
}
