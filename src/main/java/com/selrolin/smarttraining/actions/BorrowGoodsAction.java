/*
 * Fetches the lists a borrow-goods screen needs (authorized borrow entries, assets, floors,
 * classrooms and asset categories) and delivers each parsed reply to a BorrowGoodsView. Every load
 * method hands its endpoint path and a request lambda to requestWithCache, and the lambda sends a
 * GET through httpRunner with the access token from MySp. Replies arrive as Action events in
 * MessageEvent. It checks the transport status, parses the JSON with Gson into the DTO for that
 * path, and calls the matching view method when the DTO's result is 1.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.SmartAreaDto;
import com.selrolin.smarttraining.model.borrow.BorrowListDto;
import com.selrolin.smarttraining.model.property.FloorsDto;
import com.selrolin.smarttraining.model.property.PropertyManagerDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.BorrowGoodsView;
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

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BorrowGoodsAction extends BaseAction<BorrowGoodsView> {
    /**
     * setView runs right after super, so the view exists before any Action can be routed to it.
     */
    public BorrowGoodsAction(RxAppCompatActivity activity, BorrowGoodsView view) {
        super(activity);
        setView(view);
    }

    // 授权借用列表
    public void loadYesBorrowList(Map<String, String> maps) {
        // Each query entry is logged before sending. The same map is then passed unchanged as the
        // query parameters, so its keys are what the server receives as parameter names.
        for (Map.Entry entry : maps.entrySet()) {
            Log.e("信息", "key= " + entry.getKey() + " and value= " + entry.getValue());
        }
        requestWithCache("assets/borrow/yesBorrowList", false, httpPostService ->
                requestYesBorrowList(maps, httpPostService));
    }

    private void requestYesBorrowList(Map<String, String> maps, HttpPostService httpPostService) {
        // The token is read when the lambda runs, not when the action is built, so a token stored
        // later is picked up by later requests.
        httpRunner.runHttp(httpPostService.getWithQuery("assets/borrow/yesBorrowList",
                MySp.getAccessToken(MyApp.getContext()), maps));
    }


    public void loadAssetsList(Map<String, String> maps) {
        Log.d("信息", "getAssetsList获取资产----------  ");
        for (Map.Entry entry : maps.entrySet()) {
            Log.e("信息", "key= " + entry.getKey() + " and value= " + entry.getValue());
        }
        requestWithCache("assets/assetsList", false,
                httpPostService -> requestAssetsList(maps, httpPostService));
    }

    private void requestAssetsList(Map<String, String> maps, HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("assets/assetsList",
                MySp.getAccessToken(MyApp.getContext()), maps));
    }


    // 楼层
    private void requestFloors(String id, HttpPostService httpPostService) {
        // The single id becomes a one-entry query map via changeMapToNet; requestClassroom and
        // requestCategory build their queries the same way.
        httpRunner.runHttp(httpPostService.getWithQuery("commonality/floors",
                MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id)));
    }

    public void loadFloors(String id) {
        // This path must equal the commonality/floors case in MessageEvent, which is the only link
        // between this request and its reply.
        requestWithCache("commonality/floors", false, httpPostService ->
                requestFloors(id, httpPostService));
    }


    //课室
    public void loadClassroom(String classId) {
        Log.d("信息", "classid-->" + classId);
        requestWithCache("commonality/classroom", false,
                httpPostService -> requestClassroom(classId, httpPostService));
    }

    private void requestClassroom(String classId, HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("commonality/classroom",
                MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", classId)));
    }


    //资产分类
    private void requestCategory(String id, HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("commonality/findCategory",
                MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", id)));

    }

    public void loadCategory(String id) {
        requestWithCache("commonality/findCategory", false, httpPostService ->
                requestCategory(id, httpPostService));

    }


    /**
     * EventBus calls this reflectively on the main thread. Being sticky, it also receives the
     * latest sticky Action when registerEventBus runs.
     */
    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        final String msg = action.getMsg(action);
        // The single error type maps to one Boolean: 200 becomes true and anything else false.
        // accept then runs synchronously within this call.
        Observable
                .just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) {
                        return integer == 200;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean returntype) {
                L.e("信息", "输出返回结果 " + returntype);
                // Identifiers with no case here are ignored, so replies meant for other screens
                // pass through without effect.
                switch (action.getIdentifying()) {

                    case "assets/borrow/yesBorrowList":
                        if (returntype) {
                            Log.e("信息", "资产借用数据成功--> " + action.getUserData().toString());

                            BorrowListDto borrowListDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<BorrowListDto>() {
                            }.getType());//解析数据
                            // On a non-1 result this branch reports the transport msg with error
                            // type 200, not the message inside the DTO.
                            if (borrowListDto.getResult() == 1) {
                                view.showBorrowGoods(borrowListDto);
                            } else {
                                view.onError(msg, action.getErrorType());
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "assets/assetsList":
                        if (returntype) {
                            PropertyManagerDto assetsListDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<PropertyManagerDto>() {
                            }.getType());//解析数据
                            // A result other than 1 leaves the view unchanged, and no error is
                            // shown for this list.
                            if (assetsListDto.getResult() == 1) {
                                view.showPropertyManager(assetsListDto);
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    // Area-list replies are parsed as SmartAreaDto and passed to showSmartArea
                    // only when the result is 1.
                    case "smart/access/control/areasList":
                        if (returntype) {
                            SmartAreaDto areaDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<SmartAreaDto>() {
                                    }.getType());//解析数据
                            Log.i("信息 ", "areaDto " + areaDto.getMsg());
                            if (areaDto.getResult() == 1) {
                                view.showSmartArea(areaDto);
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "commonality/floors":
                        if (returntype) {
                            // Floors, classrooms and categories all parse into FloorsDto. Only the
                            // view method differs: showFloors, showFloorDetail or showFloorEdit.
                            FloorsDto floorsDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<FloorsDto>() {
                                    }.getType());//解析数据
                            Log.i("信息 ", "areaDto " + floorsDto.getMsg());
                            if (floorsDto.getResult() == 1) {
                                view.showFloors(floorsDto);
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "commonality/classroom":
                        if (returntype) {
                            FloorsDto floorDto = new Gson().fromJson(action.getUserData().toString(),
                                    new TypeToken<FloorsDto>() {
                                    }.getType());//解析数据
                            Log.i("信息 ", "课室 " + floorDto.getMsg());
                            if (floorDto.getResult() == 1) {
                                view.showFloorDetail(floorDto);
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "commonality/findCategory":
                        if (returntype) {
                            FloorsDto smartAreaDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<FloorsDto>() {
                            }.getType());//解析数据
                            Log.i("信息 ", "资产分类-- " + smartAreaDto.getMsg());
                            if (smartAreaDto.getResult() == 1) {
                                view.showFloorEdit(smartAreaDto);
                            }
                        } else {
                            view.onError(msg, action.getErrorType());
                        }
                        break;
                }
            }
        });
    }

    // 订阅事件
    public void registerEventBus() {
        // Starts delivery of Action events to MessageEvent. Call it before loading, because a
        // reply posted earlier reaches this object only if it was posted as sticky and is the
        // latest one.
        register(this);
    }

    // 取消订阅
    public void unregisterEventBus() {
        // After this call, replies no longer reach the view, so it pairs with registerEventBus
        // over the screen's lifetime.
        unregister(this);
    }


}
