/*
 * Fetches and edits access-control data through the "equipment/accessControl" and
 * "equipment/editAccessControl" endpoints, reporting to a LessionControlView. Each public method
 * posts the caller's map under its own identifier. The reply returns as an Action to MessageEvent,
 * which reduces the error type to a success flag and parses the JSON into a DTO chosen by
 * identifier. A result of 1 shows the details or signals a finished edit, -2 notifies the no-login
 * listener, and other results or transport failures go to view.onError.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.AccessControlDetailDto;
import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.LessionControlView;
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

public class LessionControlAction extends BaseAction<LessionControlView> {
    public LessionControlAction(RxAppCompatActivity mContex, LessionControlView theView) {
        super(mContex);
        setView(theView);
    }

    public void loadAccessControl(Map<String,String> accessPostMap) {
        // The identifier must equal the "equipment/accessControl" case in MessageEvent for the
        // details to be parsed.
        request("equipment/accessControl", false, service -> postAccessControl(accessPostMap, service));
    }

    private void postAccessControl(Map accessPostMap,HttpPostService service) {
        // Sends the caller's map through postWithMapBody, with the token first and the path last.
        http.runHttp(service.postWithMapBody(MySp.getAccessToken(MyApp.getContext()), accessPostMap, "equipment/accessControl"));
    }


    /**
     * The edit map is typed Map<Object, Object>, so its values need not be strings, unlike the map
     * for loadAccessControl.
     */
    public void editAccessControl(Map<Object, Object> objectObjectMap) {
        request("equipment/editAccessControl", false, service -> postEditAccessControl(objectObjectMap, service));
    }

    /**
     * Takes a raw Map so the Object-keyed map passes through to postWithMapBody unchanged.
     */
    private void postEditAccessControl(Map objectObjectMap,HttpPostService service) {
        http.runHttp(service.postWithMapBody(MySp.getAccessToken(MyApp.getContext()),
                objectObjectMap,
                "equipment/editAccessControl"));
    }


    /**
     * Sticky delivery replays the last posted Action when this object registers. MAIN keeps view
     * calls on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String msg = action.getMsg(action);
        // all() over one item emits one Boolean: true only for error type 200.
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
                        L.e("xx", "输出返回结果 " + isSuccess);
                        // Each case handles one of the two identifiers requested above; any other
                        // identifier reaches default.
                        switch (action.getIdentifying()) {
                            case "equipment/accessControl":
                                if (isSuccess) {
                                    // The payload must be JSON that Gson maps onto
                                    // AccessControlDetailDto. Only result 1 shows the details.
                                    AccessControlDetailDto accessControlDetailDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<AccessControlDetailDto>() {
                                    }.getType());

                                    if (accessControlDetailDto.getResult() == 1) {
                                        view.showAccessControlDetail(accessControlDetailDto);
                                    } else {
                                        //处理登录情况
                                        handleResultError(accessControlDetailDto.getResult(), action, accessControlDetailDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }

                                break;
                            case "equipment/editAccessControl":
                                if (isSuccess) {
                                    // The edit reply is read as a ReturnDto, and only its result
                                    // and msg are used. On success showAccessControlEmpty is
                                    // called with no data.
                                    ReturnDto accessControlDetailDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ReturnDto >() {
                                    }.getType());
                                    if (accessControlDetailDto.getResult() == 1) {
                                        view.showAccessControlEmpty();
                                    } else {
                                        //处理登录情况
                                        handleResultError(accessControlDetailDto.getResult(), action, accessControlDetailDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }

                                break;
                            // Replies for identifiers this class never requests are ignored.
                            default:
                                break;
                        }
                    }
                });
    }


    /**
     * 1.处理登录状态.
     */
    private void handleResultError(int result, Action action, String msg) {
        // Result -2 calls noLoginListener only when one is set, and no error reaches the view. Any
        // other result, for example 0 with msg "m", becomes view.onError("m", 200).
        if (result == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(msg, action.getErrorType());
        }
    }


    public void registerEventBus() {
        // Replies reach MessageEvent only while registered; pair this with unregisterEventBus.
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }
}
