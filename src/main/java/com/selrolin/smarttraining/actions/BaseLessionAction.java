/*
 * Requests course, classroom, teacher-change, attendance and permission lists from the server, and
 * routes each reply to the matching BaseLessionView callback. Each load method passes an endpoint
 * path to the inherited request helper, along with a lambda that sends a GET with the stored
 * access token and a query map. The same path string is what MessageEvent later compares with
 * action.getIdentifying(). Replies arrive as sticky EventBus events on the main thread. Each is
 * split by HTTP status 200 versus anything else, parsed with Gson into the DTO for that path, and
 * then checked for a server result code of 1.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.ArrangingManageListDto;
import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.model.RoleAuthorityButtonListDto;
import com.selrolin.smarttraining.model.StudentAttendanceListDto;
import com.selrolin.smarttraining.model.StudentCourseListDto;
import com.selrolin.smarttraining.model.TeacherAttendanceDto;
import com.selrolin.smarttraining.model.TeacherMeCourseDto;
import com.selrolin.smarttraining.model.altercoursetime.AlterCourseTimeAuditListDto;
import com.selrolin.smarttraining.model.altercoursetime.AlterCourseTimeListDto;
import com.selrolin.smarttraining.model.alterteacher.AlterTeacherAuditListDto;
import com.selrolin.smarttraining.model.alterteacher.AlterTeacherListDto;
import com.selrolin.smarttraining.model.makeclassroom.MakeClassRoomAuditListDto;
import com.selrolin.smarttraining.model.makeclassroom.MakeClassroomListDto;
import com.selrolin.smarttraining.model.makecourse.MakeCourseAuditListDto;
import com.selrolin.smarttraining.model.makecourse.MakeCourseListDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.BaseLessionView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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
 * Binds the generic BaseAction to BaseLessionView, so the inherited view field used in
 * MessageEvent and handleResult has the show and onError methods called below.
 */
public class BaseLessionAction extends BaseAction<BaseLessionView> {
    /**
     * The view set here is the one that every dispatched reply in MessageEvent is delivered to.
     */
    public BaseLessionAction(RxAppCompatActivity activity, BaseLessionView view) {
        super(activity);
        setView(view);
    }

    /**
     * Generic loader for paths with no dedicated method here, such as course/arrangeCourse/list or
     * alterTeacher/alterTeacherList. A reply whose identifying string matches no case label in
     * MessageEvent is dropped without any view call.
     */
    public void loadEndpoint(final String path, Map<String, String> _body) {
        // The access token is read from MySp inside the lambda each time it runs rather than
        // cached in a field, so each request uses whatever token is stored at that moment.
        request(path, false, (HttpPostService s) -> httpHelper.runHttp(s.getWithQuery(path, MySp.getAccessToken(MyApp.getContext()), _body)));
    }

    /**
     * 我的课程列表接口
     *
     * @param _body
     */
    public void loadMeCourseList(Map<String, String> _body) {

        // This literal must stay identical to the case label of the same name in MessageEvent,
        // where the reply is parsed as StudentCourseListDto and shown through
        // showStudentCourseList.
        request("student/workbench/meCourseList", false, (HttpPostService s) -> httpHelper.runHttp(s.getWithQuery("student/workbench/meCourseList", MySp.getAccessToken(MyApp.getContext()), _body)));
    }

    /**
     * 获取教职工所拥有的按钮权限
     *
     * @param id 账号id
     */
    public void loadRoleButtons(int id) {
        // The account id is the only query parameter and is packed into a map by
        // CollectionsUtils.changeMapToNet. This endpoint's reply gets a fallback parse in
        // MessageEvent when it does not fit RoleAuthorityButtonListDto.
        request("roleAuthority/buttonList", false, (HttpPostService s) -> httpHelper.runHttp(s.getWithQuery("roleAuthority/buttonList", MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", Integer.valueOf(id)))));
    }

    /**
     * type picks one of two endpoints whose replies share a single case in MessageEvent, and both
     * end in showTeacherAttendance.
     */
    public void loadAttendance(Map<String,String> _body,int type) {
        String url;

        // Only the exact value 14 picks the teacher endpoint; any other type, including 0 or
        // negatives, uses the assist endpoint. For example, type 14 requests
        // attendance/teacherAttendance, while type 15 requests attendance/assistAttendance.
        if (type == 14)
            url="attendance/teacherAttendance";
        else
            url="attendance/assistAttendance";

        // url is assigned once on each branch, which keeps it effectively final so the lambda may
        // capture it.
        request(url, false, (HttpPostService s) -> httpHelper.runHttp(s.getWithQuery(url, MySp.getAccessToken(MyApp.getContext()), _body)));
    }

    /**
     * The reply is parsed as StudentAttendanceListDto under the studentCheck/meCheck case and
     * passed to showStudentAttendanceList.
     */
    public void loadStudentCheck(Map<String,String> _body){
        request("studentCheck/meCheck",false,(HttpPostService s) -> httpHelper.runHttp(s.getWithQuery("studentCheck/meCheck",MySp.getAccessToken(MyApp.getContext()),_body)));

    }

    /**
     * Because the subscription is sticky, the most recent sticky Action is delivered as soon as
     * this object registers, as well as later ones. ThreadMode.MAIN lets the handler call the view
     * directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        // Logs the path and status of every incoming Action before any filtering, including ones
        // that no case handles.
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        // The message is taken before branching so that the non-200 branch of every case can pass
        // it to view.onError.
        final String msg = action.getMsg(action);
        // A single status code goes through all(), which emits one Boolean that is true only when
        // the code is 200. For example, errorType 200 yields true, while 404 or 500 yields false.
        // No scheduler is applied, so handle runs before MessageEvent returns.
        Observable.just(action.getErrorType())
            .all(new Predicate<Integer>() {
                @Override
                public boolean test(Integer response_code) throws Exception {
                    return isSuccess(response_code);
                }

                public boolean isSuccess(Integer response_code) {
                    // Only HTTP 200 counts as success; any other status, including other 2xx codes
                    // such as 201, takes the onError branch in handle.
                    boolean isSuccess = response_code == 200;
                    return isSuccess;
                }
            })
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isSuccess) {
                    handle(isSuccess);
                }

                // isSuccess reflects transport status only; the server's own result field is
                // checked separately inside each case.
                public void handle(Boolean isSuccess) {
                    L.e("xx", "输出返回结果 " + isSuccess);
                    // Cases are keyed by endpoint path, and there is no default branch, so an
                    // unmatched identifying string leaves the switch with no callback.
                    switch (action.getIdentifying()) {
                        case "student/workbench/meCourseList"://我的课程列表
                            // Every case has the same shape. Gson parses the raw userData text
                            // into that path's DTO; result 1 goes to the matching show method, any
                            // other result goes through handleResult, and a non-200 status goes
                            // straight to onError.
                            if (isSuccess) {
                                //得到回调成功
                                StudentCourseListDto returnDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<StudentCourseListDto>() {
                                    }.getType());
                                L.e("WebUrlUtil", "returnDto " + returnDto.toString());
                                // result is the server-level code inside the body, so a 200 reply
                                // can still report failure; that is why it is checked again here.
                                if (returnDto.getResult() == 1) { //返回成功
                                    view.showStudentCourseList(returnDto);
                                } else {//返回失败
                                    // handleResult separates the not-logged-in code -2 from other
                                    // failures.
                                    handleResult(returnDto.getResult(), action, returnDto.getMsg());
                                }
                            } else {
                                // Nothing is parsed on this branch, so msg and errorType describe
                                // the transport failure rather than a server body.
                                view.onError(msg, action.getErrorType());
                            }
                            break;
                        // No loader in this class names this path; loadEndpoint can request it.
                        case "course/arrangeCourse/list"://排课管理
                            if (isSuccess) {
                                //得到回调成功
                                ArrangingManageListDto returnDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<ArrangingManageListDto>() {
                                    }.getType());
                                L.e("WebUrlUtil", "returnDto " + returnDto.toString());
                                if (returnDto.getResult() == 1) { //返回成功
                                    view.showArrangingManageList(returnDto);
                                } else {//返回失败
                                    handleResult(returnDto.getResult(), action, returnDto.getMsg());
                                }
                            } else {
                                view.onError(msg, action.getErrorType());
                            }
                            break;
                        case "course/makeCourse/list"://制定课程
                            if (isSuccess) {
                                //得到回调成功
                                MakeCourseListDto returnDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<MakeCourseListDto>() {
                                    }.getType());
                                L.e("WebUrlUtil", "makeCourseListDto " + returnDto.toString());
                                if (returnDto.getResult() == 1) {//返回成功
                                    view.showMakeCourseList(returnDto);
                                } else {//返回失败
                                    handleResult(returnDto.getResult(), action, returnDto.getMsg());
                                }
                            } else {
                                view.onError(msg, action.getErrorType());
                            }
                            break;
                        case "course/makeCourse/auditList"://审核课程
                            if (isSuccess) {
                                //得到回调成功
                                MakeCourseAuditListDto returnDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<MakeCourseAuditListDto>() {
                                    }.getType());
                                L.e("WebUrlUtil", "makeCourseAuditListDto " + returnDto.toString());
                                if (returnDto.getResult() == 1) {//返回成功
                                    view.showMakeCourseAudit(returnDto);
                                } else {//返回失败
                                    handleResult(returnDto.getResult(), action, returnDto.getMsg());
                                }
                            } else {
                                view.onError(msg, action.getErrorType());
                            }
                            break;
                        // Parses to MakeClassroomListDto, a different type from
                        // MakeClassRoomAuditListDto used by the next two labels.
                        case "makeClassroom/classroomList"://制定教室
                            if (isSuccess) {
                                //得到回调成功
                                MakeClassroomListDto returnDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<MakeClassroomListDto>() {
                                    }.getType());
                                L.e("WebUrlUtil", "makeClassroomListDto " + returnDto.toString());
                                if (returnDto.getResult() == 1) { //返回成功
                                    view.showMakeClassroomList(returnDto);
                                } else {//返回失败
                                    handleResult(returnDto.getResult(), action, returnDto.getMsg());
                                }
                            } else {
                                view.onError(msg, action.getErrorType());
                            }
                            break;
                        // The audit and admin lists share MakeClassRoomAuditListDto and
                        // showMakeClassroomAudit, so the view gets no sign of which path produced
                        // the data.
                        case "makeClassroom/classroomAuditList"://审核教室
                        case "makeClassroom/classroomAdminList"://教室调整表
                            if (isSuccess) {
                                //得到回调成功
                                MakeClassRoomAuditListDto returnDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<MakeClassRoomAuditListDto>() {
                                    }.getType());
                                L.e("WebUrlUtil", "makeClassRoomAuditListDto " + returnDto.toString());
                                if (returnDto.getResult() == 1) { //返回成功
                                    view.showMakeClassroomAudit(returnDto);
                                } else {//返回失败
                                    handleResult(returnDto.getResult(), action, returnDto.getMsg());
                                }
                            } else {
                                view.onError(msg, action.getErrorType());
                            }
                            break;
                        case "alterCourseTime/alterTimeList"://调整课程时间
                            if (isSuccess) {
                                //得到回调成功
                                AlterCourseTimeListDto returnDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<AlterCourseTimeListDto>() {
                                    }.getType());
                                L.e("WebUrlUtil", "alterCourseTimeListDto " + returnDto.toString());
                                if (returnDto.getResult() == 1) {//返回成功
                                    view.showAlterCourseTimeList(returnDto);
                                } else {//返回失败
                                    handleResult(returnDto.getResult(), action, returnDto.getMsg());
                                }
                            } else {
                                view.onError(msg, action.getErrorType());
                            }
                            break;
                        case "alterCourseTime/alterTimeAuditList"://课程调整审核
                            if (isSuccess) {
                                //得到回调成功
                                AlterCourseTimeAuditListDto returnDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<AlterCourseTimeAuditListDto>() {
                                    }.getType());
                                L.e("WebUrlUtil", "alterCourseTimeAuditListDto " + returnDto.toString());
                                if (returnDto.getResult() == 1) {//返回成功
                                    view.showAlterCourseTimeAudit(returnDto);
                                } else {//返回失败
                                    handleResult(returnDto.getResult(), action, returnDto.getMsg());
                                }
                            } else {
                                view.onError(msg, action.getErrorType());
                            }
                            break;
                        case "alterTeacher/alterTeacherList"://调整教师列表
                            if (isSuccess) {
                                //得到回调成功
                                AlterTeacherListDto returnDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<AlterTeacherListDto>() {
                                    }.getType());
                                L.e("WebUrlUtil", "alterTeacherListDto " + returnDto.toString());
                                if (returnDto.getResult() == 1) {//返回成功
                                    view.showAlterTeacherList(returnDto);
                                } else {//返回失败
                                    handleResult(returnDto.getResult(), action, returnDto.getMsg());
                                }
                            } else {
                                view.onError(msg, action.getErrorType());
                            }
                            break;
                        // Both labels share AlterTeacherAuditListDto and showAlterTeacherAudit, so
                        // the teacher-audit and admin-audit replies look the same to the view.
                        case "alterTeacher/teacherAuditList"://教职工审核教职工更换申请
                        case "alterTeacher/adminAuditList"://管理员调整教职工表
                            if (isSuccess) {
                                //得到回调成功
                                AlterTeacherAuditListDto returnDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<AlterTeacherAuditListDto>() {
                                    }.getType());
                                L.e("WebUrlUtil", "alterTeacherAuditListDto " + returnDto.toString());
                                if (returnDto.getResult() == 1) {//返回成功
                                    view.showAlterTeacherAudit(returnDto);
                                } else {//返回失败
                                    handleResult(returnDto.getResult(), action, returnDto.getMsg());
                                }
                            } else {
                                view.onError(msg, action.getErrorType());
                            }
                            break;
                        // Distinct from student/workbench/meCourseList above: this path parses
                        // TeacherMeCourseDto and calls showTeacherCourses.
                        case "meCourse/list"://我的课程列表接口
                            if (isSuccess) {
                                //得到回调成功
                                TeacherMeCourseDto returnDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<TeacherMeCourseDto>() {
                                    }.getType());
                                L.e("WebUrlUtil", "teacherMeCourseDto " + returnDto.toString());
                                if (returnDto.getResult() == 1) {//返回成功
                                    view.showTeacherCourses(returnDto);
                                } else {//返回失败
                                    handleResult(returnDto.getResult(), action, returnDto.getMsg());
                                }
                            } else {
                                view.onError(msg, action.getErrorType());
                            }
                            break;
                        case "roleAuthority/buttonList"://获取教职工所拥有的按钮权限
                            if (isSuccess) {
                                // Only this case guards its parse. A body that does not fit
                                // RoleAuthorityButtonListDto still reaches handleResult instead of
                                // throwing out of the handler.
                                try{
                                    //得到回调成功
                                    RoleAuthorityButtonListDto returnDto = new Gson().fromJson(action.getUserData().toString(),
                                        new TypeToken<RoleAuthorityButtonListDto>() {
                                        }.getType());
                                    L.e("WebUrlUtil", "roleAuthorityButtonListDto " + returnDto.toString());
                                    if (returnDto.getResult() == 1) {//返回成功
                                        view.showRoleButtons(returnDto);
                                    } else {//返回失败
                                        handleResult(returnDto.getResult(), action, returnDto.getMsg());
                                    }
                                }catch (JsonSyntaxException e){
                                    //数据格式不符时按通用返回结构解析
                                    ReturnDto returnDto = new Gson().fromJson(action.getUserData().toString(),
                                        new TypeToken<ReturnDto>() {
                                        }.getType());
                                    // handleResult treats every code except -2 as an error, so on
                                    // this fallback path even result 1 ends in view.onError with
                                    // the body's message.
                                    handleResult(returnDto.getResult(), action, returnDto.getMsg());
                                }
                            } else {
                                view.onError(msg, action.getErrorType());
                            }
                            break;
                        // Both paths chosen by loadAttendance land here and parse to the same
                        // TeacherAttendanceDto.
                        case "attendance/teacherAttendance":
                        case "attendance/assistAttendance":
                            if (isSuccess) {
                                //班主任考勤或者助教考勤
                                TeacherAttendanceDto returnDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<TeacherAttendanceDto>() {
                                    }.getType());
                                L.e("WebUrlUtil", "teacherAttendanceDto " + returnDto.toString());
                                if (returnDto.getResult() == 1) {//返回成功
                                    view.showTeacherAttendance(returnDto);
                                } else {//返回失败
                                    handleResult(returnDto.getResult(), action, returnDto.getMsg());
                                }
                            } else {
                                view.onError(msg, action.getErrorType());
                            }
                            break;
                        case "studentCheck/meCheck":
                            if (isSuccess) {
                                //我的考勤列表
                                StudentAttendanceListDto returnDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<StudentAttendanceListDto>() {
                                    }.getType());
                                L.e("WebUrlUtil", "studentAttendanceListDto " + returnDto.toString());
                                if (returnDto.getResult() == 1) {//返回成功
                                    view.showStudentAttendanceList(returnDto);
                                } else {//返回失败
                                    handleResult(returnDto.getResult(), action, returnDto.getMsg());
                                }
                            } else {
                                view.onError(msg, action.getErrorType());
                            }
                            break;
                    }
                }
            });
    }

    /**
     * Shared handler for a 200 reply whose body result is not 1. For result -2 it calls the
     * inherited noLoginListener and skips view.onError, so when that listener is null the failure
     * produces no callback at all. Any other code, say 0, passes the body's msg and the action's
     * errorType, which is always 200 on this path, to view.onError.
     */
    private void handleResult(int result, Action action, String msg) {
        L.e("lgh", "result   = " + result);
        // -2 表示未登录
        if (result == -2) {
            // The null check lets screens that never set a listener ignore the not-logged-in case
            // instead of crashing.
            if (noLoginListener != null)
                noLoginListener.onNoLogin();
        } else {
            view.onError(msg, action.getErrorType());
        }
    }


    @Override
    public void subscribeEvents() {
        register(this);
    }

    /**
     * Undoes subscribeEvents, so later Action events no longer reach MessageEvent or the view.
     */
    @Override
    public void unsubscribeEvents() {
        unregister(this);
    }
}
