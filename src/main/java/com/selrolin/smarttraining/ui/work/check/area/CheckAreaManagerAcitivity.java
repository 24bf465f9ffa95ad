/*
 * Area check management screen built on BaseChecksActivity: it makes one AreaManagerFragment per
 * title from a string array, adds six filter rows, and turns the confirmed filters into a query
 * for the current tab. Rows 0 and 1 open ConsumAdminActivity to pick a department and then an
 * area. Those picks land in the shared AppConstanst.assetAddPost, and onResume reads them back
 * into the rows and id fields when needRefresh was set. Results and errors go to the fragment on
 * the selected tab, and finish replaces the shared selection object.
 */
package com.selrolin.smarttraining.ui.work.check.area;

import android.content.Intent;
import android.view.View;

import com.selrolin.smarttraining.model.FiveCheckDto;
import com.selrolin.smarttraining.model.property.AssetAddPostDto;
import com.selrolin.smarttraining.ui.work.consumables.management.ConsumAdminActivity;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.Arrays;
import java.util.HashMap;

public class CheckAreaManagerAcitivity extends BaseChecksActivity{
    /**
     * Row index of the last tapped date field.
     */
    int selectedIndex;
    /**
     * Query parameters, rebuilt on each submit.
     */
    HashMap map;

    @Override
    protected void init() {
        super.init();
        // setupTabs and the filter rows use these contexts, so they are set before initFragments
        // runs.
        mActicity = this;
        mContext = this;
        initFragments();
    }

    private void initFragments() {
        // list is replaced with a fixed-size view of the array, and one fragment is added per
        // title so the indices match.
        list = Arrays.asList(getResources().getStringArray(2130903059));
        for (int i=0;i<list.size();i++) {
            fragments.add(AreaManagerFragment.newInstance(i, type));
        }
        setupTabs();

        // Rows must exist before loadView, which attaches listeners to every row present at that
        // time.
        addDefaultScreens();
        loadView();
    }



    /**
     * The order here fixes each row's index, which the other methods rely on: 0 shows the
     * department, 1 the area path, and 2 to 5 feed station, operate, teacher and classes.
     */
    public void addDefaultScreens() {
        addScreenView(1, ResUtil.getString(2131689870), 0);
        addScreenView(1, ResUtil.getString(2131690012), 1);
        addScreenView(0, ResUtil.getString(2131690029), 2);
        addScreenView(0, ResUtil.getString(2131690025), 3);
        addScreenView(0, ResUtil.getString(2131690023), 4);
        addScreenView(0, ResUtil.getString(2131690028), 5);
    }

    @Override
    protected void loadView() {
        super.loadView();
        for (int i=0;i<screenViews.size();i++) {

            // position is the row index given in addDefaultScreens; only 0 and 1 open a picker.
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int type, int position) {
                    Intent intent=new Intent(mContext,ConsumAdminActivity.class);
                    switch (position) {
                        case 0:
                            // Tells onResume to re-read the shared selection when the picker
                            // returns.
                            needRefresh=true;
                            intent.putExtra("title",mContext.getString(2131689575));
                            intent.putExtra("type",11);
                            intent.putExtra("formtype",1);
                            startActivity(intent);
                            break;
                        case 1:
                            // Picking an area needs a department with a non-empty id, which is
                            // passed to the picker; otherwise a toast is shown and nothing opens.
                            if (AppConstanst.assetAddPost.getDepartment()==null){
                                showNormalToast(ResUtil.getString(2131689685));
                            }else if (StringUtil.isEmpty(AppConstanst.assetAddPost.getDepartment().getId())) {
                                showNormalToast(ResUtil.getString(2131689685));
                            }else {
                                needRefresh=true;
                                intent.putExtra("title",mContext.getString(2131689576));
                                intent.putExtra("type",12);
                                intent.putExtra("id",AppConstanst.assetAddPost.getDepartment().getId());
                                intent.putExtra("formtype",1);
                                startActivity(intent);
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onTimeClick(int type, int index) {
                    // Here type is the date field (0 for start, 1 for end) and is passed straight
                    // to showTimePicker.
                    selectedIndex = index;
                    showTimePicker(index, type);
                }
            });
        }

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitQuery();
            }
        });

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetScreens();
            }
        });
    }

    /**
     * Builds the map from the stored classroom id and rows 2 to 5, closes the popup and queries
     * the selected tab. For example, classroomId 7 and station text S1 with the other rows empty
     * give {classroomId=7, station=S1} before loadWithStatus adds status.
     */
    private void submitQuery() {
        map=new HashMap<>();
        needReload = true;
        pageNo=1;

        putIdIfValid(classroomId,"classroomId");
        putIfNotEmpty(screenViews.get(2).getData(),"station");
        putIfNotEmpty(screenViews.get(3).getData(),"operate");
        putIfNotEmpty(screenViews.get(4).getData(),"teacher");
        putIfNotEmpty(screenViews.get(5).getData(),"classes");
        // The popup exists by now, so this call dismisses it.
        toggleScreenPopup();
        loadWithStatus(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IsFastClick.lastClickTime = 0;
        if (needRefresh) {
            // The flag is cleared before reading, so the rows update once per picker trip.
            needRefresh = false;
            refreshScreenTexts();
        }
    }

    /**
     * Copies the shared selection into rows 0 and 1 and into the id fields; a changed department
     * name clears the lower levels and row 1. The area path joins names with '-': area A, floor 2F
     * and classroom 101 give A-2F-101, while area A alone gives A-. Ids go through
     * Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private void refreshScreenTexts() {
        if (AppConstanst.assetAddPost.getDepartment() != null) {
            if (StringUtil.isNotEmpty(AppConstanst.assetAddPost.getDepartment().getName())) {
                if (!screenViews.get(0).getTextview().getText().toString().equals(AppConstanst.assetAddPost.getDepartment().getName())) {
                    screenViews.get(0).setTextview(AppConstanst.assetAddPost.getDepartment().getName());
                    AppConstanst.assetAddPost.setAreas(null);
                    AppConstanst.assetAddPost.setFloors(null);
                    AppConstanst.assetAddPost.setClassroom(null);
                    AppConstanst.assetAddPost.setWorkStation(null);
                    screenViews.get(1).setTextview("");
                    classroomId = -1;
                    departmentId = Integer.parseInt(AppConstanst.assetAddPost.getDepartment().getId());
                }
            }
        }
        if (AppConstanst.assetAddPost.getAreas() != null) {
            if (StringUtil.isNotEmpty(AppConstanst.assetAddPost.getAreas().getName())) {
                StringBuilder sb = new StringBuilder();
                sb.append(AppConstanst.assetAddPost.getAreas().getName() + "-");
                areasId = Integer.parseInt(AppConstanst.assetAddPost.getAreas().getId());
                classroomId = -1;
                if (AppConstanst.assetAddPost.getFloors() != null) {
                    if (StringUtil.isNotEmpty(AppConstanst.assetAddPost.getFloors().getName())) {
                        sb.append(AppConstanst.assetAddPost.getFloors().getName() + "-");
                        floorId = Integer.parseInt(AppConstanst.assetAddPost.getFloors().getId());
                        if (AppConstanst.assetAddPost.getClassroom() != null) {
                            if (StringUtil.isNotEmpty(AppConstanst.assetAddPost.getClassroom().getName())) {
                                sb.append(AppConstanst.assetAddPost.getClassroom().getName());
                                classroomId = Integer.parseInt(AppConstanst.assetAddPost.getClassroom().getId());
                            }
                        }
                    }
                }
                // Each id updates only when its level is present; the classroom id is cleared when
                // its level is missing, and other missing deeper levels keep their earlier values.
                screenViews.get(1).setTextview(sb.toString());
            }
        }
    }

    /**
     * -1 marks no id, so nothing is added.
     */
    private void putIdIfValid(int id,String key) {
        if (id !=-1) {
            map.put(key, String.valueOf(id));
        }
    }

    /**
     * Empty text adds nothing; text must be non-null because isEmpty is called on it.
     */
    private void putIfNotEmpty(String text,String key){
        if (!text.isEmpty()){
            map.put(key,text);
        }
    }

    /**
     * Hides the loading state and passes the data to the fragment on the currently selected tab.
     */
    @Override
    public void showFiveCheck(FiveCheckDto data) {
        super.showFiveCheck(data);
        loadDiss();
        AreaManagerFragment fragment = (AreaManagerFragment) fragments.get(selectedTab);
        fragment.showData(data);
    }

    @Override
    public void onError(String msg, int tag) {
        loadDiss();
        loadError(msg,mContext);
        AreaManagerFragment fragment = (AreaManagerFragment) fragments.get(selectedTab);
        fragment.showError(msg);
    }

    /**
     * Replaces the shared selection with a new AssetAddPostDto, so this screen's picks are not
     * carried into the next use.
     */
    @Override
    public void finish() {
        super.finish();
        hideInput();
        AppConstanst.assetAddPost=new AssetAddPostDto();
    }
}
