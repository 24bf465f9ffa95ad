/*
 * Sends the class-rescheduling requests (audit user, arranged-room detail, room save, time list
 * and edit, teacher list and edit) and turns their replies into calls on a ModifyArrangingView.
 * Each public fetch, save or alter method hands a tag and a lambda to requestWithCache. The lambda
 * fires an HTTP call that carries the access token stored in preferences. Replies come back as
 * Action events to MessageEvent, which picks a branch by the action's identifying string and
 * parses the JSON body with Gson. It then shows the DTO, reports an error, or triggers the
 * no-login listener. registerBus must have run before any reply can reach MessageEvent.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.mofiyclass.ModifyClassAuditDto;
import com.selrolin.smarttraining.model.mofiyclass.ModifyTeacherDetailDto;
import com.selrolin.smarttraining.model.mofiyclass.ModifyTimeDetailDto;
import com.selrolin.smarttraining.model.mofiyclass.MoifyClassRoomDetailDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ModifyArrangingView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.model.BaseDto;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyArrangingAction extends BaseAction<ModifyArrangingView> {

    /**
     * Binds the view straight after construction, since every reply branch in MessageEvent calls
     * methods on view.
     */
    public ModifyArrangingAction(RxAppCompatActivity activity, ModifyArrangingView view) {
        super(activity);
        setView(view);
    }

    /**
     * 审核人
     */
    private void requestAuditUser(Map data, HttpPostService service) {
        http.runHttp(service.getWithQuery("makeClassroom/getAuditUser", MySp.getAccessToken(MyApp.getContext()), data));
    }

    /**
     * The tag passed here must equal the case label in MessageEvent. The switch there has no
     * default, so a mismatched tag means the reply is dropped without any view call.
     */
    public void fetchAuditUser(Map<String, String> data) {
        requestWithCache("makeClassroom/getAuditUser", false, service -> requestAuditUser(data, service));
    }

    /**
     * 已排详情
     */
    private void requestClassroomList(int id, HttpPostService service) {
        http.runHttp(service.getWithQuery("meCourse/makeClassroomList", MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id)));
    }

    public void fetchClassroomList(int id) {
        requestWithCache("meCourse/makeClassroomList", false, service -> requestClassroomList(id, service));
    }

    /**
     * 修改课室
     */
    private void requestSaveClassroom(Map data, HttpPostService service) {
        http.runHttp(service.postWithMapBody(MySp.getAccessToken(MyApp.getContext()), data, "meCourse/makeClassroom"));
    }

    /**
     * The map's entries become the request body. A reply with result 1 ends in
     * view.onArrangingSaved().
     */
    public void saveClassroom(Map<Object, Object> data) {
        requestWithCache("meCourse/makeClassroom", false, service -> requestSaveClassroom(data, service));
    }

    /**
     * 时间列表
     */
    private void requestTimeList(int id, HttpPostService service) {
        http.runHttp(service.getWithQuery("meCourse/alterTimeList", MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id)));
    }

    public void fetchTimeList(int id) {
        requestWithCache("meCourse/alterTimeList", false, service -> requestTimeList(id, service));
    }

    /**
     * 时间修改
     */
    private void requestAlterTime(Map data, HttpPostService service) {
        http.runHttp(service.postWithMapBody(MySp.getAccessToken(MyApp.getContext()), data, "meCourse/alterTime"));
    }

    /**
     * A reply with result 1 for this request is reported through view.onArrangingDeleted().
     */
    public void alterTime(Map<Object, Object> data) {
        requestWithCache("meCourse/alterTime", false, service -> requestAlterTime(data, service));
    }

    /**
     * 老师列表
     */
    private void requestTeacherList(int id, HttpPostService service) {
        http.runHttp(service.getWithQuery("meCourse/alterTeacherList", MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id)));
    }

    public void fetchTeacherList(int id) {
        requestWithCache("meCourse/alterTeacherList", false, service -> requestTeacherList(id, service));
    }

    /**
     * 老师修改
     */
    private void requestAlterTeacher(Map data, HttpPostService service) {
        http.runHttp(service.postWithMapBody(MySp.getAccessToken(MyApp.getContext()), data, "meCourse/alterTeacher"));
    }

    /**
     * A reply with result 1 for this request is reported through view.onArrangingRefreshed().
     */
    public void alterTeacher(Map<Object, Object> data) {
        requestWithCache("meCourse/alterTeacher", false, service -> requestAlterTeacher(data, service));
    }


    /**
     * Sticky delivery hands over an Action that was posted before this object registered.
     * Main-thread mode keeps every view call on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        // msg is read once before branching, so every transport-failure path shows the same
        // message.
        final String msg = action.getMsg(action);
        // all() over a one-item stream emits a single Boolean that is true only when the error
        // type equals 200. For example, 200 gives true, while 401 or 500 give false and lead to
        // view.onError.
        Observable.just(action.getErrorType())
                .all(new Predicate() {
                    @Override
                    public boolean test(Object o) {
                        return isOk((Integer) o);
                    }

                    public boolean isOk(Integer value) {
                        return value == 200;
                    }
                })
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean isOk) {
                        L.e("xx", "输出返回结果 " + isOk);
                        // An identifier with no matching case falls through the switch, and no
                        // view method is called.
                        switch (action.getIdentifying()) {

                            /*审核人*/
                            case "makeClassroom/getAuditUser":
                                if (isOk) {
                                    L.e("信息", "二期：资产申请借用显示数据 " + action.getUserData().toString());
                                    // Transport success is not enough on its own: the body's
                                    // result must be 1 for the DTO to be shown. Any other result
                                    // goes to handleResultError.
                                    ModifyClassAuditDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ModifyClassAuditDto>() {
                                    }.getType());
                                    if (dto.getResult() == 1) {
                                        view.showClassAudit(dto);
                                    } else {
                                        handleResultError(dto.getResult(), action, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                            /*已排详情*/
                            case "meCourse/makeClassroomList":
                                if (isOk) {
                                    MoifyClassRoomDetailDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<MoifyClassRoomDetailDto>() {
                                    }.getType());
                                    if (dto.getResult() == 1) {
                                        view.showClassRoomDetail(dto);
                                    } else {
                                        handleResultError(dto.getResult(), action, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;

                            /*修改课室*/
                            case "meCourse/makeClassroom":
                                if (isOk) {
                                    BaseDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BaseDto>() {
                                    }.getType());
                                    if (dto.getResult() == 1) {
                                        view.onArrangingSaved();
                                    } else {
                                        handleResultError(dto.getResult(), action, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;

                            /*时间列表*/
                            case "meCourse/alterTimeList":
                                if (isOk) {
                                    ModifyTimeDetailDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ModifyTimeDetailDto>() {
                                    }.getType());
                                    if (dto.getResult() == 1) {
                                        view.showTimeDetail(dto);
                                    } else {
                                        handleResultError(dto.getResult(), action, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;

                            /*时间修改*/
                            case "meCourse/alterTime":
                                if (isOk) {
                                    BaseDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BaseDto>() {
                                    }.getType());
                                    if (dto.getResult() == 1) {
                                        view.onArrangingDeleted();
                                    } else {
                                        handleResultError(dto.getResult(), action, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;

                            /*老师列表*/
                            case "meCourse/alterTeacherList":
                                if (isOk) {
                                    ModifyTeacherDetailDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ModifyTeacherDetailDto>() {
                                    }.getType());
                                    if (dto.getResult() == 1) {
                                        view.showTeacherDetail(dto);
                                    } else {
                                        handleResultError(dto.getResult(), action, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;

                            /*老师修改*/
                            case "meCourse/alterTeacher":
                                if (isOk) {
                                    BaseDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BaseDto>() {
                                    }.getType());
                                    if (dto.getResult() == 1) {
                                        view.onArrangingRefreshed();
                                    } else {
                                        handleResultError(dto.getResult(), action, dto.getMsg());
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
     * A result of -2 is treated as "not logged in". It calls the no-login listener if one is set
     * and shows no error. Any other code shows msg with the action's error type; for example,
     * result 0 on a 200 reply gives onError(msg, 200).
     */
    private void handleResultError(int error, Action action, String msg) {
        if (error == -2) {
            if (noLoginListener != null)
                noLoginListener.onNoLogin();
        } else {
            view.onError(msg, action.getErrorType());
        }
    }

    @Override
    public void registerBus() {
        register(this);
    }

    @Override
    public void unregisterBus() {
        unregister(this);
    }
}
