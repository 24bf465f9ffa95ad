/*
 * Sends time-slot check requests as GET queries with the stored access token and routes their
 * replies to ChooseTimeView. postMap and postMapRequest take any path and parameter map from the
 * caller, while checkCourseNowTime targets "course/arrangeCourse/checkNowTime". Once registerBus
 * has run, MessageEvent acts on only five identifiers. Two fixed-time checks are parsed as
 * CheckTimeDto, two custom-time checks as CheckTimeCoustomDto, and the current-time check as
 * CheckFixedTimeDto. The two time-check branches fall back to ReturnDto when the body does not
 * fit, and any body code other than 1 goes through handleErrorResult.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.CheckFixedTimeDto;
import com.selrolin.smarttraining.model.CheckTimeCoustomDto;
import com.selrolin.smarttraining.model.CheckTimeDto;
import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ChooseTimeView;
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

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseTimeAction extends BaseAction<ChooseTimeView> {

    public ChooseTimeAction(RxAppCompatActivity activity, ChooseTimeView view) {
        super(activity);
        setView(view);
    }

    /**
     * The url doubles as the reply identifier, so only urls listed in MessageEvent's switch lead
     * to a view callback. The map is sent as query parameters, not as a body.
     */
    public void postMap(final String url, final Map<String, String> map) {
        requestWithCache(url, false, new ServiceListener() {
            @Override
            public void callBackService(HttpPostService httpPostService) {
                doPostMap(url, map, httpPostService);
            }
        });
    }

    /**
     * The raw Map is passed straight to getWithQuery along with the access token.
     */
    private void doPostMap(String url, Map map, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.getWithQuery(url, MySp.getAccessToken(MyApp.getContext()),
                map));
    }

    /**
     * This sends the same kind of GET as postMap. Replies are routed by url alone, so it makes no
     * difference which of the two issued the request.
     */
    public void postMapRequest(final String url, final Map<String, String> map) {
        requestWithCache(url, false, new ServiceListener() {
            @Override
            public void callBackService(HttpPostService httpPostService) {
                doPostMapRequest(url, map, httpPostService);
            }
        });
    }

    private void doPostMapRequest(String url, Map map, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.getWithQuery(url, MySp.getAccessToken(MyApp.getContext()),
                map));
    }

    /**
     * 校验当前时间
     */
    public void checkCourseNowTime(final Map<String, String> map) {
        // The reply is read as CheckFixedTimeDto, and its isDisable value is passed to
        // selectTimeSlot.
        requestWithCache("course/arrangeCourse/checkNowTime", false, new ServiceListener() {
            @Override
            public void callBackService(HttpPostService httpPostService) {
                doCheckCourseNowTime(map, httpPostService);
            }
        });
    }

    private void doCheckCourseNowTime(Map map, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.getWithQuery("course/arrangeCourse/checkNowTime", MySp.getAccessToken(MyApp.getContext()),
                map));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action event) {
        L.e("xx", "action   接收到数据更新....." + event.getIdentifying() + " action.getErrorType() : " + event.getErrorType());
        final String msg = event.getMsg(event);

        // Only transport status 200 yields true. Any other status skips parsing and reports msg
        // with that status to the view.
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
                        CheckTimeDto checkTimeDto;
                        CheckTimeCoustomDto checkTimeCoustomDto;
                        switch (event.getIdentifying()) {
                            // Two identifiers share one branch. Both replies are parsed as
                            // CheckTimeDto and shown through showCheckTime.
                            case "course/arrangeCourse/checkTime":
                            case "checkout/courseTimeCheckout":
                                if (result) {
                                    // If the body does not fit CheckTimeDto, Gson throws
                                    // JsonSyntaxException and the catch takes over.
                                    try {
                                        Gson gson = new Gson();
                                        checkTimeDto = gson.fromJson(event.getUserData().toString(), new TypeToken<CheckTimeDto>() {
                                        }.getType());
                                        if (checkTimeDto.getResult() == 1) {
                                            view.showCheckTime(checkTimeDto);
                                        } else {
                                            handleErrorResult(checkTimeDto.getResult(), event, checkTimeDto.getMsg());
                                        }
                                    } catch (JsonSyntaxException e) {
                                        // 数据结构不符时按通用结果解析
                                        Gson gson = new Gson();
                                        ReturnDto returnDto = gson.fromJson(event.getUserData().toString(), new TypeToken<ReturnDto>() {
                                        }.getType());
                                        // The reparsed code goes to handleErrorResult whatever its
                                        // value, so this path never calls showCheckTime.
                                        handleErrorResult(returnDto.getResult(), event, returnDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, event.getErrorType());
                                }
                                break;
                            // These two custom-time identifiers share parsing into
                            // CheckTimeCoustomDto, with the same ReturnDto fallback as the
                            // fixed-time branch.
                            case "course/arrangeCourse/checkTimeCustom":
                            case "checkout/customTimeCheckout":
                                if (result) {
                                    try {
                                        Gson gson = new Gson();
                                        checkTimeCoustomDto = gson.fromJson(event.getUserData().toString(), new TypeToken<CheckTimeCoustomDto>() {
                                        }.getType());
                                        if (checkTimeCoustomDto.getResult() == 1) {
                                            // Only the count inside data is passed on.
                                            // selectTimeSlot receives this count here and the
                                            // isDisable value in the checkNowTime case.
                                            view.selectTimeSlot(checkTimeCoustomDto.getData().getCount());
                                        } else {
                                            handleErrorResult(checkTimeCoustomDto.getResult(), event, checkTimeCoustomDto.getMsg());
                                        }
                                    } catch (JsonSyntaxException e) {
                                        // 数据结构不符时按通用结果解析
                                        Gson gson = new Gson();
                                        ReturnDto returnDto = gson.fromJson(event.getUserData().toString(), new TypeToken<ReturnDto>() {
                                        }.getType());
                                        handleErrorResult(returnDto.getResult(), event, returnDto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, event.getErrorType());
                                }
                                break;
                            case "course/arrangeCourse/checkNowTime":
                                if (result) {
                                    Gson gson = new Gson();
                                    // This branch has no JsonSyntaxException catch, unlike the two
                                    // above.
                                    CheckFixedTimeDto checkFixedTimeDto = gson.fromJson(event.getUserData().toString(), new TypeToken<CheckFixedTimeDto>() {
                                    }.getType());
                                    if (checkFixedTimeDto.getResult() == 1) {
                                        view.selectTimeSlot(checkFixedTimeDto.getData().getIsDisable());
                                    } else {
                                        handleErrorResult(checkFixedTimeDto.getResult(), event, checkFixedTimeDto.getMsg());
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
     * The body code itself is reported, not the transport status, so a body result of 0 reaches
     * the view as onError(msg, 0). A result of -2 calls onNoLogin only when a listener is set.
     */
    private void handleErrorResult(int result, Action event, String msg) {
        if (result == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(msg, result);
        }
    }

    /**
     * This must run before the requests are sent so that MessageEvent receives their replies;
     * unregisterBus stops that.
     */
    public void registerBus() {
        register(this);
    }

    public void unregisterBus() {
        unregister(this);
    }
}
