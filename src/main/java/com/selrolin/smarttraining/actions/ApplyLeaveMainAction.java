/*
 * Loads the leave list for one of two roles and passes the parsed LeaveDto to ApplyLeaveMainView.
 * loadList picks the studentList or headmastertList path from the role code and hands request a
 * lambda that form-posts the caller's params with the access token. MessageEvent handles both
 * paths the same way: a transport status of 200 with result 1 shows the list, result -2 goes to
 * noLoginListener, and every other outcome goes to onError.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.LeaveDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ApplyLeaveMainView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 请假列表（学生列表与班主任列表）
 */
public class ApplyLeaveMainAction extends BaseAction<ApplyLeaveMainView> {

    public ApplyLeaveMainAction(RxAppCompatActivity activity, ApplyLeaveMainView view) {
        super(activity);
        setView(view);
    }

    /**
     * 加载列表
     */
    public void loadList(Map<String, String> params, int role){
        // Only role 47 selects studentList, and any other value, for example 0, posts to
        // headmastertList.
        if (role == 47)
            request("course/vacates/studentList", false, (HttpPostService httpPostService) -> studentListRequest(params, httpPostService));
        else request("course/vacates/headmastertList", false, (HttpPostService httpPostService) -> headmasterListRequest(params, httpPostService));
    }

    private void headmasterListRequest(Map<String, String> params, HttpPostService httpPostService) {
        // params is passed through as the form fields, so paging and filter keys come from the
        // caller; the path must match its case label in MessageEvent.
        http.runHttp(httpPostService.postForm(
                "course/vacates/headmastertList",
                MySp.getAccessToken(MyApp.getContext()),
                params
        ));
    }

    private void studentListRequest(Map<String, String> params, HttpPostService httpPostService) {
        http.runHttp(httpPostService.postForm(
                "course/vacates/studentList",
                MySp.getAccessToken(MyApp.getContext()),
                params
        ));
    }

    /**
     * Sticky delivery hands over an Action that was posted before registration, and the method
     * runs on the main thread so it can call the view directly.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action){
        L.e("xx","action   接收到数据更新....."+action.getIdentifying()+" action.getErrorType() : "+action.getErrorType());
        String message=action.getMsg(action);
        // Produces a single true only when the error type equals 200; false leads to onError with
        // the transport message.
        Observable.just(action.getErrorType()).all((Integer errorType)->errorType==200).subscribe((Boolean isSuccess)->{
            L.e("xx","输出返回结果 "+isSuccess);
            Gson gson;
            // Both list identifiers share one branch, and Actions with any other identifier are
            // ignored.
            switch (action.getIdentifying()) {
                case "course/vacates/headmastertList":
                case "course/vacates/studentList":
                    if (isSuccess) {
                        gson = new Gson();
                        LeaveDto leaveDto = gson.fromJson(action.getUserData().toString(), new TypeToken<LeaveDto>() {
                        }.getType());
                        if (leaveDto.getResult()==1){
                            view.showLeaves(leaveDto);
                        }else {
                            handleFailure(leaveDto.getResult(), action, leaveDto.getMsg());
                        }
                    } else {
                        view.onError(message,action.getErrorType());
                    }
                    break;
            }
        });
    }

    /**
     * Result -2 calls noLoginListener when it is set; any other non-1 result shows the server msg
     * with the transport error type.
     */
    private void handleFailure(int result, Action action, String message){
        if (result == -2) {
            if (noLoginListener!=null){
                noLoginListener.onNoLogin();
            }
        } else  {
            //发生异常，进行错误处理
            view.onError(message,action.getErrorType());
        }
    }


    @Override
    public void subscribeEvents() {
        // Pair with unsubscribeEvents so that list replies stop arriving once the screen is gone.
        register(this);
    }

    @Override
    public void unsubscribeEvents() {
        unregister(this);
    }
}
