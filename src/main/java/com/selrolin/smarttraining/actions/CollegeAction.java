/*
 * Requests one page of the school list and reports it to a CollegeView. loadSchoolList gives
 * requestWithCache the key "school/list" and a callback that calls getSchoolList with the page,
 * the fixed Constanst.pageSize and the keyword. Replies come back as Action events to
 * MessageEvent. MessageEvent reduces the status to a success flag and passes it to
 * handleSchoolListResult, which acts only on the "school/list" identifier.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.CollegeListDto;
import com.selrolin.smarttraining.net.WebUrlUtil;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.CollegeView;
import com.selrolin.smarttraining.util.Constanst;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollegeAction extends BaseAction<CollegeView> {

    public CollegeAction(RxAppCompatActivity RxAC, CollegeView view) {
        super(RxAC);
        setView(view);
    }


    /**
     * 获取列表
     * 学校
     *
     * @param page
     */
    public void loadSchoolList(final int page, final String keyword) {
        L.e("xx", "action   */....." + page + "---" + Constanst.pageSize+"---"+keyword);
        final String url = "school/list";
        // apiBaseUrl is a shared static field, so it is set back to API_BASE_URL before each
        // school-list request, and that value stays in force for anything that reads it
        // afterwards.
        WebUrlUtil.apiBaseUrl = WebUrlUtil.API_BASE_URL;
        // This key must equal the case label in handleSchoolListResult, or the reply is dropped by
        // the default branch.
        requestWithCache(url, false, (HttpPostService service) -> {
            requestSchoolList(page, keyword,service);
        });
    }

    private void requestSchoolList(int page, String keyword,HttpPostService service) {
        httpHelper.runHttp(service.getSchoolList(page, Constanst.pageSize, keyword));
    }


    /**
     * A sticky main-thread subscriber can be handed an Action posted before registration, so any
     * identifier it does not know must fall through harmlessly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        final String errmsg = action.getMsg(action);
        final Observable<Integer> obs = Observable.just(action.getErrorType());
        // all() over a single value emits exactly one Boolean: status 200 gives true, 401 gives
        // false.
        obs.all((Integer errorType) -> {
            return isStatusOk(errorType);
        })
                .subscribe((Boolean success) -> {
                    handleSchoolListResult(action, errmsg, success);
                });
    }


    private static boolean isStatusOk(Integer errorType) {
        return errorType == 200;
    }

    private void handleSchoolListResult(Action action, String errmsg, Boolean success) {
        L.e("xx", "输出返回结果 " + success);
        switch (action.getIdentifying()) {
            case "school/list":
                if (success) {
                    L.d("WebUrlUtil", "collegeListDto "+action.getUserData().toString());
                    CollegeListDto collegeListDto = new Gson().fromJson(action.getUserData().toString(),
                            new TypeToken<CollegeListDto>() {
                            }.getType());
                    L.e("WebUrlUtil", "collegeListDto "+collegeListDto.toString());
                    // Status 200 only means a body arrived; its result must also be 1, otherwise
                    // the server's msg goes to onError together with the status.
                    if (collegeListDto.getResult()==1){
                        baseView.showColleges(collegeListDto);
                    }else {
                        L.e("WebUrlUtil", "loginDto.getResult() "+collegeListDto.getResult());
                        baseView.onError(collegeListDto.getMsg(), action.getErrorType());
                    }

                } else {
                    // 失败
                    baseView.onError(errmsg, action.getErrorType());
                }
                break;

            default:
                break;
        }
    }

    public void attachToBus() {
        register(this);
    }

    public void detachFromBus() {
        unregister(this);
    }

}
