/*
 * Fetches asset, floor, classroom, category and asset-workflow lists from the server and hands
 * each parsed reply to a BasePropertyView. Each public load method wraps a private send method in
 * an HttpCode callback passed to requestWithCache. The send method issues a GET through
 * httpRunner, using the access token read from MySp. Replies come back as Action events to
 * MessageEvent, which switches on the endpoint path that the request was keyed by. It parses the
 * reply with Gson and calls the matching view method, or handleError or view.onError.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.SmartAreaDto;
import com.selrolin.smarttraining.model.property.AssetTranScarpDto;
import com.selrolin.smarttraining.model.property.FloorsDto;
import com.selrolin.smarttraining.model.property.PropertyManagerDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.BasePropertyView;
import com.selrolin.smarttraining.util.StringUtil;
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

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasePropetryAction extends BaseAction<BasePropertyView> {
    /**
     * Passes the activity to BaseAction and stores the view that MessageEvent and handleError call
     * back into.
     */
    public BasePropetryAction(RxAppCompatActivity activity, BasePropertyView view) {
        super(activity);
        setView(view);
    }


    /**
     * 获取资产列表
     * @param params
     */
    public void loadAssets(final Map<String, String> params) {
        Log.d("信息", "getAssetsList获取资产----------  ");
        // Logs each query parameter at error level before the request; params itself is not
        // changed here.
        for (Map.Entry<String,String> entry : ((Map<String,String>)params).entrySet()) {
            Log.e("信息","key= " + entry.getKey() + " and value= " + entry.getValue());
        }
        // This key is the same path that sendAssetsList queries and that MessageEvent uses as a
        // case label, so all three strings must change together.
        requestWithCache("assets/assetsList", false, new HttpCode() {
            @Override
            public void requestHttp(HttpPostService httpPostService) {
                sendAssetsList(params,httpPostService);
            }
        });

    }

    private void sendAssetsList(Map params, HttpPostService httpPostService) {
        // The token is read from MySp when the request is sent, not when loadAssets is called, and
        // params becomes the query unchanged.
        httpRunner.runHttp(httpPostService.getWithQuery("assets/assetsList", MySp.getAccessToken(MyApp.getContext()), params));
    }

    private void sendFloors(String id, HttpPostService httpPostService) {
        // The floor id goes out as the single query parameter named id, built by
        // CollectionsUtils.changeMapToNet.
        httpRunner.runHttp(httpPostService.getWithQuery("commonality/floors", MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id",id)));
    }
    /**
     * 获取楼层
     *
     * @param id
     */
    public void loadFloors(final String id) {
        requestWithCache("commonality/floors", false, new HttpCode() {
            @Override
            public void requestHttp(HttpPostService httpPostService) {
                sendFloors(id,httpPostService);
            }
        });
    }

    public void loadClassrooms(String classId) {
        Log.d("信息","classid-->"+classId);
        // classId is captured by the anonymous HttpCode, so it must stay effectively final inside
        // this method.
        requestWithCache("commonality/classroom", false, new HttpCode() {
            @Override
            public void requestHttp(HttpPostService httpPostService) {
                sendClassrooms(classId,httpPostService);
            }
        });
    }

    private void sendClassrooms(String classId, HttpPostService httpPostService) {
        // Sends the classroom id under the same query key, id, that sendFloors uses.
        httpRunner.runHttp(httpPostService.getWithQuery("commonality/classroom", MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id",classId)));
    }

    private void sendCategories(String id, HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery("commonality/findCategory", MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id",id)));
    }

    /** 资产分类
     * @param id
     */
    public void loadCategories(String id) {
        // The reply to this path is parsed as a FloorsDto and reaches the view through
        // showFloorEdit, not through a category-specific method.
        requestWithCache("commonality/findCategory", false, new HttpCode() {
            @Override
            public void requestHttp(HttpPostService httpPostService) {
                sendCategories(id,httpPostService);
            }
        });
    }

    /**
     * Chooses the list endpoint from type and, for some types, from the role string returned by
     * UserPermisson.getToken. The request is then sent with param as its query.
     */
    public void loadAssetsByType(Map<String, String> param, int type) {

        for(Object obj : param.entrySet()){
            Map.Entry entry=(Map.Entry)obj;
        }
        Log.e("信息",type+"--");
        // Stays null when no case matches or when the role check inside a case fails, and then no
        // request is made.
        String finalUrl = null;
        switch (type) {
            case 20:
                finalUrl = "assets/transfer/transferList";
                break;
            case 21:
                // For type 21, only the TRAININGADMIN and DEPARTMENT tokens pick a URL. Any other
                // token leaves finalUrl null.
                if (UserPermisson.getInstance().getToken().equals("TRAININGADMIN")) {
                    finalUrl = "assets/transfer/classroomList";
                } else if (UserPermisson.getInstance().getToken().equals("DEPARTMENT")) {
                    finalUrl = "assets/transfer/departmentList";
                }
                break;
            // Type 22 has no break, so it runs on into the type 23 check. A TRAININGADMIN token
            // ends with maintainList, and a DEPARTMENT token is overwritten to auditList.
            case 22:
                if (UserPermisson.getInstance().getToken().equals("TRAININGADMIN")) {
                    finalUrl = "assets/maintain/maintainList";
                }
            case 23:
                if (UserPermisson.getInstance().getToken().equals("DEPARTMENT")) {
                    finalUrl = "assets/maintain/auditList";
                }
                break;
            case 24:// 申请报废
                finalUrl = "assets/scraps/scrapList";
                break;
            case 25:
                if (UserPermisson.getInstance().getToken().equals("DEPARTMENT")) {
                    finalUrl = "assets/scraps/departmentList";
                } else if (UserPermisson.getInstance().getToken().equals("SCRAPADMIN")) {
                    finalUrl = "assets/scraps/scrapAdminList";
                }// 待审批报废
                break;
            case 26:// 审批报废
                finalUrl = "assets/scraps/scrapAdminList";
                break;
        }

        // The request is made only when StringUtil.isNotEmpty accepts the chosen URL.
        if (StringUtil.isNotEmpty(finalUrl)) {
            Log.e("信息","finalUrl= "+finalUrl);
            // finalUrl is assigned more than once, so it is not effectively final and can't be
            // captured by the anonymous class. This final copy can.
            final String finalUrl1 = finalUrl;
            requestWithCache(finalUrl1, false, new HttpCode() {
                @Override
                public void requestHttp(HttpPostService httpPostService) {
                    // All eight possible URLs share one case group in MessageEvent, where the
                    // reply is parsed as an AssetTranScarpDto.
                    sendAssetsByUrl(finalUrl1, param,httpPostService);
                }
            });
        }


    }

    private void sendAssetsByUrl(String finalUrl1, Map param, HttpPostService httpPostService) {
        httpRunner.runHttp(httpPostService.getWithQuery(finalUrl1, MySp.getAccessToken(MyApp.getContext()), param));
    }

    /**
     * This is a sticky subscription delivered on the main thread; the replies kept for this
     * object while it was unregistered reach it right after it registers. Replies for endpoints that are not listed in
     * the switch are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        // msg is taken before the status check so that every failure branch below can pass it to
        // view.onError.
        final String msg = action.getMsg(action);
        // just(...).all(...) emits a single Boolean that tells whether the transport status is
        // 200. For example, a status of 200 gives o = true and leads to JSON parsing, while 500
        // gives o = false and goes straight to view.onError.
        Observable.just(action.getErrorType())
                .all(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return integer == 200;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                L.e("信息", "输出返回结果 " + o);
                switch (action.getIdentifying()) {
                    case "assets/assetsList":
                        if (o) {
                            // The Gson parse reads the reply text from getUserData. A result of 1
                            // means success; any other value goes to handleError along with the
                            // server's message.
                            PropertyManagerDto propertyManagerDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<PropertyManagerDto>() {
                            }.getType());
                            if (propertyManagerDto.getResult() == 1) {
                                BasePropetryAction.this.view.showPropertyManager(propertyManagerDto);
                            } else {
                                handleError(propertyManagerDto.getResult(), action,propertyManagerDto.getMsg());
                            }
                        } else {
                            BasePropetryAction.this.view.onError(msg, action.getErrorType());
                        }
                        break;
                    // Area replies are parsed as a SmartAreaDto and shown through showSmartArea,
                    // using the same result-1 rule.
                    case "smart/access/control/areasList":
                        if (o) {
                            SmartAreaDto areaDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<SmartAreaDto>() {
                            }.getType());
                            Log.i("信息 ", "areaDto " + areaDto.getMsg());
                            if (areaDto.getResult() == 1) {
                                BasePropetryAction.this.view.showSmartArea(areaDto);
                            } else {
                                handleError(areaDto.getResult(), action,areaDto.getMsg());
                            }
                        } else {
                            BasePropetryAction.this.view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "commonality/floors":
                        if (o) {
                            FloorsDto floorsDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<FloorsDto>() {
                            }.getType());
                            Log.i("信息 ", "areaDto " + floorsDto.getMsg());
                            if (floorsDto.getResult() == 1) {
                                BasePropetryAction.this.view.showFloors(floorsDto);
                            } else {
                                handleError(floorsDto.getResult(), action,floorsDto.getMsg());
                            }
                        } else {
                            BasePropetryAction.this.view.onError(msg, action.getErrorType());
                        }
                        break;
                    // Classroom replies reuse FloorsDto but go to showFloorDetail, so the view
                    // tells them apart by callback, not by type.
                    case "commonality/classroom":// 课室详情
                        if (o) {
                            FloorsDto floorsDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<FloorsDto>() {
                            }.getType());
                            Log.i("信息 ", "课室 " + floorsDto.getMsg());
                            if (floorsDto.getResult() == 1) {
                                BasePropetryAction.this.view.showFloorDetail(floorsDto);
                            } else {
                                handleError(floorsDto.getResult(), action,floorsDto.getMsg());
                            }

                        } else {
                            BasePropetryAction.this.view.onError(msg, action.getErrorType());
                        }
                        break;
                    case "commonality/findCategory":// 资产分类
                        if (o) {
                            FloorsDto floorsDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<FloorsDto>() {
                            }.getType());
                            Log.i("信息 ", "资产分类-- " + floorsDto.getMsg());
                            if (floorsDto.getResult() == 1) {
                                BasePropetryAction.this.view.showFloorEdit(floorsDto);
                            } else {
                                handleError(floorsDto.getResult(), action,floorsDto.getMsg());
                            }
                        } else {
                            BasePropetryAction.this.view.onError(msg, action.getErrorType());
                        }
                        break;
                    // These eight paths are exactly the URLs that loadAssetsByType can choose.
                    // Every one of them is parsed as an AssetTranScarpDto and sent to
                    // showScrapList.
                    case "assets/transfer/transferList":
                    case "assets/transfer/classroomList":
                    case "assets/transfer/departmentList":
                    case "assets/maintain/maintainList":
                    case "assets/maintain/auditList":
                    case "assets/scraps/scrapList":
                    case "assets/scraps/departmentList":
                    case "assets/scraps/scrapAdminList":
                        if (o) {
                            Log.i("信息 ", "a数据()-- " + action.getUserData().toString());
                            AssetTranScarpDto assetTranScarpDto = new Gson().fromJson(action.getUserData().toString(), new TypeToken<AssetTranScarpDto>() {
                            }.getType());
                            Log.i("信息 ", "action.getIdentifying()-- " + assetTranScarpDto.getMsg());
                            if (assetTranScarpDto.getResult() == 1) {
                                BasePropetryAction.this.view.showScrapList(assetTranScarpDto);
                            } else {
                                handleError(assetTranScarpDto.getResult(), action,assetTranScarpDto.getMsg());
                            }
                        } else {
                            BasePropetryAction.this.view.onError(msg, action.getErrorType());
                        }
                        break;
                }

            }
        });
    }

    /**
     * A result of -2 calls noLoginListener when one is set and otherwise does nothing. Any other
     * code goes to view.onError with the server message. For example, result 0 with msg "x" leads
     * to onError("x", errorType), where errorType is 200 because this is reached only after a 200
     * status.
     */
    private void handleError(int code, Action action,String s) {
        if (code == -2) {
            if (noLoginListener != null) {
                noLoginListener.onNoLogin();
            }
        } else {
            view.onError(s, action.getErrorType());
        }
    }

    @Override
    public void registerEventBus() {
        // Pairs with unregisterEventBus; MessageEvent receives Action events only between these
        // two calls.
        register(this);
    }

    @Override
    public void unregisterEventBus() {
        unregister(this);
    }
}
