/*
 * Fetches one page of consumable usage records and hands the parsed result to a ConsumeRecordView.
 * loadRecordPage queues a request keyed "consume/record" through the inherited request helper, and
 * fetchRecordPage builds the authenticated HTTP call and passes it to httpManager. The reply comes
 * back as an Action to MessageEvent, a sticky EventBus subscriber on the main thread, which
 * receives nothing until registerEventBus has been called. MessageEvent turns the status code into
 * a success flag, parses the body into a ConsumeRecordDto and sends it to the view, the
 * not-logged-in listener or the error path.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.ConsumeRecordDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ConsumeRecordView;
import com.selrolin.smarttraining.util.Constanst;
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

public class ConsumablesRecordAction extends BaseAction<ConsumeRecordView> {
    public ConsumablesRecordAction(RxAppCompatActivity mActivity, ConsumeRecordView v) {
        super(mActivity);
        setView(v);
    }

    public void loadRecordPage(int pageNo, int id) {
        String url = "consume/record";
        // The key "consume/record" must match the case label in MessageEvent, or the reply is
        // never routed to the view.
        request(url,
                false,
                httpPostService -> fetchRecordPage(pageNo, id, httpPostService));
    }

    private void fetchRecordPage(int pageNo, int id, HttpPostService httpPostService) {
        // Sends pageNo, the shared Constanst.pageSize and the record id as query parameters with
        // the stored access token, so pageNo 2 asks for the second block of pageSize records.
        rx.Observable mObservable = httpPostService.getWithQuery("consume/record",
                MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("pageNo", pageNo, "pageSize", Constanst.pageSize, "id", id));

        httpManager.runHttp(mObservable);
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());

        final String msg = action.getMsg(action);

        // Observable.just emits the single status code and all() reduces it to one Boolean, so
        // isSuccess is true exactly when the status is 200. No scheduler is set, so the consumer
        // runs at once on the calling main thread.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer == 200;
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        boolean isSuccess = (boolean) o;
                        L.e("xx", "输出返回结果 " + isSuccess);
                        switch (action.getIdentifying()) {
                            case "consume/record":
                                // Success has two levels: a 200 status still needs result 1 in the
                                // body before the records are shown.
                                if (isSuccess) {
                                    ConsumeRecordDto mObject = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ConsumeRecordDto>() {
                                    }.getType());

                                    if (mObject.getResult() == 1) {
                                        view.showConsumeRecords(mObject);
                                    } else {

                                        handleFailure(mObject.getResult(), action, mObject.getMsg());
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
     * Handles body-level failure. Result -2 calls onNotLogin only if a listener is set, and does
     * nothing otherwise. Any other result passes the server message to onError with the HTTP
     * status, which is always 200 here because only 200 responses reach this method, e.g. result 0
     * gives onError(msg, 200).
     */
    private void handleFailure(int errorType, Action action, String mg) {

        if (errorType == -2) {
            if (notLoginListener != null) {
                notLoginListener.onNotLogin();
            }
        } else {
            view.onError(mg, action.getErrorType());
        }
    }

    /**
     * Because the subscriber is sticky, registering also delivers the most recent sticky Action
     * already posted.
     */
    @Override
    public void registerEventBus() {
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
}
