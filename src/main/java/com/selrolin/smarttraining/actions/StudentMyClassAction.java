/*
 * Fetches a student's class list, or one class's info, and shows either through
 * StudentMyClassView.showStudentClass. loadClassList sends a GET carrying only the token.
 * loadClassInfo sends a GET on the teacher classInfo path with the caller's query map.
 * MessageEvent parses both replies into the same StudentMyClassDto shape once transport code 200
 * is seen. Body result 1 is shown, -2 goes to noLoginListener, and other results go to onError.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.StudentMyClassDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.StudentMyClassView;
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

public class StudentMyClassAction extends BaseAction<StudentMyClassView> {
    public StudentMyClassAction(RxAppCompatActivity activity, StudentMyClassView view) {
        super(activity);
        setView(view);
    }

    private void requestClassList(HttpPostService myApiService) {
        // getUrl takes the token first and the path second, the reverse of getWithQuery, which
        // takes path, token and then the map.
        httpRunner.runHttp(myApiService.getUrl(MySp.getAccessToken(MyApp.getContext()),"student/classes/classList"));
    }
    public void loadClassList() {
        requestWithCache("student/classes/classList", false, myApiService -> requestClassList(myApiService));
    }
    /**
     * The caller's raw map is sent as the query, unchanged.
     */
    private void requestClassInfo(Map map, HttpPostService myApiService) {
        httpRunner.runHttp(myApiService.getWithQuery("teacher/classes/classInfo", MySp.getAccessToken(MyApp.getContext()), map));
    }
    /**
     * This uses the teacher classInfo path, and that same literal is the case label for its reply.
     */
    public void loadClassInfo(Map<String, String> params) {
        requestWithCache("teacher/classes/classInfo", false, myApiService -> requestClassInfo(params, myApiService));
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + "" + " action.getErrorType() : " + action.getErrorType());
        final String msg = action.getMsg(action);
        // Emits a single Boolean, true only when the error type is 200; for example, 500 gives
        // false.
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {
                return isSuccess(integer);
            }

            public boolean isSuccess(Integer integer) {
                return integer == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                handleResult(o);
            }

            public void handleResult(Boolean success) {
                L.e("xx", "输出返回结果 " + success);
                switch (action.getIdentifying()) {
                    // Both paths fall through to one branch, so a classInfo reply is parsed as
                    // StudentMyClassDto just like the class list.
                    case "teacher/classes/classInfo":
                    case "student/classes/classList":
                        if (success) {

                            StudentMyClassDto smartElcDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<StudentMyClassDto>() {
                            }.getType());
                            // Only result 1 is shown; every other result goes to handleFailure.
                            if (smartElcDto.getResult() == 1) {
                                view.showStudentClass(smartElcDto);
                            } else {
                                handleFailure(smartElcDto.getResult(), action, smartElcDto.getMsg());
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
     * -2 calls noLoginListener when it is not null and skips the view. Other codes reach onError
     * with the server message.
     */
    private void handleFailure(int result, Action action, String message) {
        if (result == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(message, action.getErrorType());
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
