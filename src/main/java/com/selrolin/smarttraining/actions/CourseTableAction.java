/*
 * Drives a course timetable screen. It loads the list of weeks, the details of one week, the
 * buttons allowed for a menu, and a page of courses for a date. Each public load method queues a
 * request under a string key through the inherited request helper, and its private counterpart
 * builds the authenticated HTTP call and hands it to httpManager. Replies arrive later as Action
 * events at MessageEvent, a sticky main-thread subscriber. It switches on the same keys, parses
 * the body into the matching DTO and calls one view method per key. The course table can come from
 * three endpoints chosen by the stored role, and all three share one branch.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.CourseTableDto;
import com.selrolin.smarttraining.model.RoleAuthorityButtonListDto;
import com.selrolin.smarttraining.model.WeekDateDetailsDto;
import com.selrolin.smarttraining.model.WeekDateDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.CourseTableView;
import com.selrolin.smarttraining.util.Constanst;
import com.selrolin.smarttraining.util.UserPermisson;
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

public class CourseTableAction extends BaseAction<CourseTableView> {
    // 构造方法
    public CourseTableAction(RxAppCompatActivity mActivity, CourseTableView v) {
        super(mActivity);
        setView(v);
    }

    /**
     * Requests the list of weeks, which MessageEvent later passes to showWeekDates.
     */
    public void loadWeekDate() {
        String url = "myApi/findWeekDate";
        request(url,
                false,
                httpPostService -> requestWeekDate(httpPostService));
    }

    private void requestWeekDate(HttpPostService httpPostService) {
        // The week list call carries only the access token and the path, with no query parameters.
        rx.Observable mObservable = httpPostService.getUrl(MySp.getAccessToken(MyApp.getContext()), "myApi/findWeekDate");
        httpManager.runHttp(mObservable);
    }

    private void requestWeekDateDetails(int id, HttpPostService httpPostService) {
        // Sends the week id as the single query parameter "id".
        rx.Observable mObservable = httpPostService.getWithQuery("myApi/inIdFindWeekDate",
                MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", id));
        httpManager.runHttp(mObservable);
    }

    /**
     * Loads one week by its id. The reply is parsed as a WeekDateDetailsDto and goes to
     * showWeekDetails.
     */
    public void loadWeekDateDetails(int id) {
        String url = "myApi/inIdFindWeekDate";
        request(url,
                false,
                httpPostService -> requestWeekDateDetails(id, httpPostService));
    }

    private void requestButtonList(int menuId, HttpPostService httpPostService) {
        // The HTTP path is "roleAuthority/buttonList", but the request key is
        // "roleAuthority/buttonList2". The key, not the path, decides which case in MessageEvent
        // handles the reply. menuId travels as the "id" parameter.
        rx.Observable mObservable = httpPostService.getWithQuery("roleAuthority/buttonList",
                MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", menuId));
        httpManager.runHttp(mObservable);
    }

    // Registered under "roleAuthority/buttonList2" so the response is told apart from other button list requests
    public void loadButtonList(int menuId) {
        String url = "roleAuthority/buttonList2";
        request(url,
                false,
                httpPostService -> requestButtonList(menuId, httpPostService));
    }

    /**
     * Chooses the endpoint from the user's role. A non-teacher gets "myApi/courseTable". A teacher
     * whose permission token equals "HEADMASTER" gets "teacher/classes/classTeacher". Any other
     * teacher keeps "meCourse/courseTable". The chosen string serves as both the request key and
     * the HTTP path.
     */
    public void loadCourseTable(String courseDate, int pageNo) {
        String url = "meCourse/courseTable";
        L.e("xx", "UserPermisson.getInstance().getToken() " + UserPermisson.getInstance().getToken());
        if (!MySp.isTeacher(activity)) {
            url = "myApi/courseTable";
        } else {
            if (UserPermisson.getInstance().getToken().equals("HEADMASTER")) {
                url = "teacher/classes/classTeacher";
            }
        }

        // url is reassigned above, so it is not effectively final and the lambda cannot capture
        // it; this copy can be captured.
        final String finalUrl = url;
        request(url,
                false,
                httpPostService -> requestCourseTable(finalUrl, courseDate, pageNo, httpPostService));
    }

    private void requestCourseTable(String url, String courseDate, int pageNo, HttpPostService httpPostService) {
        // All three endpoints get the same query: courseDate as given, pageNo, and the shared
        // Constanst.pageSize. For example, pageNo 1 asks for the first block of that size.
        rx.Observable mObservable = httpPostService.getWithQuery(url,
                MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("courseDate", courseDate, "pageNo", pageNo, "pageSize", Constanst.pageSize));

        httpManager.runHttp(mObservable);
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        final String msg = action.getMsg(action);

        // all() over the single status code yields one Boolean that is true only for 200. The
        // consumer runs at once on the main thread, because no scheduler is set.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer == 200;
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        boolean isSuccess = (boolean) o;
                        L.e("xx", "输出返回结果 " + isSuccess);
                        // Keys not listed here fall through without effect, so replies for other
                        // actions are ignored.
                        switch (action.getIdentifying()) {
                            // The three role-specific endpoints all answer with a CourseTableDto,
                            // so they share this branch. An endpoint newly chosen in
                            // loadCourseTable needs its key added here too.
                            case "myApi/courseTable":
                            case "meCourse/courseTable":
                            case "teacher/classes/classTeacher":
                                if (isSuccess) {
                                    CourseTableDto mObject = new Gson().fromJson(action.getUserData().toString(), new TypeToken<CourseTableDto>() {
                                    }.getType());

                                    // Result 1 in the body marks success. Any other value goes to
                                    // handleFailure even though the HTTP status was 200.
                                    if (mObject.getResult() == 1) {
                                        view.showCourseTable(mObject);
                                    } else {

                                        handleFailure(mObject.getResult(), action, mObject.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                            case "myApi/findWeekDate":
                                if (isSuccess) {
                                    WeekDateDto mObject = new Gson().fromJson(action.getUserData().toString(), new TypeToken<WeekDateDto>() {
                                    }.getType());

                                    if (mObject.getResult() == 1) {
                                        view.showWeekDates(mObject);
                                    } else {

                                        handleFailure(mObject.getResult(), action, mObject.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                            case "myApi/inIdFindWeekDate":
                                if (isSuccess) {
                                    WeekDateDetailsDto mObject = new Gson().fromJson(action.getUserData().toString(), new TypeToken<WeekDateDetailsDto>() {
                                    }.getType());

                                    if (mObject.getResult() == 1) {
                                        view.showWeekDetails(mObject);
                                    } else {
                                        handleFailure(mObject.getResult(), action, mObject.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                                break;
                            // This label must equal the key used in loadButtonList, not the HTTP
                            // path. Changing either string alone stops the buttons from being
                            // shown.
                            case "roleAuthority/buttonList2":
                                L.e("xx", "输出返回结果 " + isSuccess + "roleAuthority/buttonList2");
                                if (isSuccess) {
                                    RoleAuthorityButtonListDto mObject = new Gson().fromJson(action.getUserData().toString(), new TypeToken<RoleAuthorityButtonListDto>() {
                                    }.getType());

                                    L.e("WebUrlUtil", "roleAuthorityButtonListDto " + mObject.toString());
                                    if (mObject.getResult() == 1) {
                                        view.showRoleButtons(mObject);
                                    } else {

                                        handleFailure(mObject.getResult(), action, mObject.getMsg());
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
     * Result -2 calls onNotLogin only if a listener is set, and does nothing otherwise. Any other
     * result sends the server message to onError with the HTTP status, e.g. result 0 gives
     * onError(msg, 200).
     */
    private void handleFailure(int errorType, Action action, String mg) {

        if (errorType == -2) {
            if (notLoginListener != null) {
                notLoginListener.onNotLogin();
            }
        } else {
            view.onError(mg, action.getErrorType());
        }
    }

    /**
     * Because the subscriber is sticky, registering also replays the most recent sticky Action
     * already posted.
     */
    @Override
    public void registerEventBus() {
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
}
