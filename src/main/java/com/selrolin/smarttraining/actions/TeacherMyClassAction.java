/*
 * Loads the class list for the stored access token and passes the parsed reply to
 * TeacherMyClassView. requestMyClasses queues a GET through requestWithCache under the endpoint
 * key. MessageEvent, fed by EventBus after registerEvents, matches that key and either shows the
 * list, signals no-login, or reports an error.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.model.TeacherMyClassListDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.TeacherMyClassView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.util.L;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherMyClassAction extends BaseAction<TeacherMyClassView> {
    public TeacherMyClassAction(RxAppCompatActivity context, TeacherMyClassView view) {
        super(context);
        setView(view);
    }

    private void loadMyClasses(HttpPostService httpPostService) {
        // getUrl takes the token first and the path second, with no query parameters.
        httpHelper.runHttp(httpPostService.getUrl(MySp.getAccessToken(MyApp.getContext()),"teacher/classes/classList"));
    }

    public void requestMyClasses() {
        requestWithCache("teacher/classes/classList", false, a -> {
            loadMyClasses(a);
        });
    }

    /**
     * Runs on the main thread; the single Boolean from all(...) is true only when the error type
     * is exactly 200, otherwise the transport message goes to view.onError.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
        String error = action.getMsg(action);
        Observable.just(action.getErrorType()).all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {
                return integer == 200;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                L.e("xx", "输出返回结果 " + aBoolean);
                switch (action.getIdentifying()) {
                    case "teacher/classes/classList":
                        if (aBoolean) {
                            // If the body doesn't fit TeacherMyClassListDto, Gson throws
                            // JsonSyntaxException, and the body is re-read as the plain ReturnDto
                            // so its result code and message still reach handleResultError.
                            try {
                                TeacherMyClassListDto returnDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<TeacherMyClassListDto>() {
                                }.getType());
                                // Result 1 is success; other codes in a body that parsed as a list
                                // still go to handleResultError.
                                if (returnDto.getResult() == 1) {
                                    view.showTeacherClassList(returnDto);
                                } else handleResultError(returnDto.getResult(), action, returnDto.getMsg());
                            }catch (JsonSyntaxException e){
                                ReturnDto returnDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>() {
                                }.getType());
                                handleResultError(returnDto.getResult(),action,returnDto.getMsg());
                            }
                        } else view.onError(error, action.getErrorType());
                        break;
                }
            }
        });
    }

    /**
     * A result of -2 triggers the no-login listener when one is set, and nothing is shown on the
     * view; any other code passes the server message to view.onError with error type 200.
     */
    private void handleResultError(int result, Action action, String msg) {
        if (result == -2)
        { if(noLoginListener!=null){
            noLoginListener.onNoLogin();
        }
        }
        else
            view.onError(msg, action.getErrorType());
    }


    /**
     * Register and unregister must be paired with the screen's lifetime so replies stop once it
     * goes away.
     */
    @Override
    public void registerEvents() {
        register(this);
    }

    @Override
    public void unregisterEvents() {
        unregister(this);
    }
}
