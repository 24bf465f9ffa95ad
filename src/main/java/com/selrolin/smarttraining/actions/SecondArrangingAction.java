/*
 * Fetches the data for the course-arranging screen and passes each parsed reply to a
 * SecondArrangingView: basic data, areas, work stations, year-plan courses and selected courses.
 * Each public load method hands request() an identifier string and a lambda that builds a GET
 * through httpRunner with the stored access token. The same string is the case label in
 * MessageEvent, which picks the DTO type to parse the reply. Replies arrive as Action events on
 * the main thread, and MessageEvent receives them only while this object is registered through
 * registerBus.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.AreasDto;
import com.selrolin.smarttraining.model.BasicDataDto;
import com.selrolin.smarttraining.model.CourseClassesDto;
import com.selrolin.smarttraining.model.CourseListDto;
import com.selrolin.smarttraining.model.ReturnDto;
import com.selrolin.smarttraining.model.WorkStationDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.SecondArrangingView;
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

public class SecondArrangingAction extends BaseAction<SecondArrangingView> {

    /**
     * The view is stored through setView before any load call, because every reply branch in
     * MessageEvent calls methods on it.
     */
    public SecondArrangingAction(RxAppCompatActivity context , SecondArrangingView view) {
        super(context);
        setView(view);
    }

    /**
     * Builds a plain GET from the access token read from MySp and the endpoint path, with no query
     * parameters. The token is read when this method runs, not when the action is built.
     */
    private void requestBasicData(HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getUrl(MySp.getAccessToken(MyApp.getContext()),"course/arrangeCourse/basicData"));
    }

    /**
     * The identifier passed here must equal the case label in MessageEvent, since that label is
     * what selects BasicDataDto for the reply.
     */
    public void loadBasicData(){
        request("course/arrangeCourse/basicData" ,false, (HttpPostService httpPostService)-> requestBasicData(httpPostService));
    }

    /**
     * Sends the caller's map unchanged as the query of a GET on the areas endpoint. Note that
     * getWithQuery takes the path first and the token second.
     */
    private void requestAreas(Map<String,String> map,HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("commonality/areas",MySp.getAccessToken(MyApp.getContext()),map));
    }

    /**
     * The reply is handled by the commonality/areas case, which parses AreasDto and falls back to
     * ReturnDto when the JSON does not fit.
     */
    public void loadAreas(Map<String,String> map){
        request("commonality/areas",false, (HttpPostService httpPostService)-> requestAreas(map,httpPostService));
    }

    private void requestWorkStations(Map<String,String> map,HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("commonality/workStations",MySp.getAccessToken(MyApp.getContext()),map));
    }

    /**
     * The reply lands in the commonality/workStations case and reaches the view through
     * showWorkStation.
     */
    public void loadWorkStations(Map<String,String> map){
        request("commonality/workStations",false, (HttpPostService httpPostService)-> requestWorkStations(map,httpPostService));
    }


    private void requestYearPlanCourses(Map<String,String> map,HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("commonality/yearPlanCourse",MySp.getAccessToken(MyApp.getContext()),map));
    }

    /**
     * The reply is parsed as CourseListDto and passed to showCourseList, with the same ReturnDto
     * fallback as areas.
     */
    public void loadYearPlanCourses(Map<String,String> map){
        request("commonality/yearPlanCourse",false, (HttpPostService httpPostService)-> requestYearPlanCourses(map,httpPostService));
    }

    private void requestSelectedCourses(Map<String,String> map,HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("commonality/selectCourse",MySp.getAccessToken(MyApp.getContext()),map));
    }

    /**
     * The reply is parsed as CourseClassesDto and passed to showCourseClasses; this case has no
     * ReturnDto fallback.
     */
    public void loadSelectedCourses(Map<String,String> map){
        request("commonality/selectCourse",false, (HttpPostService httpPostService)-> requestSelectedCourses(map,httpPostService));
    }


    @Override
    public void registerBus() {
        register(this);
    }

    @Override
    public void unregisterBus() {
        unregister(this);
    }

    /**
     * Sticky subscription on the main thread. EventBus delivers the last posted sticky Action as
     * soon as this object registers, and it runs this method on the UI thread, so the view calls
     * below need no thread switch. Every registered action receives every Action, hence the switch
     * on the identifier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
         // The transport message is read once here and used only when the error type is not 200.
         // Server-side failures use the msg field of the parsed DTO instead.
         final String msg = action.getMsg(action);
        // Observable.just followed by all turns the single error type into one boolean that is
        // true only when it equals 200. For example, 200 gives success true and leads to parsing,
        // while 500 gives false and ends in view.onError(msg, 500).
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) {
                        return integer == 200;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        L.e("xx", "输出返回结果 " + success);
                        // Identifiers not listed here fall to the default branch and are ignored,
                        // so replies meant for other actions do nothing in this one.
                        switch (action.getIdentifying()) {
                            case "course/arrangeCourse/basicData": {
                                if (success) {
                                        // The user data is turned back into a JSON string and
                                        // parsed as BasicDataDto. A result of 1 marks success, and
                                        // any other value goes to handleFailure.
                                        BasicDataDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BasicDataDto>(){}.getType());
                                        if(dto.getResult() == 1){
                                            view.showBasicData(dto);
                                        }else{
                                            handleFailure(dto.getResult(),action,dto.getMsg());
                                        }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                            }
                            break;
                            case "commonality/areas":{
                                if (success) {
                                    try{
                                        // If the body does not fit AreasDto, Gson throws
                                        // JsonSyntaxException, and the catch re-reads the same
                                        // text as ReturnDto so the server's result and msg still
                                        // reach handleFailure.
                                        AreasDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<AreasDto>() {
                                        }.getType());
                                        if (dto.getResult() == 1) {
                                            view.showAreas(dto);
                                        } else {
                                            handleFailure(dto.getResult(), action, dto.getMsg());
                                        }
                                    }catch (JsonSyntaxException e){
                                        //解析失败时按 ReturnDto 处理
                                        ReturnDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>(){}.getType());
                                        handleFailure(dto.getResult(), action, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                            }
                            break;

                            case "commonality/workStations":{
                                if (success) {
                                    try{
                                        WorkStationDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<WorkStationDto>() {
                                        }.getType());
                                        if (dto.getResult() == 1) {
                                            view.showWorkStation(dto);
                                        } else {
                                            handleFailure(dto.getResult(), action, dto.getMsg());
                                        }
                                    }catch (JsonSyntaxException e){
                                        //解析失败时按 ReturnDto 处理
                                        ReturnDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>(){}.getType());
                                        handleFailure(dto.getResult(), action, dto.getMsg());
                                    }

                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                            }
                            break;

                            case "commonality/yearPlanCourse":{
                                if (success) {
                                    try{
                                        CourseListDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<CourseListDto>() {
                                        }.getType());
                                        if (dto.getResult() == 1) {
                                            view.showCourseList(dto);
                                        } else {
                                            handleFailure(dto.getResult(), action, dto.getMsg());
                                        }
                                    }catch (JsonSyntaxException e){
                                        //解析失败时按 ReturnDto 处理
                                        ReturnDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<ReturnDto>(){}.getType());
                                        handleFailure(dto.getResult(), action, dto.getMsg());
                                    }

                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                            }
                            break;
                            // Handled like commonality/yearPlanCourse, but without the
                            // JsonSyntaxException fallback.
                            case "commonality/yearPlanCourse1":{
                                if (success) {
                                    CourseListDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<CourseListDto>(){}.getType());
                                    if(dto.getResult() == 1){
                                        view.showCourseList(dto);
                                    }else{
                                        handleFailure(dto.getResult(),action,dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                            }
                            break;
                            case "commonality/selectCourse":{
                                if (success) {
                                    CourseClassesDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<CourseClassesDto>(){}.getType());
                                    if(dto.getResult() == 1){
                                        view.showCourseClasses(dto);
                                    }else{
                                        handleFailure(dto.getResult(),action,dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                            }
                            break;

                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * For -2, only the no-login listener is notified and the view gets no error, so a null
     * listener makes that case a silent no-op. Any other result sends the server msg to
     * view.onError with the transport code, which on this path is always 200 because handleFailure
     * is only called after success. For example, result 0 with msg "x" ends as onError("x", 200).
     */
    private void handleFailure(int result,Action action,String msg){
        if( result == -2 ){//用户未登录 或者 用户信息失效 重新登录
            if(noLoginListener != null){
                noLoginListener.onNoLogin();
            }
        }else{
            view.onError(msg, action.getErrorType());
        }
    }

}
