/*
 * Signs a user into a lesson with a code and looks up attendance, then passes each parsed reply to
 * the view. Sign-in is a POST of the id and code in a body map; the attendance lookup is a GET
 * with id and type as query values. Both go through requestWithCache and httpRunner, and their
 * replies come back to MessageEvent as Action events on the main thread. The reply is routed by
 * endpoint string and checked in two steps, transport code then body result.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.LessionSignCodeDto;
import com.selrolin.smarttraining.model.LessionSignDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.LessionSignView;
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

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签到Actions*/
public class LessionSignAction extends BaseAction<LessionSignView> {

    /**
     * The view must be set here, because every reply branch calls it.
     */
    public LessionSignAction(RxAppCompatActivity rxAppCompatActivity, LessionSignView lessionSignView) {
        super(rxAppCompatActivity);
        setView(lessionSignView);
    }


    private void sendMeAttendance(int params,String code, HttpPostService service) {
        // The body map holds both the id and the code, with the token read through MySp when this
        // runs.
        rx.Observable observable = service.postWithMapBody(MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.generateMap("id",
                        params,"code",code),
                "attendance/meAttendance");
        httpRunner.runHttp(observable);
    }

    /**
     * The id and code are captured by the lambda and sent only when requestWithCache invokes it.
     * The action string is the case label that routes the reply.
     */
    public void  requestMeAttendance(int id,String code) {
        //执行网络操作的方法名
        String action = "attendance/meAttendance";
        requestWithCache(action, false, HttpPostService -> sendMeAttendance(id,code,HttpPostService));
    }

    private void sendFindAttendance(int params,int type, HttpPostService service) {
        // Both ints are turned into a String-valued map because getWithQuery takes Map<String,
        // String> query values.
        Map<String, String> map =  CollectionsUtils.changeMapToNet("id",params,
                "type",type);
        rx.Observable observable = service.getWithQuery("attendance/findAttendance",
                MySp.getAccessToken(MyApp.getContext()), map);
        httpRunner.runHttp(observable);
    }

    /**
     * The reply is parsed as LessionSignCodeDto and handed to showSignCode on success.
     */
    public void  requestFindAttendance(int params,int type) {
        //执行网络操作的方法名
        String action = "attendance/findAttendance";
        requestWithCache(action, false, HttpPostService -> sendFindAttendance(params,type,HttpPostService));
    }




    //接收信息的方法，@Subscribe注解必写，用于表示这是一个订阅者方法，threadMode定义这个方法在哪个线程里执行，常用的是MAIN和ASYNC
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());

        final String msg = action.getMsg(action);
        // all() reduces the transport code to one Boolean, true only for 200. No scheduler is set,
        // so the result is handled at once on the main thread.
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
                        // An Action whose identifier matches neither case, for example a sticky
                        // one from another screen, is ignored.
                        switch (action.getIdentifying()) {

                            //签到请求
                            case "attendance/meAttendance":
                                if (e) {
                                    // Transport 200 with result 1 shows the sign-in result. Result
                                    // -2 calls noLoginListener, and any other result reaches
                                    // onError with the body message.
                                    LessionSignDto lessionSignDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<LessionSignDto>() {
                                    }.getType());
                                    if (lessionSignDto.getResult() == 1) {
                                        view.showSign(lessionSignDto);
                                    } else {
                                        handleResultError(lessionSignDto.getResult(), action, lessionSignDto.getMsg());
                                    }

                                }  else {
                                    view.onError(msg,action.getErrorType());
                                }
                                break;

                            //查询考勤
                            case "attendance/findAttendance":
                                if (e) {
                                    // A transport failure skips parsing, and the view gets the
                                    // transport message and code.
                                    LessionSignCodeDto lessionSignCodeDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<LessionSignCodeDto>() {
                                    }.getType());
                                    if (lessionSignCodeDto.getResult() == 1) {
                                        view.showSignCode(lessionSignCodeDto);
                                    } else {
                                        handleResultError(lessionSignCodeDto.getResult(), action, lessionSignCodeDto.getMsg());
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
     * For a body result other than 1, -2 goes to noLoginListener when it is set and is otherwise
     * dropped. Other values go to onError with code 200.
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
        // This must be called for MessageEvent to get replies; a sticky Action may be delivered at
        // once on registration.
        register(this);
    }

    /**
     * 取消注册
     */
    public void unregisterEventBus(){
        // This ends event delivery to this instance.
        unregister(this);
    }
}
