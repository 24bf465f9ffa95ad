/*
 * Sends audit decisions and loads request details for four kinds of approval, picking the server
 * path and request body from a numeric type, then turns the replies into view calls. Each public
 * request method passes its path to requestWithCache, and that method's callback sends the HTTP
 * call through httpHelper with the access token stored in MySp. Replies come back as sticky Action
 * events on the main thread and are routed by getIdentifying(), matched against the same path
 * strings used to send them. An HTTP status of 200 plus a body result of 1 counts as success, and
 * a result of -2 goes to noLoginListener. Replies are received only while registerEventBus has
 * been called and unregisterEventBus has not.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.DetailsSubDto;
import com.selrolin.smarttraining.model.DetailsTrainingDto;
import com.selrolin.smarttraining.model.DetailsUpdateTimeDto;
import com.selrolin.smarttraining.model.post.UpdateRoomAdminPost;
import com.selrolin.smarttraining.model.post.UpdateRoomPost;
import com.selrolin.smarttraining.model.post.UpdateTeacherAdminPost;
import com.selrolin.smarttraining.model.post.UpdateTeacherPost;
import com.selrolin.smarttraining.model.post.UpdateTimePost;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.RootDetailsView;
import com.selrolin.smarttraining.util.UserPermisson;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审核详情: 加载详情并提交审核
 */
public class RootDetailsAction extends BaseAction<RootDetailsView> {

    /**
     * Hands the activity to the base class and stores the view that the reply handlers later call.
     */
    public RootDetailsAction(RxAppCompatActivity rxLifeActivity,
                             RootDetailsView view) {
        super(rxLifeActivity);
        setView(view);
    }



    /**
     * Type selects the endpoint and body: 1 is a classroom booking, split by role; 2 is a
     * course-time change; 3 and 4 are the teacher and admin teacher-change audits. Any other type
     * leaves url empty and post null, and both are still passed on to requestWithCache.
     */
    public void submitAudit(final String id, final String approvalNo, final String approvalOpinion,int type) {
        String url = "";
        Object post = null;
        switch (type){
            case 1:
                // Compares the value returned by getToken() with the literal "TEACHINGADMIN". A
                // match sends the decision to the admin endpoint with an UpdateRoomAdminPost, and
                // any other value uses classroomAudit with an UpdateRoomPost.
                if (UserPermisson.getInstance().getToken().equals("TEACHINGADMIN")) {//   教学管理人员

                    url = "makeClassroom/adminAudit";
                   post = new UpdateRoomAdminPost(id, approvalNo, approvalOpinion);

                } else {
                    url = "makeClassroom/classroomAudit";
                    post = new UpdateRoomPost(id, approvalNo, approvalOpinion);
                }

                 break;

            case 2:
                //  修改课程
                  url = "alterCourseTime/alterTimeAudit";
                  post = new UpdateTimePost(id, approvalNo, approvalOpinion);
                break;

            case 3:
                url =  "alterTeacher/teacherAudit";
                post = new UpdateTeacherPost(id, approvalNo, approvalOpinion);

                 break;


            case 4:
                //  替换教学
                url = "alterTeacher/adminAudit";
                post = new UpdateTeacherAdminPost(id, approvalNo, approvalOpinion);

                break;


        }

        // url and post are reassigned inside the switch, so the anonymous CacheListener cannot
        // capture them directly and needs these final copies.
        final Object post2 = post;

        final String url2 = url;
        // The request is only issued when requestWithCache invokes requestCache with a service
        // instance. The same path string is what MessageEvent later matches on.
        requestWithCache(url, false, new CacheListener() {
            @Override
            public void requestCache(HttpPostService httpPostService) {
                sendPost(url2,post2, httpPostService);
            }
        });
    }

    /**
     * Posts body s2 to path s with the stored access token and lets httpHelper run the call. The
     * reply arrives later through MessageEvent, not as a return value.
     */
    private void sendPost(String s, Object s2, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.postWithUrlBody(MySp.getAccessToken(MyApp.getInstance()), s, s2));
    }


    /**
     * 加载课程详情
     *
     * @param type
     * @param id
     */
    public void loadDetails(final int type,final int id) {
        // Types 3 and 4 fall through to the same teacherDetails path, so both kinds of teacher
        // change load the same detail shape. An unknown type leaves the path empty.
        String url = "";

        switch (type){
            case 1:
                url = "makeClassroom/classroomDetails";
                break;
            case 2:
                //修改上课时间
                  url = "alterCourseTime/timeDetails";
                break;
            case  3:
            case  4:
                  url = "alterTeacher/teacherDetails";
                break;
        }

        L.e("lgh",url);

        // Final copy so the anonymous listener below can capture the path chosen in the switch.
        final String url2 = url;
        L.e("lgh",url2);
        L.e("lgh",type+"");
        requestWithCache(url, false, new CacheListener() {
            @Override
            public void requestCache(HttpPostService httpPostService) {
                sendDetailsRequest(url2, id, httpPostService);
            }
        });
    }

    /**
     * GET request with the token and a single query parameter, id. For example, id 15 becomes the
     * map entry id → 15 built by changeMapToNet.
     */
    private void sendDetailsRequest(String url, int id, HttpPostService httpPostService) {
        httpHelper.runHttp(httpPostService.getWithQuery(
                url,
                MySp.getAccessToken(MyApp.getInstance()),
                CollectionsUtils.changeMapToNet("id",id)
        ));
    }

    /**
     * Because the subscription is sticky, the most recent Action already posted is delivered as
     * soon as this object registers, not only later ones. The switch ignores identifiers it does
     * not list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {

        L.e("xx", "action   接收到数据更新....." + action.getIdentifying()+" action.getErrorType() : "+action.getErrorType());

        final String msg = action.getMsg(action);
        // all() over a one-item stream emits a single Boolean that is true only when the error
        // type is 200. For example, 500 yields false, and the matching case calls
        // view.onError(msg, 500).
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
                    case "makeClassroom/adminAudit":
                    case "makeClassroom/classroomAudit":
                    case "alterCourseTime/alterTimeAudit":
                    case "alterTeacher/teacherAudit":
                    case "alterTeacher/adminAudit":
                        if (aBoolean) {

                            // Every audit endpoint shares this handling: the body is read as a
                            // plain BaseDto, and result 1 makes the view call onDetailsEmpty.
                            BaseDto updateTimeDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<BaseDto>() {
                                    }.getType());
                            if (updateTimeDto.getResult() == 1) {
                                view.onDetailsEmpty();
                            } else {
                                handleFailure(updateTimeDto.getResult(),action, updateTimeDto.getMsg());
                            }

                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;


                    case "makeClassroom/classroomDetails":
                        if (aBoolean) {

                            // A classroom booking detail parses as DetailsTrainingDto and is shown
                            // only when its result is 1.
                            DetailsTrainingDto trainingDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<DetailsTrainingDto>() {
                                    }.getType());
                            if (trainingDto.getResult() == 1) {
                                view.showTrainingDetails(trainingDto);
                            } else {
                                handleFailure(trainingDto.getResult(),action, trainingDto.getMsg());
                            }

                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;

                    case "alterCourseTime/timeDetails":
                        //修改上课时间

                        if (aBoolean) {

                            // A course-time change detail parses as DetailsUpdateTimeDto.
                            DetailsUpdateTimeDto updateTimeDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<DetailsUpdateTimeDto>() {
                                    }.getType());
                            if (updateTimeDto.getResult() == 1) {
                                view.showUpdateTime(updateTimeDto);
                            } else {
                                handleFailure(updateTimeDto.getResult(),action, updateTimeDto.getMsg());
                            }

                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;

                    case "alterTeacher/teacherDetails":
                        if (aBoolean) {
                            // Both teacher detail types (3 and 4) arrive under this one identifier
                            // and parse as DetailsSubDto.
                            DetailsSubDto subDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<DetailsSubDto>() {
                                    }.getType());
                            if (subDto.getResult() == 1) {
                                view.showSubDetails(subDto);
                            }else{
                                handleFailure(subDto.getResult(),action, subDto.getMsg());
                            }

                        }else{
                            view.onError(msg, action.getErrorType());
                        }

                        break;

                    // Actions meant for other paths are ignored, so an unrelated sticky event
                    // received on registration does nothing here.
                    default:
                        break;
                }


            }
        });
    }

    // -2 表示未登录
    private void handleFailure(int result, Action action, String msg) {
         // A result of -2 only notifies noLoginListener when one is set, and otherwise nothing
         // happens. Any other result is passed to onError as the error code itself, for example
         // result 0 gives onError(msg, 0).
         if (result == -2) {
            if (noLoginListener!=null){
                noLoginListener.onNoLogin();
            }
        }else{
             view.onError(msg, result);
         }
    }

    /**
     * Must be called before any request so the sticky reply can reach MessageEvent.
     */
    @Override
    public void registerEventBus() {
        register(this);
    }

    /**
     * After this, replies are no longer delivered to this object.
     */
    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
}
