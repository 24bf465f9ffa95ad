/*
 * Fetches lesson details for students and teachers, starts attendance and checks a student's
 * qualification, then turns each reply into a call on the view. Each public request method passes
 * a lambda to requestWithCache under an endpoint string. When run, the lambda builds a call on
 * HttpPostService with the access token and hands it to httpRunner. Replies return as Action
 * events to MessageEvent on the main thread. It checks the transport code, parses the JSON body
 * with Gson and branches on the body's result field. registerEventBus has to be in effect for
 * MessageEvent to be reached, and unregisterEventBus ends delivery.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.AccessControlDetailDto;
import com.selrolin.smarttraining.model.ElectricBoxDetailDto;
import com.selrolin.smarttraining.model.SponsorAttendanceDto;
import com.selrolin.smarttraining.model.StudentLessionDetailDto;
import com.selrolin.smarttraining.model.TeacherLessionDetailDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.LessionDetailsView;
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
 * All view callbacks go to the view set in the constructor. A body result of -2 goes to
 * noLoginListener, when one is set, instead of the view.
 */
public class LessionDetailsAction extends BaseAction<LessionDetailsView> {

    /**
     * The view is attached right after the base constructor, so it is in place before any request
     * or event handling uses it.
     */
    public LessionDetailsAction(RxAppCompatActivity rxAppCompatActivity, LessionDetailsView lessionDetailsView) {
        super(rxAppCompatActivity);
        setView(lessionDetailsView);
    }

    /**
     * 学员上课详情
     *  @params params
     */
    private void sendStudentCourseInfo(Map params, HttpPostService service) {
        // This is a GET with the params as query values. The access token is read through MySp
        // each time this runs rather than being kept in a field, so the newest stored token is
        // used.
        rx.Observable observable = service.getWithQuery("student/workbench/meCourseInfo", MySp.getAccessToken(MyApp.getContext()), params);
        httpRunner.runHttp(observable);
    }

    /**
     * Params pass through unchanged as query values. The action string below is also a case label
     * in MessageEvent, so the two must be changed together or the reply will not be routed.
     */
    public void requestStudentCourseInfo(Map<String, String> params) {
        //执行网络操作的方法名
        String action = "student/workbench/meCourseInfo";
        // The send method runs only when requestWithCache calls the lambda with a service
        // instance, so params are captured here and read later.
        requestWithCache(action, false, HttpPostService -> sendStudentCourseInfo(params,HttpPostService));
    }


    /**
     * 老师上课详情
     * @param params
     * @param service
     */
    private void sendArrangeCourseDetail(Map params, HttpPostService service) {
        // This uses the same GET pattern as the student call, against the teacher arrange-course
        // endpoint. A success is parsed as TeacherLessionDetailDto in MessageEvent.
        rx.Observable observable = service.getWithQuery("course/arrangeCourse/detail", MySp.getAccessToken(MyApp.getContext()), params);
        httpRunner.runHttp(observable);
    }

    public void  requestArrangeCourseDetail(Map<String, String> params) {
        //执行网络操作的方法名
        String action = "course/arrangeCourse/detail";
        requestWithCache(action, false, HttpPostService -> sendArrangeCourseDetail(params,HttpPostService));
    }


    /**
     * 发起考勤
     * @param params
     * @param service
     */
    private void sendSponsorAttendance(int params, HttpPostService service) {
        // Unlike the detail calls, this is a POST. The single int is wrapped into a body map under
        // the key id. The token comes first and the path last, the reverse of the getWithQuery
        // argument order.
        rx.Observable observable = service.postWithMapBody(MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.generateMap("id",params), "attendance/sponsorAttendance");
        httpRunner.runHttp(observable);
    }

    /**
     * Only the lesson id is needed. A transport failure for this request reaches the view through
     * showLessionError rather than onError.
     */
    public void  requestSponsorAttendance(int params) {
        //执行网络操作的方法名
        String action = "attendance/sponsorAttendance";
        requestWithCache(action, false, HttpPostService -> sendSponsorAttendance(params,HttpPostService));
    }


    private void sendStudentQualification(int params, HttpPostService service) {
        // The int id is turned into a String-valued map here because getWithQuery takes
        // Map<String, String> query values.
        Map<String, String> map =  CollectionsUtils.changeMapToNet("id",params);
        rx.Observable observable = service.getWithQuery("standard/manage/findStudentQX",
                MySp.getAccessToken(MyApp.getContext()), map);
        httpRunner.runHttp(observable);
    }

    /**
     * The reply is read as a plain MsgBeaDto, so success brings only a result and a message, no
     * detail object.
     */
    public void  requestStudentQualification(int params) {
        //执行网络操作的方法名
        String action = "standard/manage/findStudentQX";
        requestWithCache(action, false, HttpPostService -> sendStudentQualification(params,HttpPostService));
    }


    //接收信息的方法，@Subscribe注解必写，用于表示这是一个订阅者方法，threadMode定义这个方法在哪个线程里执行，常用的是MAIN和ASYNC
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        // Every incoming Action is logged, including ones whose identifier matches none of the
        // cases below.
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());

        // The transport message is read up front, so the failure branches can show it without
        // going back to the action.
        final String msg = action.getMsg(action);
        // The transport code is wrapped in a one-item stream. all() emits a single Boolean that is
        // true only when the code is 200. No scheduler is set, so the consumer runs at once on
        // this main thread.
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
                        // The reply is routed by the endpoint string the request was sent under.
                        // An identifier with no matching case, such as a sticky Action meant for
                        // another screen, falls through and nothing happens.
                        switch (action.getIdentifying()) {

                            //学员上课详情
                            case "student/workbench/meCourseInfo":
                                if (e) {
                                    // The body is parsed only after transport code 200. For
                                    // example, with code 200: result 1 shows the detail, result -2
                                    // calls noLoginListener, and result 0 reaches onError with the
                                    // body message and code 200.
                                    StudentLessionDetailDto studentLessionDetailDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<StudentLessionDetailDto>() {
                                    }.getType());
                                    if (studentLessionDetailDto.getResult() == 1) {
                                        view.showStudentLessionDetail(studentLessionDetailDto);
                                    } else {
                                        handleResultError(studentLessionDetailDto.getResult(), action, studentLessionDetailDto.getMsg());
                                    }

                                }  else {
                                    // On a transport failure the view gets the transport message
                                    // and the non-200 code, and no body is parsed.
                                    view.onError(msg,action.getErrorType());
                                }
                                break;

                            //老师上课详情
                            case "course/arrangeCourse/detail":
                                if (e) {
                                    TeacherLessionDetailDto teacherLessionDetailDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<TeacherLessionDetailDto>() {
                                    }.getType());
                                    if (teacherLessionDetailDto.getResult() == 1) {
                                        view.showTeacherLessionDetail(teacherLessionDetailDto);
                                    } else {
                                        handleResultError(teacherLessionDetailDto.getResult(), action, teacherLessionDetailDto.getMsg());
                                    }

                                }  else {
                                    view.onError(msg,action.getErrorType());
                                }
                                break;

                            //发起考勤
                            case "attendance/sponsorAttendance":
                                if (e) {
                                    SponsorAttendanceDto sponsorAttendanceDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<SponsorAttendanceDto>() {
                                    }.getType());
                                    if (sponsorAttendanceDto.getResult() == 1) {
                                        view.showSponsorAttendance(sponsorAttendanceDto);
                                    } else {
                                        handleResultError(sponsorAttendanceDto.getResult(), action, sponsorAttendanceDto.getMsg());
                                    }

                                }  else {
                                    // This case alone reports a transport failure through
                                    // showLessionError, with only the message and no code.
                                    view.showLessionError(msg);
                                }
                                break;

                            //门禁
                            case "equipment/accessControl":
                                // Access-control replies use the same two-level check: transport
                                // code 200 first, then a body result of 1.
                                if (e) {
                                    AccessControlDetailDto accessControlDetailDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<AccessControlDetailDto>() {
                                    }.getType());
                                    if (accessControlDetailDto.getResult() == 1) {
                                        view.showAccessControlDetail(accessControlDetailDto);
                                    } else {
                                        handleResultError(accessControlDetailDto.getResult(), action, accessControlDetailDto.getMsg());
                                    }

                                }  else {
                                    view.onError(msg,action.getErrorType());
                                }
                                break;

                            //电闸，电表
                            case "equipment/electricBox":
                                // Electric-box replies get the same checks as the matching case in
                                // LessionElectricAction.
                                if (e) {
                                    ElectricBoxDetailDto electricBoxDetailDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ElectricBoxDetailDto>() {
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

                            //查看资质
                            case "standard/manage/findStudentQX":
                                if (e) {
                                    MsgBeaDto msgBeaDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<MsgBeaDto>() {
                                    }.getType());
                                    if (msgBeaDto.getResult() == 1) {
                                        // Result 1 carries no data to pass on, so the view only
                                        // gets showLessionEmpty.
                                        view.showLessionEmpty();
                                    } else if (msgBeaDto.getResult() == -2) {//未登录或登录失效
                                        // Result -2 is handled inline here, the same way as
                                        // handleResultError. The else branch below shows the body
                                        // message through showLessionMessage instead of onError.
                                        if (noLoginListener != null) {
                                            noLoginListener.onNoLogin();
                                        }
                                    } else {
                                        view.showLessionMessage(msgBeaDto.getMsg());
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
     * This handles a body result other than 1 after the transport succeeded. For -2,
     * noLoginListener is called if set, and the reply is dropped if it is not. Any other value
     * goes to onError with the body message and the transport code, which on this path is always
     * 200.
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
        // This registers the instance so MessageEvent can receive Actions. Because the subscriber
        // is sticky, the most recent sticky Action may arrive at once.
        register(this);
    }

    /**
     * 取消注册
     */
    public void unregisterEventBus(){
        // This undoes registerEventBus, so this instance stops receiving Action events.
        unregister(this);
    }
}
