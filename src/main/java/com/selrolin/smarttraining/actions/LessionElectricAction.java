/*
 * Loads an electric box's details and saves edits to it, then reports each reply to the view. Each
 * request method hands a lambda to requestWithCache under its endpoint string, and the lambda
 * sends the call through httpRunner with the access token. Replies arrive as Action events in
 * MessageEvent on the main thread. There the transport code is checked first, then the body's
 * result field, with -2 sent to noLoginListener.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.ElectricBoxDetailDto;
import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.LessionElectricView;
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

/**
 * The view set in the constructor receives every success and error callback from this class.
 */
public class LessionElectricAction extends BaseAction<LessionElectricView> {

    public LessionElectricAction(RxAppCompatActivity rxAppCompatActivity, LessionElectricView lessionElectricView) {
        super(rxAppCompatActivity);
        setView(lessionElectricView);
    }

    /**
     * This is a GET; params become query values, and the token is read through MySp when the call
     * is made.
     */
    private void sendElectricBox(Map params, HttpPostService service) {
        rx.Observable observable = service.getWithQuery("equipment/electricBox", MySp.getAccessToken(MyApp.getContext()), params);
        httpRunner.runHttp(observable);
    }

    /**
     * The action string equals the case label in MessageEvent that parses ElectricBoxDetailDto, so
     * the two must stay in step.
     */
    public void  requestElectricBox(Map<String, String> params) {
        //执行网络操作的方法名
        String action = "equipment/electricBox";
        requestWithCache(action, false, HttpPostService -> sendElectricBox(params,HttpPostService));
    }


    /**
     * The edit is a POST with the whole map as the body. Token first, path last is the argument
     * order postWithMapBody expects here.
     */
    private void sendEditElectricBox(Map params, HttpPostService service) {
        rx.Observable observable = service.postWithMapBody(MySp.getAccessToken(MyApp.getContext()),
                params, "equipment/editElectricBox");
        httpRunner.runHttp(observable);
    }

    /**
     * The map is typed Object to Object so values need not be strings; it is passed on to the body
     * unchanged.
     */
    public void  requestEditElectricBox(Map<Object, Object> params) {
        //执行网络操作的方法名
        String action = "equipment/editElectricBox";
        requestWithCache(action, false, HttpPostService -> sendEditElectricBox(params,HttpPostService));
    }



    //接收信息的方法，@Subscribe注解必写，用于表示这是一个订阅者方法，threadMode定义这个方法在哪个线程里执行，常用的是MAIN和ASYNC
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());

        final String msg = action.getMsg(action);
        // The single Boolean from all() is true only for transport code 200. It is computed
        // synchronously on the main thread before the switch runs.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer e) throws Exception {
                        return e == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean e) throws Exception {
                        L.e("xx", "输出返回结果 " + e);
                        // Identifiers from other screens match no case and are ignored.
                        switch (action.getIdentifying()) {

                            //电闸/电表请求
                            case "equipment/electricBox":
                                // For example, transport 200 with result 1 shows the detail.
                                // Result -2 calls noLoginListener. Any other result goes to
                                // onError with the body message.
                                if (e) {
                                    ElectricBoxDetailDto electricBoxDetailDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<ElectricBoxDetailDto>() {
                                    }.getType());
                                    if (electricBoxDetailDto.getResult() == 1) {
                                        view.showElectricBoxDetail(electricBoxDetailDto);
                                    } else {
                                        handleResultError(electricBoxDetailDto.getResult(), action, electricBoxDetailDto.getMsg());
                                    }

                                }  else {
                                    view.onError(msg,action.getErrorType());
                                }
                                break;

                            //编辑电表
                            case "equipment/editElectricBox":
                                if (e) {
                                    ReturnDto returnDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>() {
                                    }.getType());
                                    // A successful edit returns only a ReturnDto result, so the
                                    // view is told through showElectricEmpty with no data.
                                    if (returnDto.getResult() == 1) {
                                        view.showElectricEmpty();
                                    } else {
                                        handleResultError(returnDto.getResult(), action, returnDto.getMsg());
                                    }

                                }  else {
                                    view.onError(msg,action.getErrorType());
                                }
                                break;
                        }

                    }
                });

    }

    /**
     * This routes non-1 body results: -2 goes to noLoginListener if set and is ignored otherwise,
     * and the rest go to onError with code 200.
     */
    private void handleResultError(int result,Action action,String message) {
        if (result == -2) {//未登录或登录失效
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(message,action.getErrorType());
        }
    }


    /**
     * 注册事件
     */
    public void registerEventBus(){
        // Registration is needed before any reply can reach MessageEvent; the sticky subscriber
        // may get the last sticky Action at once.
        register(this);
    }

    /**
     * 取消注册
     */
    public void unregisterEventBus(){
        // This stops this instance from receiving further Action events.
        unregister(this);
    }
}
