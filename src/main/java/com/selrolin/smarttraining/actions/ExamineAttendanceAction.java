/*
 * Loads a page of attendance details for one record, filtered by a status, and gives the result to
 * an ExamineAttendanceView. loadAttendanceDetail queues the call under
 * "attendance/attendanceDetail" through the inherited request helper. It uses the overload without
 * the boolean flag that the other actions pass. requestAttendanceDetail then builds the
 * authenticated call with the paging parameters and hands it to httpManager. The reply reaches
 * MessageEvent, a sticky main-thread subscriber, as an Action. It is parsed into an
 * ExamineAttendanceDto and then either shown, reported as not logged in, or passed to onError.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.ExamineAttendanceDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ExamineAttendanceView;
import com.selrolin.smarttraining.util.Constanst;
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

public class ExamineAttendanceAction extends BaseAction<ExamineAttendanceView> {
    public ExamineAttendanceAction(RxAppCompatActivity mActivity, ExamineAttendanceView v) {
        super(mActivity);
        setView(v);
    }

    private void requestAttendanceDetail(int id, int atStatus, int pageNo, HttpPostService httpPostService) {
        // atStatus is sent under the name "status". pageNo together with Constanst.pageSize picks
        // the slice, so pageNo 3 asks for the third block of pageSize rows.
        rx.Observable mObservable = httpPostService.getWithQuery("attendance/attendanceDetail",
                MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("id", id, "status", atStatus, "pageNo", pageNo, "pageSize", Constanst.pageSize));

        httpManager.runHttp(mObservable);
    }

    // 页面请求
    public void loadAttendanceDetail(int id, int atStatus, int pageNo) {
        // This key must equal the case label in MessageEvent for the reply to reach the view.
        String url = "attendance/attendanceDetail";
        request(url,
                httpPostService -> requestAttendanceDetail(id, atStatus, pageNo, httpPostService));
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());

        final String msg = action.getMsg(action);

        // Reduces the single status code to a Boolean that is true exactly when it is 200. Since
        // no scheduler is set, the consumer runs immediately.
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
                        // Only this key is handled. Replies for any other key pass through the
                        // switch without effect.
                        switch (action.getIdentifying()) {
                            case "attendance/attendanceDetail":
                                if (isSuccess) {
                                    ExamineAttendanceDto mObject = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ExamineAttendanceDto>() {
                                    }.getType());

                                    // A 200 status still needs result 1 in the body before the
                                    // details are shown.
                                    if (mObject.getResult() == 1) {
                                        view.showExamineAttendance(mObject);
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
     * Result -2 calls onNotLogin only when a listener is set. Any other result reports the server
     * message with the HTTP status, which is 200 here, e.g. result 0 gives onError(msg, 200).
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
     * Registering a sticky subscriber also delivers the most recent sticky Action posted before
     * this call.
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
