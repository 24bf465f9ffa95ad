/*
 * Loads the borrow history for one id and shows it on a BorrowRecordView. loadBorrowRecord passes
 * the path to requestWithCache, whose lambda sends a GET with the stored access token. The reply
 * comes back as an Action to MessageEvent, which parses it into BorrowRecordDto when the status is
 * 200. Delivery happens only while the object is registered through registerEventBus.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.borrow.BorrowRecordDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.BorrowRecordView;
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

public class BorrowRecordAction extends BaseAction<BorrowRecordView> {

    public BorrowRecordAction(RxAppCompatActivity activity, BorrowRecordView view) {
        super(activity);
        setView(view);
    }

    //    借用记录
    public void loadBorrowRecord(String id) {
        Log.d("信息", "-getAssetsRecord：-" + id + "   --> ");
        // This path is also the case label MessageEvent matches, so both must change together.
        requestWithCache("assets/borrow/record", false,
                httpPostService -> requestBorrowRecord(id, httpPostService));
    }

    private void requestBorrowRecord(String id, HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("assets/borrow/record",
                MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id)));
    }

    /**
     * EventBus invokes this on the main thread. As a sticky subscriber, it also receives the
     * latest sticky Action on registration.
     */
    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        final String msg = action.getMsg(action);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        // With one item, all() emits true only for error type 200. For 401, say, accept gets false
        // and the view gets onError(msg, 401).
        Observable
                .just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) {
                        return integer == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean returntype) {
                        L.e("信息", "输出返回结果 " + returntype);
                        switch (action.getIdentifying()) {
                            //借用记录
                            case "assets/borrow/record":
                                if (returntype) {
                                    L.e("信息", "borrowRecordDto--- " + action.getUserData().toString());
                                    BorrowRecordDto borrowRecordDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<BorrowRecordDto>() {
                                            }.getType());
                                    // Only result 1 updates the view; any other result is dropped
                                    // without calling onError.
                                    if (borrowRecordDto.getResult() == 1) {
                                        view.showBorrowRecords(borrowRecordDto);
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                        }
                    }
                });
    }

    //订阅注册
    public void registerEventBus() {
        // MessageEvent receives Actions only after this call, apart from the latest sticky one,
        // which is replayed during it.
        register(this);
    }

    //订阅注销
    public void unregisterEventBus() {
        unregister(this);
    }
}
