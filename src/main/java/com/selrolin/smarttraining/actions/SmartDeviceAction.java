/*
 * Loads paged lists of access-control doors and electric boxes, plus a department list, and hands
 * each parsed reply to a SmartDeviceView. The list loaders take a SmartDevicePost carrying paging,
 * name and area filters. Its type picks between a plain query and one that adds a type and
 * longList filter, and both are tagged with the same endpoint string, so one MessageEvent case
 * parses either reply. MessageEvent runs on the main thread for each Action it receives and
 * dispatches by identifier, and the operation case reports through showDeviceStatus instead of
 * onError.
 */
package com.selrolin.smarttraining.actions;

import com.selrolin.smarttraining.model.SmartAreaDto;
import com.selrolin.smarttraining.model.SmartDepartmentDto;
import com.selrolin.smarttraining.model.SmartDoorDto;
import com.selrolin.smarttraining.model.SmartElcDto;
import com.selrolin.smarttraining.model.smart.SmartDevicePost;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.SmartDeviceView;
import com.selrolin.smarttraining.util.Constanst;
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

public class SmartDeviceAction extends BaseAction<SmartDeviceView> {

    public SmartDeviceAction(RxAppCompatActivity context , SmartDeviceView view) {
        super(context);
        setView(view);
    }

    /**
     * Type 0 sends the plain list query, and any other type, positive or negative, sends the
     * filtered one. Both share the identifier, so the reply handler cannot tell which query
     * produced a result.
     */
    public void loadAccessControl(SmartDevicePost post){
        if(post.getType() == 0 ){
            request("smart/access/control/list" ,false, (HttpPostService httpPostService) -> requestAccessControl(post,httpPostService));
        }else{
            request("smart/access/control/list" ,false, (HttpPostService httpPostService) -> requestAccessControlByType(post,httpPostService));
        }
    }

    private void requestAccessControl(SmartDevicePost post,HttpPostService httpPostService) {
        // Query pairs are pageNo from the post, the fixed Constanst.pageSize, name and areasId;
        // the page size is never taken from the post.
        httpRunner.runHttp(httpPostService.getWithQuery("smart/access/control/list", MySp.getAccessToken(MyApp.getContext()),CollectionsUtils.changeMapToNet("pageNo",post.getPageNo(),"pageSize", Constanst.pageSize,"name",post.getName(),"areasId",post.getAreasId())));
    }

    private void requestAccessControlByType(SmartDevicePost post,HttpPostService httpPostService) {
        // Sends the same pairs plus type fixed at 2 and the post's longList, whatever non-zero
        // type the post carried.
        httpRunner.runHttp(httpPostService.getWithQuery("smart/access/control/list", MySp.getAccessToken(MyApp.getContext()),CollectionsUtils.changeMapToNet("pageNo",post.getPageNo(),"pageSize", Constanst.pageSize,
                "name",post.getName(),"areasId",post.getAreasId(),"type",2,"longList",post.getLongList())));
    }

    /**
     * Mirrors loadAccessControl for the electric box list; replies go to the
     * smart/electric/box/list case and then showSmartElc.
     */
    public void loadElectricBoxes(SmartDevicePost post){
        if(post.getType() == 0 ) {
            request("smart/electric/box/list", false, (HttpPostService httpPostService) -> requestElectricBoxes(post, httpPostService));
        }else{
            request("smart/electric/box/list", false, (HttpPostService httpPostService) -> requestElectricBoxesByType(post, httpPostService));
        }
    }

    private void requestElectricBoxes(SmartDevicePost post,HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("smart/electric/box/list", MySp.getAccessToken(MyApp.getContext()),CollectionsUtils.changeMapToNet("pageNo",post.getPageNo(),"pageSize", Constanst.pageSize,"name",post.getName(),"areasId",post.getAreasId())));
    }

    private void requestElectricBoxesByType(SmartDevicePost post,HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("smart/electric/box/list", MySp.getAccessToken(MyApp.getContext()),CollectionsUtils.changeMapToNet("pageNo",post.getPageNo(),"pageSize", Constanst.pageSize,
                "name",post.getName(),"areasId",post.getAreasId(),"type",2,"longList",post.getLongList())));
    }

    private void requestDepartmentList(HttpPostService httpPostService) {
        // getUrl takes the token first and the path second, the reverse order of getWithQuery, and
        // no query map is sent.
        httpRunner.runHttp(httpPostService.getUrl(MySp.getAccessToken(MyApp.getContext()),"smart/access/control/departmentList"));
    }

    public void loadDepartmentList(){
        request("smart/access/control/departmentList" ,false, (HttpPostService httpPostService)-> requestDepartmentList(httpPostService));
    }


    /**
     * Required before MessageEvent can receive replies; match it with unregisterBus.
     */
    @Override
    public void registerBus() {
        register(this);
    }

    @Override
    public void unregisterBus() {
        unregister(this);
    }

    /**
     * Sticky, main-thread subscription. The last sticky Action is delivered when this object
     * registers, and the view methods below run on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        L.e("xx", "action   接收到数据更新....." + action.getIdentifying() + " action.getErrorType() : " + action.getErrorType());
         final String msg = action.getMsg(action);
        // all yields a single boolean that is true only when the error type is 200. For example,
        // 200 leads to parsing, while 401 goes straight to the failure branch of whichever case
        // matches.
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
                        switch (action.getIdentifying()) {
                            case "smart/access/control/list": {
                                if (success) {
                                        // Parsed as SmartDoorDto whichever of the two
                                        // access-control queries was sent.
                                        SmartDoorDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<SmartDoorDto>() {
                                        }.getType());
                                        if (dto.getResult() == 1) {
                                            view.showSmartDoor(dto);
                                        } else {
                                            handleFailure(dto.getResult(), action, dto.getMsg());
                                        }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                            }
                            break;

                            case "smart/access/control/departmentList": {
                                if (success) {
                                        SmartDepartmentDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<SmartDepartmentDto>() {
                                        }.getType());
                                        if (dto.getResult() == 1) {
                                            view.showSmartDepartment(dto);
                                        } else {
                                            handleFailure(dto.getResult(), action, dto.getMsg());
                                        }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                            }
                            break;

                            // Parsed as SmartAreaDto and shown with showSmartArea, using the same
                            // rule of result 1 or handleFailure as the other lists.
                            case "smart/access/control/areasList": {
                                if (success) {
                                    SmartAreaDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<SmartAreaDto>() {
                                    }.getType());
                                    if (dto.getResult() == 1) {
                                        view.showSmartArea(dto);
                                    } else {
                                        handleFailure(dto.getResult(), action, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                            }
                            break;
                            case "smart/electric/box/list": {
                                if (success) {
                                    SmartElcDto dto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<SmartElcDto>() {
                                    }.getType());
                                    if (dto.getResult() == 1) {
                                        view.showSmartElc(dto);
                                    } else {
                                        handleFailure(dto.getResult(), action, dto.getMsg());
                                    }
                                } else {
                                    view.onError(msg, action.getErrorType());
                                }
                            }
                            break;
                            // Device operation replies are reported differently. Result 1 calls
                            // onDeviceEmpty, -2 calls the no-login listener inline, and any other
                            // result goes to showDeviceStatus with the server result as the code;
                            // for example, result 0 gives showDeviceStatus(msg, 0).
                            case "smart/access/control/operation": {
                                if (success) {
                                    BaseDto baseDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BaseDto>() {
                                    }.getType());
                                    if (baseDto.getResult() == 1) {
                                        view.onDeviceEmpty();
                                    } else if( baseDto.getResult() == -2 ){//用户未登录 或者 用户信息失效 重新登录
                                        if(noLoginListener != null){
                                            noLoginListener.onNoLogin();
                                        }
                                    }else {
                                        view.showDeviceStatus(baseDto.getMsg(),baseDto.getResult());
                                    }
                                } else {
                                    // Transport failures also go to showDeviceStatus, carrying the
                                    // transport code, so server results and transport codes reach
                                    // the view through the same method.
                                    view.showDeviceStatus(msg, action.getErrorType());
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
     * Used by every case except the operation case. -2 notifies the listener when one is set, and
     * other results go to onError with error type 200, since this path is only reached after a 200
     * reply.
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
