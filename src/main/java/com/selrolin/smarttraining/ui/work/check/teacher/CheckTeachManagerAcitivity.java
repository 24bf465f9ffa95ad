/*
 * Teacher-side manager screen for checks. It builds one TeachManagerFragment per entry of a string
 * array and adds four filter views, then turns the chosen filters into request parameters for the
 * base activity's requestData. Department and building picks are made in ConsumAdminActivity and
 * come back through the shared AppConstanst.assetAddPost object; onResume reads that object
 * through refreshFilterText once filterChanged is set. Results and errors arrive in showFiveCheck
 * or onError and are passed to the fragment at tabIndex. finish replaces the shared object so the
 * next screen starts without this screen's selections.
 */
package com.selrolin.smarttraining.ui.work.check.teacher;

import android.content.Intent;
import android.view.View;

import com.selrolin.smarttraining.R;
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

public class CheckTeachManagerAcitivity extends BaseTeachChecksActivity  {


    /**
     * Holds the sTime of the last time filter tapped, recorded just before the picker opens.
     */
    int selectedTab;

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext=this;
        initData();

    }

    private void initData() {
        list = Arrays.asList(getResources().getStringArray(R.array.temp_f));

        // The loop index becomes each fragment's position and status code, so the array's order
        // decides which status each tab queries.
        for (int i = 0; i < list.size(); i++)
           fragments.add(TeachManagerFragment.newInstance(i,type));
        // loadView attaches listeners to every entry of screenViews, so initFilters must add the
        // filters before it runs.
        initTabs();
        initFilters();
        loadView();

    }

    public void initFilters(){
        // search reads screenViews entries 2 and 3 for the classes and course parameters, so
        // adding, removing or reordering these calls changes what it sends.
        this.addScreenView(1, ResUtil.getString(R.string.start_tv), 0);
        this.addScreenView(1,ResUtil.getString(R.string.end_tv), 1);
        this.addScreenView(0,ResUtil.getString(R.string.department_class), 2);
        this.addScreenView(0,ResUtil.getString(R.string.class_f), 3);
    }


    @Override
    protected void loadView() {
        super.loadView();
        for (int i = 0; i <screenViews.size() ; i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {

                @Override
                public void onTextClick(int id, int pos) {
                Intent intent=new Intent(mContext, ConsumAdminActivity.class);
                    // pos 0 opens the department picker (type 11). pos 1 opens the building picker
                    // (type 12), but only after a department with a non-empty id is chosen,
                    // because that id is passed as an extra. Any other pos builds the intent but
                    // starts nothing.
                    switch (pos) {
                        case 0:
                            // Tells onResume to reread the shared selection when the picker
                            // returns.
                            filterChanged=true;
                            intent.putExtra("title",mContext.getString(R.string.department_title));
                            intent.putExtra("type",11);
                            intent.putExtra("formtype",1);
                            startActivity(intent);
                            break;
                        case 1:
                            // A null department and a department with an empty id both show the
                            // same prompt and leave filterChanged unchanged.
                            if(AppConstanst.assetAddPost.getDepartment()==null){
                                showNormalToast(ResUtil.getString(R.string.select_department));
                                return;
                            }
                            if(StringUtil.isEmpty(AppConstanst.assetAddPost.getDepartment().getId())){
                                showNormalToast(ResUtil.getString(R.string.select_department));
                                return;
                            }
                            filterChanged=true;
                            intent.putExtra("title",mContext.getString(R.string.building));
                            intent.putExtra("type",12);
                             intent.putExtra("id", AppConstanst.assetAddPost.getDepartment().getId());
                            intent.putExtra("formtype",1);
                            startActivity(intent);
                            break;
                    }

                }

                @Override
                public void onTimeClick(int index, int sTime) {
                    selectedTab=sTime;
                    showTimePicker(sTime,index);
                }
            });
        }

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        resetBtn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               resetScreens();
           }
       });

    }

    HashMap  map;
    private void search() {
        map = new HashMap<>();
        // Search restarts paging at page 1 in refresh mode, so the fragment replaces its rows
        // instead of appending to them.
        isRefresh=true;
        pageNo=1;
        // classroomId stays -1 until refreshFilterText finds a named classroom, and putIntParam
        // skips -1. Choosing only a department or building therefore sends no classroomId.
        putIntParam(classroomId, "classroomId");
        putStringParam(screenViews.get(2).getData(), "classes");
        putStringParam(screenViews.get(3).getData(), "course");
        toggleScreenPopup();
        requestData(map);

    }

    @Override
    protected void onResume() {
        super.onResume();
        IsFastClick.lastClickTime=0;
        if(filterChanged){
            filterChanged=false;
            refreshFilterText();
        }
    }

    /**
     * When the department name differs from what filter 0 shows, every level below it is cleared:
     * areas, floors, classroom and workstation, plus filter 1's text and classroomId. Filter 1
     * then shows area-floor-classroom for as many levels as have names. For example, area A and
     * floor 2 with no classroom gives "A-2-" and leaves classroomId at -1. Ids are parsed with
     * Integer.parseInt, so an id that is not numeric throws.
     */
    private void refreshFilterText() {
        // The inner if is the whole body of this one, so the department reset runs only when a
        // named department exists.
        if(AppConstanst.assetAddPost.getDepartment()!=null&& StringUtil.isNotEmpty(AppConstanst.assetAddPost.getDepartment().getName()))
        if(!screenViews.get(0).getTextview().getText().toString().equals(AppConstanst.assetAddPost.getDepartment().getName())){
            screenViews.get(0).setTextview(AppConstanst.assetAddPost.getDepartment().getName());
            AppConstanst.assetAddPost.setAreas(null);
            AppConstanst.assetAddPost.setFloors(null);
            AppConstanst.assetAddPost.setClassroom(null);
            AppConstanst.assetAddPost.setWorkStation(null);
            screenViews.get(1).setTextview("");
            classroomId = -1;
            departmentId= Integer.parseInt(AppConstanst.assetAddPost.getDepartment().getId());
        }
        if(AppConstanst.assetAddPost.getAreas()!=null&&StringUtil.isNotEmpty(AppConstanst.assetAddPost.getAreas().getName())) {
            StringBuilder builder = new StringBuilder();
            builder.append(AppConstanst.assetAddPost.getAreas().getName()+"-");
            areasId = Integer.parseInt(AppConstanst.assetAddPost.getAreas().getId());
            classroomId = -1;
            if (AppConstanst.assetAddPost.getFloors() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getFloors().getName())) {
                builder.append(AppConstanst.assetAddPost.getFloors().getName()+"-");
                floorId = Integer.parseInt(AppConstanst.assetAddPost.getFloors().getId());
                if (AppConstanst.assetAddPost.getClassroom() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getClassroom().getName())) {
                    builder.append(AppConstanst.assetAddPost.getClassroom().getName());
                    classroomId = Integer.parseInt(AppConstanst.assetAddPost.getClassroom().getId());
                }
            }
            screenViews.get(1).setTextview(builder.toString());
        }
    }

    /**
     * -1 means "not set". Any other value, including 0, is stored as its decimal string.
     */
    private void putIntParam(int lev, String key){
        if(lev!=-1){
            map.put(key,String.valueOf(lev));
        }
    }

    private void putStringParam(String query,String key){
        // A null query would throw here. Empty strings are left out of the map.
        if(!query.isEmpty()){
            map.put(key, query);
        }
    }

    @Override
    public void showFiveCheck(FiveCheckDto dto) {
        super.showFiveCheck(dto);
        loadDiss();
        // The result goes to the fragment at tabIndex, so tabIndex must still point at the tab
        // that made the request. The cast holds because initData adds only TeachManagerFragment
        // instances.
        TeachManagerFragment  teachManagerTeachFragment = (TeachManagerFragment)fragments.get(tabIndex);
        teachManagerTeachFragment.showResult(dto);
    }

    @Override
    public void onError(String msg, int i) {
        loadDiss();
        loadError(msg,mContext);
        // Errors are routed the same way as results, to the fragment at tabIndex.
        TeachManagerFragment  teachManagerTeachFragment=(TeachManagerFragment)fragments.get(tabIndex);
        teachManagerTeachFragment.showError(msg);
    }

    @Override
    public void finish() {
        super.finish();
        this.hideInput();
        // A fresh AssetAddPostDto drops this screen's department and building picks from the
        // shared static.
        AppConstanst.assetAddPost=new AssetAddPostDto();
    }
}
