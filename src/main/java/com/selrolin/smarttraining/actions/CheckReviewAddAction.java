/*
 * Posts a standard assessment to "standard/manage/addStandard" and loads a student list from
 * "standard/manage/student". Each call goes through requestWithCache, whose listener runs the HTTP
 * call with the saved access token. Replies come back as Action events to MessageEvent, which
 * works only while the object is registered through registerBus. MessageEvent turns the transport
 * status into a pass flag, picks a branch by the event's identifier, parses the JSON body with
 * Gson and hands the DTO to the AddCheckView. A body result of 1 is success, -2 goes to the
 * no-login listener and any other value goes to view.onError.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.StuListDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.AddCheckView;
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

public class CheckReviewAddAction extends BaseAction<AddCheckView> {

    /**
     * The view must be set here because every reply branch and handleErrorResult call methods on
     * it.
     */
    public CheckReviewAddAction(RxAppCompatActivity activity, AddCheckView view) {
        super(activity);
        setView(view);
    }

    //obj 为 1 时不提交学生 id
    public void addStandard(final int obj, final String studentId,final int aId){
        // With obj 1 the body carries only obj and aId. Any other obj also sends studentId under
        // the key "studentIds". Both branches use the same path, so their replies land in the same
        // MessageEvent case.
        if(obj == 1){
            requestWithCache("standard/manage/addStandard", false, new ServiceListener() {
                @Override
                public void callBackService(HttpPostService httpPostService) {
                    addStandardById(obj,aId,httpPostService);
                }
            });
        }else{
            requestWithCache("standard/manage/addStandard", false, new ServiceListener() {
                @Override
                public void callBackService(HttpPostService httpPostService) {
                    addStandardWithStudents(obj,studentId,aId,httpPostService);
                }
            });
        }
    }
    private void addStandardById(final int status,final int aId, HttpPostService httpPostService){
        httpHelper.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "standard/manage/addStandard",
                (Object)CollectionsUtils.generateMap("obj",status,"aId",aId)));
    }
    private void addStandardWithStudents(final int status,final String studentIds,final int aId, HttpPostService httpPostService){
        httpHelper.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getContext()), "standard/manage/addStandard",
                (Object)CollectionsUtils.generateMap("obj",status,"studentIds",studentIds,"aId",aId)));
    }



    /**
     * The id goes out as the "aId" query parameter. MessageEvent matches the reply by this path
     * string, so the two must stay equal.
     */
    public void loadStudentList(final int id){
        requestWithCache("standard/manage/student", false, new ServiceListener() {
            @Override
            public void callBackService(HttpPostService httpPostService) {
                doLoadStudentList(id,httpPostService);
            }
        });
    }
    private void doLoadStudentList(int id, HttpPostService httpPostService){
        httpHelper.runHttp(httpPostService.getWithQuery("standard/manage/student", MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("aId",id)));
    }

    /**
     * Main-thread delivery lets the branches touch the view directly. Because the subscription is
     * sticky, a sticky Action posted before registerBus is still delivered once this object
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action event) {

        String msg = event.getMsg(event);
        L.e("信息","MessageEvent输出返回结果 "+msg);

        // all() over the single status emits one Boolean. An errorType of 200 gives true; any
        // other value, such as 404, gives false, and the false branches pass msg and that code to
        // view.onError without reading the body.
        Observable.just(event.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return isStatusOk(integer);
                    }

                    private boolean isStatusOk(int status) {
                        return status == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        handleResult(result);
                    }

                    private void handleResult(boolean result) {
                        L.e("信息","输出返回结果 "+result);
                        // There is no default case, so events with any other identifier pass
                        // through here with no effect.
                        switch (event.getIdentifying()) {
                            case "standard/manage/addStandard":
                                if (result) {
                                    Gson gson = new Gson();
                                    MsgBeaDto msgBeaDto = gson.fromJson(event.getUserData().toString(), new TypeToken<MsgBeaDto>() {
                                    }.getType());
                                    Log.e("信息",event.getUserData().toString()+"--->");
                                    // This result is the code inside the JSON body, separate from
                                    // the transport status checked above, so a 200 reply whose
                                    // body result is 0 still ends in handleErrorResult.
                                    if (msgBeaDto.getResult() == 1) {
                                        view.showMessage(msgBeaDto);
                                    } else {
                                        Log.e("msgBeaDto.getMsg()",msgBeaDto.getMsg()+"--->");
                                        handleErrorResult(msgBeaDto.getResult(),event,msgBeaDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg,event.getErrorType());
                                }
                                break;
                            case "standard/manage/student":
                                if(result){
                                    L.e("信息","输出返回结果--> "+event.getUserData().toString());
                                    Gson gson = new Gson();
                                    StuListDto stuListDto = gson.fromJson(event.getUserData().toString(), new TypeToken<StuListDto>() {
                                    }.getType());
                                    if (stuListDto.getResult() == 1) {
                                        view.showStudentList(stuListDto);
                                    } else {
                                        handleErrorResult(stuListDto.getResult(),event,stuListDto.getMsg());
                                    }
                                }else{
                                    view.onError(msg,event.getErrorType());
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * A result of -2 calls onNoLogin only when a listener is set; if noLoginListener is null, the
     * view is not told at all. Other codes report msg with the event's transport status, so body
     * result 0 on a 200 reply reaches onError as (msg, 200).
     */
    private void handleErrorResult(int result,Action event,String msg){
        if (result == -2){
            if(noLoginListener != null){
                noLoginListener.onNoLogin();
            }
        }else {
            view.onError(msg,event.getErrorType());
        }
    }

    /**
     * This must run before the requests so that MessageEvent receives their replies; unregisterBus
     * ends that.
     */
    public  void  registerBus(){
        register(this);
    }

    public  void  unregisterBus(){
        unregister(this);
    }
}
