/*
 * Loads class attendance checks and sign-in details with GET queries built from caller-supplied
 * maps, sent through request with the stored access token. Replies come back to MessageEvent as
 * Action events once registerBus has run. MessageEvent gates on transport status 200, selects the
 * branch by request path, parses the JSON body into ClassAttendDto or AttendanceSiginDto and
 * passes it to the view. A body result of 1 shows the data, -2 calls the no-login listener if one
 * is set, and other codes report an error.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.ClassAttendDto;
import com.selrolin.smarttraining.model.attendance.AttendanceSiginDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ClassAttendanceView;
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

public class ClassAttendanceAction extends BaseAction<ClassAttendanceView> {

    public ClassAttendanceAction(RxAppCompatActivity activity, ClassAttendanceView view) {
        super(activity);
        setView(view);
    }

    /**
     * The map entries become query parameters of "studentCheck/classesCheck". That path string is
     * also the case label that receives the reply, which is shown through showClassAttendance.
     */
    public void loadClassesCheck(final Map<String, String> map) {
        request("studentCheck/classesCheck", new ServiceListener() {
            @Override
            public void callBackService(HttpPostService httpPostService) {
                doLoadClassesCheck(map, httpPostService);
            }
        });
    }

    private void doLoadClassesCheck(Map map, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.getWithQuery("studentCheck/classesCheck", MySp.getAccessToken(MyApp.getContext()),
                map));
    }

    /**
     * The map entries become query parameters of "attendance/attendanceSignDetail", and the parsed
     * reply goes to showAttendanceSign.
     */
    public void loadSignDetail(final Map<String, String> map) {
        request("attendance/attendanceSignDetail", new ServiceListener() {
            @Override
            public void callBackService(HttpPostService httpPostService) {
                doLoadSignDetail(map, httpPostService);
            }
        });
    }

    private void doLoadSignDetail(Map map, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.getWithQuery("attendance/attendanceSignDetail", MySp.getAccessToken(MyApp.getContext()),
                map));
    }

    /**
     * Delivery is on the main thread so the view can be updated directly. Being sticky, the
     * handler also receives a sticky Action posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action event) {
        L.e("xx", "action   接收到数据更新....." + event.getIdentifying() + " action.getErrorType() : " + event.getErrorType());
        final String msg = event.getMsg(event);

        // The single status becomes one Boolean. For example, status 500 gives false, and the
        // branch calls onError(msg, 500) without parsing the body.
        Observable.just(event.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer status) throws Exception {
                        return isStatusOk(status);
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
                        L.e("xx", "输出返回结果 " + result);
                        switch (event.getIdentifying()) {
                            case "studentCheck/classesCheck":
                                if (result) {
                                    Gson gson = new Gson();
                                    ClassAttendDto dto = gson.fromJson(event.getUserData().toString(), new TypeToken<ClassAttendDto>() {
                                    }.getType());
                                    // For example, a 200 reply whose body result is 1 is shown;
                                    // body result -2 goes to onNoLogin, and 0 is reported through
                                    // handleErrorResult.
                                    if (dto.getResult() == 1) {
                                        view.showClassAttendance(dto);
                                    } else {
                                        handleErrorResult(dto.getResult(), event, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, event.getErrorType());
                                }
                                break;
                            case "attendance/attendanceSignDetail":
                                if (result) {
                                    Gson gson = new Gson();
                                    AttendanceSiginDto dto = gson.fromJson(event.getUserData().toString(), new TypeToken<AttendanceSiginDto>() {
                                    }.getType());
                                    if (dto.getResult() == 1) {
                                        view.showAttendanceSign(dto);
                                    } else {
                                        handleErrorResult(dto.getResult(), event, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, event.getErrorType());
                                }
                                break;
                        }
                    }

                });
    }

    /**
     * Body result -2 does nothing when noLoginListener is null. Other codes are reported with the
     * transport status, so body result 0 on a 200 reply reaches onError as (msg, 200).
     */
    private void handleErrorResult(int result, Action event, String msg) {
        if (result == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(msg, event.getErrorType());
        }
    }

    /**
     * This registration is what lets MessageEvent receive the replies to loadClassesCheck and
     * loadSignDetail.
     */
    public void registerBus() {
        register(this);
    }

    public void unregisterBus() {
        unregister(this);
    }
}
