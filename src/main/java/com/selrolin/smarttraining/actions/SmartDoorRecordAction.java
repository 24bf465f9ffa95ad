/*
 * Loads the access-control record list and shows it through SmartDoorRecordView. loadRecords sends
 * the caller's map as query parameters through requestWithCache, and the reply Action reaches
 * MessageEvent. There it is checked for transport code 200, parsed into DoorRecordDto with Gson,
 * and shown when its result is 1. Other body results go to handleFailure, which sends -2 to
 * noLoginListener and the rest to onError.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.DoorRecordDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.SmartDoorRecordView;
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

public class SmartDoorRecordAction extends BaseAction<SmartDoorRecordView> {
    public SmartDoorRecordAction(RxAppCompatActivity activity, SmartDoorRecordView view) {
        super(activity);
        setView(view);
    }

    /**
     * The raw Map from the caller is passed on as the query, unchanged.
     */
    private void requestRecordList(Map map, HttpPostService myApiService) {
        httpRunner.runHttp(myApiService.getWithQuery("smart/access/control/recordList", MySp.getAccessToken(MyApp.getContext()), map));
    }

    /**
     * The params are sent exactly as given; no paging or key checks are added here.
     */
    public void loadRecords(Map<String, String> params) {
        requestWithCache("smart/access/control/recordList", false, myApiService -> requestRecordList(params, myApiService));
    }


    /**
     * With sticky = true, a matching Action posted before registration is still delivered; MAIN
     * keeps the view calls on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + "" + " action.getErrorType() : " + action.getErrorType());
        // Used only for transport failures; failures reported in the body carry the DTO's msg.
        final String msg = action.getMsg(action);
        // This emits one Boolean that is true only when the error type is 200; for example, 500
        // gives false.
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {
                return isSuccess(integer);
            }

            public boolean isSuccess(Integer integer) {
                return integer == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                handleResult(o);
            }

            public void handleResult(Boolean success) {
                L.e("xx", "输出返回结果 " + success);
                // Any identifying string other than the two below is ignored.
                switch (action.getIdentifying()) {
                    case "smart/access/control/recordList":
                        if (success) {
                            DoorRecordDto doorRecordDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<DoorRecordDto>() {
                            }.getType());
                            // A result of 1 is the only success code; any other value goes to
                            // handleFailure.
                            if (doorRecordDto.getResult() == 1) {
                                view.showDoorRecord(doorRecordDto);
                            } else {
                                handleFailure(doorRecordDto.getResult(), action, doorRecordDto.getMsg());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    // This class never requests the electric box record path, yet it still handles
                    // that path's replies, though only failures reach the view.
                    case "smart/access/elc/recordList":
                        if (success) {
                            // a successful electric box record list updates nothing here
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                }
            }


        });
    }

    /**
     * -2 calls noLoginListener only when it is not null, and the view is then left alone. Any
     * other code reaches onError with the server's message.
     */
    private void handleFailure(int result, Action action, String message) {
        if (result == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(message, action.getErrorType());
        }
    }

    /**
     * Registers this object with the base class so that MessageEvent can receive replies.
     */
    @Override
    public void registerBus() {
        register(this);
    }

    @Override
    public void unregisterBus() {
        unregister(this);
    }
}
