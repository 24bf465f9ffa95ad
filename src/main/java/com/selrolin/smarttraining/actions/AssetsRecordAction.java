/*
 * Loads the usage record list for one asset id and hands it to an AssetsRecordView.
 * getAssetsRecord starts the request through requestWithCache. The answer arrives at MessageEvent,
 * which registerSelf must have subscribed, and handleResponse parses it into AssetsRecordDto.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.property.AssetsRecordDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.AssetsRecordView;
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

// 领用记录列表

public class AssetsRecordAction extends BaseAction<AssetsRecordView> {
    public AssetsRecordAction(RxAppCompatActivity activity, AssetsRecordView view) {
        super(activity);
        setView(view);
    }

    /**
     * The id is logged and then sent as the single query parameter "id".
     */
    public void getAssetsRecord(String id) {
        Log.d("信息","-getAssetsRecord："+"-" + id + "   --> ");
        requestWithCache("assets/record", false, httpPostService -> requestAssetsRecord(id, httpPostService));
    }

    private void requestAssetsRecord(String id, HttpPostService httpPostService) {
        httpManager.runHttp(httpPostService.getWithQuery("assets/record", MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", id)));
    }

    /**
     * The flag is true only when the event's error type is 200. The handler runs on the main
     * thread and also takes the last sticky Action.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action event) {
        final String msg = event.getMsg(event);
        L.e("信息", "MessageEvent输出返回结果 " + msg);
        Observable.just(event.getErrorType()).all((Predicate<Integer>) integer -> isOk(integer))
                .subscribe((Consumer<Boolean>) flag -> handleResponse(event, msg, flag));

    }

    private boolean isOk(Integer integer) {
        return integer == 200;
    }

    /**
     * Only "assets/record" is handled. A true flag with result 1 shows the records, other results
     * go to handleResultError, and a false flag reports msg to the view.
     */
    private void handleResponse(Action event, String msg, boolean flag) {
        L.e("信息","输出返回结果 " + flag);

        switch (event.getIdentifying()) {
            case "assets/record":
                if (flag) {
                    AssetsRecordDto dto = new Gson().fromJson(event.getUserData().toString(), new TypeToken<AssetsRecordDto>() {
                    }.getType());
                    L.e("信息","AssetsRecordDto--- " + dto.toString());
                    if (dto.getResult() == 1) {
                        view.showAssetsRecords(dto);
                    } else
                        handleResultError(dto.getResult(), event, dto.getMsg());
                } else {
                    view.onError(msg, event.getErrorType());
                }
                break;
        }

    }

    /**
     * A result of -2 calls the no-login listener if one is set and skips the view; any other
     * result shows the server message.
     */
    private void handleResultError(int result, Action event, String msg) {
        if (result == -2) {
            if (noLoginListener != null)
                noLoginListener.onNoLogin();
        } else
            view.onError(msg, event.getErrorType());

    }

    public void unregisterSelf() {
        unregister(this);
    }

    /**
     * Subscribes this object so MessageEvent starts receiving answers.
     */
    public void registerSelf() {
        register(this);
    }
}
