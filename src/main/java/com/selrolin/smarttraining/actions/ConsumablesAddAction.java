/*
 * Serves the add and edit consumable screen. It fetches lookup data for the form and submits new
 * or edited consumables. The lookups cover basic data, departments, areas, floors, classrooms,
 * work stations, categories, asset data and the access-control or electric-box devices of a
 * classroom. Each public load or save method gives requestWithCache an identifier string and a
 * callback, and the callback sends the call with the access token read from MySp. Replies return
 * as Action events to MessageEvent. MessageEvent turns the status into a success flag and switches
 * on the identifier to decode the body into the matching DTO for one view method. Body result 1
 * counts as success. Most cases send other codes through handleFailure, and a non-200 status goes
 * straight to onError.
 */
package com.selrolin.smarttraining.actions;

import android.util.Log;

import com.selrolin.smarttraining.model.ConsumeBaseDataDto;
import com.selrolin.smarttraining.model.SmartAreaDto;
import com.selrolin.smarttraining.model.SmartDepartmentDto;
import com.selrolin.smarttraining.model.consume.ConsumeAddPost;
import com.selrolin.smarttraining.model.door.ControlListDto;
import com.selrolin.smarttraining.model.property.AssetBaseDataDto;
import com.selrolin.smarttraining.model.property.FloorsDto;
import com.selrolin.smarttraining.net.service.HttpPostService;
import com.selrolin.smarttraining.ui.impl.ConsumeAddView;
import com.selrolin.smarttraining.util.config.MyApp;
import com.selrolin.smarttraining.util.data.MySp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgc.garylianglib.actions.Action;
import com.lgc.garylianglib.model.BaseDto;
import com.lgc.garylianglib.net.CollectionsUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsumablesAddAction extends BaseAction<ConsumeAddView> {

    public ConsumablesAddAction(RxAppCompatActivity RxAC, ConsumeAddView view) {
        super(RxAC);
        setView(view);
    }


    /**
     * 获取基础数据接口
     */
    public void loadBasicData() {
        // The identifier doubles as the case label in MessageEvent, so both must change together.
        final String url = "consume/findBasicData";
        requestWithCache(url, false, (HttpPostService service) -> {
            requestBasicData(service);
        });
    }

    private void requestBasicData(HttpPostService service) {
        // getUrl takes the token first and the path second and sends no query parameters.
        httpHelper.runHttp(service.getUrl(
                MySp.getAccessToken(MyApp.getContext()), "consume/findBasicData"));
    }

    /**
     * 获取门禁部门列表
     */
    public void loadDepartmentList() {
        // Here the identifier differs from the request path: the call goes to
        // "smart/access/control/departmentList", but the reply is matched under this string. The
        // case label in MessageEvent must therefore use it exactly.
        final String url = "URL_DEPARTMENTLIST_CONETNE";
        requestWithCache(url, false, (HttpPostService service) -> {
            requestDepartmentList(service);
        });
    }

    private void requestDepartmentList(HttpPostService service) {
        httpHelper.runHttp(service.getUrl(
                MySp.getAccessToken(MyApp.getContext()), "smart/access/control/departmentList"));
    }


    /**
     * 根据教室获取门禁或电箱集合
     */
    public void loadDeviceList(String classroomId, int type) {
        Log.e("信息", "type " + type);
        // Types 1 and 3 query access-control devices, and types 2 and 4 query electric boxes. Any
        // other type sends no request, so the view gets no reply at all. Example:
        // loadDeviceList("12", 4) calls getElectricBoxByClassroomId with id=12.
        switch (type) {
            case 1:
            case 3:
                final String url = "smart/access/control/getAccessControlByClassroomId";
                requestWithCache(url, false, (HttpPostService service) -> {
                    requestAccessControlList(classroomId, service);
                });
                break;
            case 2:
            case 4:
                final String url1 = "smart/electric/box/getElectricBoxByClassroomId";
                requestWithCache(url1, false, (HttpPostService service) -> {
                    requestElectricBoxList(classroomId, service);
                });
                break;
        }
    }

    /**
     * The classroom id is sent under the query key "id", as in the other by-id lookups in this
     * class.
     */
    private void requestAccessControlList(String classroomId, HttpPostService service) {
        httpHelper.runHttp(service.getWithQuery("smart/access/control/getAccessControlByClassroomId",
                MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", classroomId)));
    }

    private void requestElectricBoxList(String classroomId, HttpPostService service) {
        httpHelper.runHttp(service.getWithQuery("smart/electric/box/getElectricBoxByClassroomId",
                MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", classroomId)));
    }


    /**
     * 获取基础数据接口
     */
    public void loadAssetData(int type) {
        // Both branches use the identifier "assets/findAdd", so their replies share one case and
        // only the request differs. loadAssetData(3) sends the query parameter type=1, while any
        // other type, e.g. 0, sends a plain getUrl with no parameters.
        if (type == 3) {
            final String url = "assets/findAdd";
            requestWithCache(url, false, (HttpPostService service) -> {
                requestAssetFindAdd(service);
            });
        } else {
            final String url = "assets/findAdd";
            requestWithCache(url, false, (HttpPostService service) -> {
                requestAssetBaseData(service);
            });
        }
    }

    private void requestAssetFindAdd(HttpPostService service) {
        httpHelper.runHttp(service.getWithQuery("assets/findAdd", MySp.getAccessToken(MyApp.getContext()),
                CollectionsUtils.changeMapToNet("type", 1)));
    }

    private void requestAssetBaseData(HttpPostService service) {
        httpHelper.runHttp(service.getUrl(
                MySp.getAccessToken(MyApp.getContext()), "assets/findAdd"));
    }


    /**
     * 获取基础数据接口（根据分类查询）
     */
    public void loadCategory(String type) {
        // The category value is sent under the query key "id", not "type", even though the
        // parameter is named type.
        final String url = "commonality/findCategory";
        requestWithCache(url, false, (HttpPostService service) -> {
            requestCategory(type, service);
        });
    }

    private void requestCategory(String type, HttpPostService service) {
        httpHelper.runHttp(service.getWithQuery("commonality/findCategory",
                MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", type)));
    }


    /**
     * 获取智能分区列表
     */
    public void loadAreaList(String schoolId) {
        // The school id goes out under the key "id". The reply decodes into SmartAreaDto and is
        // shown through showSmartArea.
        final String url = "smart/access/control/areasList";
        requestWithCache(url, false, (HttpPostService service) -> {
            requestAreaList(schoolId, service);
        });
    }

    private void requestAreaList(String schoolId, HttpPostService service) {
        httpHelper.runHttp(service.getWithQuery("smart/access/control/areasList",
                MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", schoolId)));
    }

    /**
     * 根据校区获取楼层列表
     */
    public void loadFloors(String areaId) {
        // Floors, classrooms and work stations are all looked up by the same area id under the key
        // "id". Only the path and identifier tell them apart.
        final String url = "commonality/floors";
        requestWithCache(url, false, (HttpPostService service) -> {
            requestFloors(areaId, service);
        });
    }

    private void requestFloors(String areaId, HttpPostService service) {
        httpHelper.runHttp(service.getWithQuery("commonality/floors",
                MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", areaId)));
    }

    /**
     * 根据校区获取教室列表
     */
    public void loadClassrooms(String areaId) {
        final String url = "commonality/classroom";
        requestWithCache(url, false, (HttpPostService service) -> {
            requestClassrooms(areaId, service);
        });
    }

    private void requestClassrooms(String areaId, HttpPostService service) {
        httpHelper.runHttp(service.getWithQuery("commonality/classroom",
                MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", areaId)));
    }

    /**
     * 根据校区获取工位列表
     */
    public void loadWorkStations(String areaId) {
        final String url = "commonality/workStations";
        requestWithCache(url, false, (HttpPostService service) -> {
            requestWorkStations(areaId, service);
        });
    }

    private void requestWorkStations(String areaId, HttpPostService service) {
        httpHelper.runHttp(service.getWithQuery("commonality/workStations",
                MySp.getAccessToken(MyApp.getContext()), CollectionsUtils.changeMapToNet("id", areaId)));
    }

    /**
     * 耗材新增
     */
    public void addConsume(ConsumeAddPost consumeAddPost) {
        // The ConsumeAddPost object is sent as the request body. Success is reported through
        // showConsumeSaved.
        final String url = "consume/addConsume";
        requestWithCache(url, false, (HttpPostService service) -> {
            requestAddConsume(consumeAddPost, service);
        });
    }

    private void requestAddConsume(ConsumeAddPost consumeAddPost, HttpPostService service) {
        // Adds go through postWithUrlBody, while edits go through putWithUrlBody with the same
        // ConsumeAddPost type.
        httpHelper.runHttp(service.postWithUrlBody(
                MySp.getAccessToken(MyApp.getContext()), "consume/addConsume", consumeAddPost));
    }

    /**
     * 耗材编辑
     */
    public void editConsume(ConsumeAddPost consumeEditPost) {
        // Edits reuse the ConsumeAddPost type. Their success is reported through
        // showConsumeSubmitted rather than showConsumeSaved.
        final String url = "consume/editConsume";
        requestWithCache(url, false, (HttpPostService service) -> {
            requestEditConsume(consumeEditPost, service);
        });
    }

    private void requestEditConsume(ConsumeAddPost consumeEditPost, HttpPostService service) {
        httpHelper.runHttp(service.putWithUrlBody(
                MySp.getAccessToken(MyApp.getContext()), "consume/editConsume", consumeEditPost));
    }

    /**
     * Sticky main-thread subscriber: on registration it can be handed an earlier Action, and any
     * identifier not listed below falls to default and is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEvent(final Action action) {
        final String errmsg = action.getMsg(action);
        final Observable<Integer> obs = Observable.just(action.getErrorType());
        // all() over one value emits one Boolean: status 200 gives true, 404 gives false.
        obs.all(new Predicate<Integer>() {
            @Override
            public boolean test(Integer errorType) throws Exception {
                return isStatusOk(errorType);
            }

            private boolean isStatusOk(Integer errorType) {
                return errorType == 200;
            }
        })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        handleResult(success);
                    }

                    private void handleResult(Boolean success) {
                        // Case labels are the identifier strings given to requestWithCache above.
                        // Renaming one side alone would leave the reply unhandled in default.
                        switch (action.getIdentifying()) {
                            case "consume/findBasicData":
                                if (success) {
                                    ConsumeBaseDataDto consumeBaseDataDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<ConsumeBaseDataDto>() {
                                            }.getType());
                                    // Success needs both a 200 status and a body result of 1. Any
                                    // other result is passed on with the body message to
                                    // handleFailure.
                                    if (consumeBaseDataDto.getResult() == 1) {
                                        baseView.showConsumeBaseData(consumeBaseDataDto);
                                    } else {
                                        handleFailure(consumeBaseDataDto.getResult(), action, consumeBaseDataDto.getMsg());
                                    }
                                } else {
                                    // 失败
                                    baseView.onError(errmsg, action.getErrorType());
                                }
                                break;
                            // This label matches the identifier used in loadDepartmentList, not
                            // the path that method calls.
                            case "URL_DEPARTMENTLIST_CONETNE":
                                if (success) {
                                    SmartDepartmentDto smartDepartmentDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<SmartDepartmentDto>() {
                                            }.getType());
                                    if (smartDepartmentDto.getResult() == 1) {
                                        baseView.showDepartment(smartDepartmentDto);
                                    } else {
                                        handleFailure(smartDepartmentDto.getResult(), action, smartDepartmentDto.getMsg());
                                    }
                                } else {
                                    // 失败
                                    baseView.onError(errmsg, action.getErrorType());
                                }
                                break;
                            // Both device lookups share one decoder and one view method, so the
                            // callback alone does not tell the view which lookup produced the
                            // list.
                            case "smart/access/control/getAccessControlByClassroomId":
                            case "smart/electric/box/getElectricBoxByClassroomId":
                                if (success) {
                                    ControlListDto controlListDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<ControlListDto>() {
                                            }.getType());
                                    if (controlListDto.getResult() == 1) {
                                        baseView.showControlList(controlListDto);
                                    } else {
                                        handleFailure(controlListDto.getResult(), action, controlListDto.getMsg());
                                    }
                                } else {
                                    // 失败
                                    baseView.onError(errmsg, action.getErrorType());
                                }
                                break;
                            case "consume/addConsume":
                                if (success) {
                                    // Add and edit both decode into BaseDto and differ only in the
                                    // view method called on result 1.
                                    BaseDto baseDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<BaseDto>() {
                                            }.getType());
                                    if (baseDto.getResult() == 1) {
                                        baseView.showConsumeSaved();
                                    } else {
                                        handleFailure(baseDto.getResult(), action, baseDto.getMsg());
                                    }
                                } else {
                                    // 失败
                                    baseView.onError(errmsg, action.getErrorType());
                                }
                                break;
                            case "consume/editConsume":
                                if (success) {
                                    // 成功
                                    BaseDto baseDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<BaseDto>() {
                                            }.getType());
                                    if (baseDto.getResult() == 1) {
                                        baseView.showConsumeSubmitted();
                                    } else {
                                        handleFailure(baseDto.getResult(), action, baseDto.getMsg());
                                    }
                                } else {
                                    // 失败
                                    baseView.onError(errmsg, action.getErrorType());
                                }
                                break;
                            // Covers both request variants sent by loadAssetData, since they share
                            // this identifier.
                            case "assets/findAdd":
                                if (success) {
                                    AssetBaseDataDto assetBaseDataDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<AssetBaseDataDto>() {
                                            }.getType());
                                    if (assetBaseDataDto.getResult() == 1) {
                                        baseView.showAssetBaseData(assetBaseDataDto);
                                    } else {
                                        handleFailure(assetBaseDataDto.getResult(), action, assetBaseDataDto.getMsg());
                                    }
                                } else {
                                    // 失败
                                    baseView.onError(errmsg, action.getErrorType());
                                }
                                break;
                            case "smart/access/control/areasList":
                                if (success) {
                                    SmartAreaDto smartAreaDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<SmartAreaDto>() {
                                            }.getType());
                                    if (smartAreaDto.getResult() == 1) {
                                        baseView.showSmartArea(smartAreaDto);
                                    } else {
                                        handleFailure(smartAreaDto.getResult(), action, smartAreaDto.getMsg());
                                    }
                                } else {
                                    // 失败
                                    baseView.onError(errmsg, action.getErrorType());
                                }
                                break;
                            // Floors, classroom, workStations and findCategory all decode into
                            // FloorsDto. The identifier alone picks showFloors, showFloorDetail,
                            // showFloorRemove or showFloorEdit.
                            case "commonality/floors":
                                if (success) {
                                    FloorsDto floorsDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<FloorsDto>() {
                                            }.getType());
                                    if (floorsDto.getResult() == 1) {
                                        baseView.showFloors(floorsDto);
                                    } else {
                                        handleFailure(floorsDto.getResult(), action, floorsDto.getMsg());
                                    }
                                } else {
                                    // 失败
                                    baseView.onError(errmsg, action.getErrorType());
                                }
                                break;
                            case "commonality/classroom":
                                if (success) {
                                    FloorsDto floorsDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<FloorsDto>() {
                                            }.getType());
                                    if (floorsDto.getResult() == 1) {
                                        baseView.showFloorDetail(floorsDto);
                                    } else {
                                        handleFailure(floorsDto.getResult(), action, floorsDto.getMsg());
                                    }
                                } else {
                                    // 失败
                                    baseView.onError(errmsg, action.getErrorType());
                                }
                                break;
                            case "commonality/workStations":
                                if (success) {
                                    FloorsDto floorsDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<FloorsDto>() {
                                            }.getType());
                                    if (floorsDto.getResult() == 1) {
                                        baseView.showFloorRemove(floorsDto);
                                    } else {
                                        handleFailure(floorsDto.getResult(), action, floorsDto.getMsg());
                                    }
                                } else {
                                    // 失败
                                    baseView.onError(errmsg, action.getErrorType());
                                }
                                break;
                            case "commonality/findCategory":
                                if (success) {
                                    FloorsDto floorsDto = new Gson().fromJson(action.getUserData().toString(),
                                            new TypeToken<FloorsDto>() {
                                            }.getType());
                                    if (floorsDto.getResult() == 1) {
                                        baseView.showFloorEdit(floorsDto);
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
                });
    }

    private void handleFailure(int result, Action action, String msg) {
        // Result -2 triggers resultListener.onResultInvalid when a listener is set, and the view
        // is not told. Any other code passes the body message to onError with the status, which is
        // 200 here because this is reached only after a 200 status.
        if (result == -2) {
            if (resultListener != null) {
                resultListener.onResultInvalid();
            }
        } else {
            baseView.onError(msg, action.getErrorType());
        }
    }

    /**
     * Passes this object to the inherited register so MessageEvent can be given replies; pair it
     * with detachFromBus.
     */
    public void attachToBus() {
        register(this);
    }

    public void detachFromBus() {
        unregister(this);
    }
}
