/*
 * Fetches a teacher's course count and a student attendance check from the server, then delivers
 * the parsed results to a BaseAttendanceView. Each public load method hands an identifier and a
 * lambda to the inherited request helper. The lambda sends a GET with the stored access token. The
 * response comes back later as an Action to MessageEvent, which picks a branch by that same
 * identifier string. A body result of 1 goes to the view, -2 goes to the no-login listener, and
 * any other result or a non-200 status goes to view.onError.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.StudentAttendanceDto;
import com.selrolin.smarttraining.model.TeacherPeriodDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.BaseAttendanceView;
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

public class BaseAttendanceAction extends BaseAction<BaseAttendanceView> {

    /**
     * The view is set straight after super so that MessageEvent, which calls view on every handled
     * branch, never runs before it exists.
     */
    public BaseAttendanceAction(RxAppCompatActivity mActivity, BaseAttendanceView view) {
        super(mActivity);
        setView(view);
    }

    public void loadTeacherCourseNum(Map<String, String> params){
        // The identifier must equal a case label in MessageEvent exactly, or the response falls
        // through the switch and nothing reaches the view.
        request("attendance/teacherCourseNum",service -> requestTeacherCourseNum(params,service));
    }

    private void requestTeacherCourseNum(Map<String, String> params, HttpPostService service) {
        // The access token is read from MySp on each call, so a token saved after this action was
        // built is still the one sent.
        httpRunner.runHttp(service.getWithQuery("attendance/teacherCourseNum", MySp.getAccessToken(MyApp.getContext()),params));
    }

    public void loadStudentCheck(Map<String, String> params){
        request("studentCheck/studentCheck",service -> requestStudentCheck(params,service));
    }

    private void requestStudentCheck(Map<String, String> params, HttpPostService service) {
        httpRunner.runHttp(service.getWithQuery("studentCheck/studentCheck", MySp.getAccessToken(MyApp.getContext()),params));
    }

    /**
     * sticky means a newly registered instance also receives the last sticky Action. MAIN runs
     * this handler on the UI thread, where the view calls below are made.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action){
        L.e("xx","action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String msg=action.getMsg(action);
        // all() over a single item emits one Boolean, true only when the error type is 200, so o
        // in accept is that Boolean rather than the status code.
        Observable.just(action.getErrorType())
                .all(new Predicate() {    //判断是否为正常返回
                    @Override
                    public boolean test(Object o) {
                        return ((Integer) o) == 200;
                    }
                })
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        L.e("xx", "输出返回结果 " + o);
                        // Actions whose identifier matches neither case are ignored here.
                        switch (action.getIdentifying()) {
                            case "attendance/teacherCourseNum":
                                if ((boolean) o) {
                                    // A 200 status only means the transport succeeded. The parsed
                                    // body's own result field then decides: 1 shows the data, and
                                    // anything else goes to handleFailure.
                                    TeacherPeriodDto teacherPeriodDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<TeacherPeriodDto>() {}.getType());
                                    if (teacherPeriodDto.getResult() == 1) {
                                        view.showTeacherPeriod(teacherPeriodDto);
                                    } else {
                                        handleFailure(teacherPeriodDto.getResult(),action,teacherPeriodDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg,action.getErrorType());
                                }
                                break;
                            case "studentCheck/studentCheck":
                                if ((boolean) o) {
                                    StudentAttendanceDto attendanceDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<StudentAttendanceDto>() {}.getType());
                                    if (attendanceDto.getResult() == 1) {
                                        view.showStudentAttendance(attendanceDto);
                                    } else {
                                        handleFailure(attendanceDto.getResult(),action,attendanceDto.getMsg());
                                    }

                                } else {
                                    view.onError(msg,action.getErrorType());
                                }
                                break;
                        }
                    }
                });
    }

    /**登陆过期回调**/
    private void handleFailure(int type,Action action,String msg){
        // For example, result -2 calls onNoLogin when a listener is set and shows nothing
        // otherwise. Result 0 shows the body's msg with error type 200, since this path is reached
        // only after a 200 status.
        if(type==-2){
            if(null != noLoginListener)
                noLoginListener.onNoLogin();
        }else {
            view.onError(msg,action.getErrorType());
        }
    }

    public void registerEventBus() {
        // Pairs with unregisterEventBus; both pass this object to the inherited register and
        // unregister.
        register(this);
    }

    public void unregisterEventBus() {
        unregister(this);
    }

}
