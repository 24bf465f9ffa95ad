/*
 * Puts consumables into stock and loads the details of one consumable for a ConsumablesWarehView.
 * putInStock and loadDetail each queue a request under a string key through the inherited request
 * helper, and the matching private method builds the authenticated call and passes it to
 * httpManager. Replies return as Action objects to MessageEvent, a sticky main-thread subscriber,
 * which switches on that key. "consume/detail" is parsed into a ConsumeDetailsDto and shown.
 * "consume/putIn" is read only as a BaseDto, and the view is told when it succeeds. MessageEvent
 * receives nothing until registerEventBus has been called.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.ConsumeDetailsDto;
import com.selrolin.smarttraining.model.consume.ConsumeWarehAddPost;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ConsumablesWarehView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.model.BaseDto;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsumablesWarehAction extends BaseAction<ConsumablesWarehView> {
    public ConsumablesWarehAction(RxAppCompatActivity mActivity, ConsumablesWarehView v) {
        super(mActivity);
        setView(v);
    }

    public void putInStock(ConsumeWarehAddPost post) {
        String url = "consume/putIn";
        // The key "consume/putIn" must stay equal to the matching case in MessageEvent.
        request(url,
                false,
                httpPostService -> requestPutIn(post, httpPostService));
    }

    private void requestPutIn(ConsumeWarehAddPost post, HttpPostService httpPostService) {
        // The whole ConsumeWarehAddPost goes as the request body along with the token and path.
        // The reply is read back only as a BaseDto, so anything beyond result and msg is dropped.
        rx.Observable mObservable = httpPostService.putWithUrlBody(
                MySp.getAccessToken(MyApp.getContext()),
                "consume/putIn", post);
        httpManager.runHttp(mObservable);
    }

    private void requestDetail(String id, HttpPostService httpPostService) {
        // The id is a String here and is sent as the only query parameter, "id".
        rx.Observable mObservable = httpPostService.getWithQuery("consume/detail",
                MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", id));

        httpManager.runHttp(mObservable);
    }

    public void loadDetail(String id) {
        // The reply to this key is parsed as a ConsumeDetailsDto and goes to showConsumeDetails.
        String url = "consume/detail";
        request(url,
                false,
                httpPostService -> requestDetail(id, httpPostService));
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());

        final String msg = action.getMsg(action);

        // Reduces the single status code to one Boolean that is true exactly when it equals 200.
        // This runs at once, with no scheduler.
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
                        // Keys not listed here fall through the switch with no effect, so a reply
                        // meant for another action is ignored.
                        switch (action.getIdentifying()) {
                            case "consume/detail":
                                if (isSuccess) {
                                    ConsumeDetailsDto mObject = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ConsumeDetailsDto>() {
                                    }.getType());

                                    // A 200 status is not enough: the body must also carry result
                                    // 1, or the reply goes to handleFailure.
                                    if (mObject.getResult() == 1) {
                                        view.showConsumeDetails(mObject);
                                    } else {

                                        handleFailure(mObject.getResult(), action, mObject.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                            case "consume/putIn":
                                // On a 200 status with result 1, the view is only told that the
                                // stock was stored. No data from the body is passed on.
                                if (isSuccess) {
                                    Log.e("信息",action.getUserData().toString()+"------>");

                                    BaseDto mObject = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BaseDto>() {
                                    }.getType());

                                    if (mObject.getResult() == 1) {
                                        view.showConsumeEmpty();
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
     * Result -2 calls onNotLogin only if a listener is set. Any other result sends the server
     * message to onError with the HTTP status, which is 200 on this path, e.g. result 0 gives
     * onError(msg, 200).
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
     * With a sticky subscriber, registering also replays the most recent sticky Action already
     * posted.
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
