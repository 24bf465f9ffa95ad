/*
 * Fetches the student's course list with caller-supplied form parameters and shows it through
 * ApplyLeaveStuMainView. loadCourseList hands request a lambda that posts to
 * student/workbench/meCourseList with the access token. The reply comes back to MessageEvent under
 * that same path string. A transport status of 200 with result 1 shows the courses, result -2 goes
 * to noLoginListener, and other outcomes go to onError.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.StudentCourseListDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ApplyLeaveStuMainView;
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
 * 请假列表
 */
public class ApplyLeaveStuMainAction extends BaseAction<ApplyLeaveStuMainView> {

    public ApplyLeaveStuMainAction(RxAppCompatActivity activity, ApplyLeaveStuMainView view) {
        super(activity);
        setView(view);
    }

    /**
     * 获取学生课表列表
     */
    public void loadCourseList(Map<String, String> params){
        // The path given here is the identifier MessageEvent matches, so the two strings must stay
        // equal.
        request("student/workbench/meCourseList", false, (HttpPostService httpPostService) -> courseListRequest(params, httpPostService));
    }

    private void courseListRequest(Map<String, String> params, HttpPostService httpPostService) {
        // params is sent unchanged as form fields, so any filtering or paging comes from the
        // caller.
        http.runHttp(httpPostService.postForm(
                "student/workbench/meCourseList",
                MySp.getAccessToken(MyApp.getContext()),
                params
        ));
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action){
        L.e("xx","action   接收到数据更新....."+action.getIdentifying()+" action.getErrorType() : "+action.getErrorType());
        String message=action.getMsg(action);
        // Emits one Boolean, true only for error type 200, and the lambda runs once with it.
        Observable.just(action.getErrorType()).all((Integer errorType)->errorType==200).subscribe((Boolean isSuccess)->{
            L.e("xx","输出返回结果 "+isSuccess);
            switch (action.getIdentifying()) {
                case "student/workbench/meCourseList":
                    if (isSuccess) {
                        Gson gson = new Gson();
                        StudentCourseListDto leaveDto = gson.fromJson(action.getUserData().toString(), new TypeToken<StudentCourseListDto>() {
                        }.getType());
                        // Logs the parsed DTO through its toString under the tag "WebUrlUtil"
                        // before checking the result.
                        L.e("WebUrlUtil","returnDto "+leaveDto.toString());
                        // A result of 1 shows the courses; any other code goes to handleFailure,
                        // where -2 is treated as a login problem.
                        if (leaveDto.getResult()==1){
                            view.showStudentCourses(leaveDto);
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
     * noLoginListener is called only when it is set; other codes show the server msg with the
     * transport error type.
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
        // Must be paired with unsubscribeEvents so that this object stops receiving replies.
        register(this);
    }

    @Override
    public void unsubscribeEvents() {
        unregister(this);
    }
}
