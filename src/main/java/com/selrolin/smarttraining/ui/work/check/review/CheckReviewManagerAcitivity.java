/*
 * Fills the review-checks screen with one ReviewManagerFragment per title from a string array and
 * one filter row, and turns the popup's confirm and reset buttons into search and clear. A search
 * rebuilds the query map, dismisses the popup and calls fillQueryParams, and results and errors go
 * to the fragment of the selected tab. When needRefresh is set, onResume rebuilds the location
 * labels from the shared AppConstanst.assetAddPost form, and finish replaces that form with a new
 * one.
 */
package com.selrolin.smarttraining.ui.work.check.review;

import android.view.View;

import com.selrolin.smarttraining.model.FiveReviewDto;
import com.selrolin.smarttraining.model.property.AssetAddPostDto;
import com.selrolin.smarttraining.util.AppConstanst;
import com.selrolin.smarttraining.util.StringUtil;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.Arrays;
import java.util.HashMap;

public class CheckReviewManagerAcitivity extends BaseReviewChecksActivity {

    /**
     * Position of the last filter row whose time field was tapped, set by the row listeners in
     * loadView.
     */
    int selectedScreenIndex;
    /**
     * Query parameters of the latest search, rebuilt on each confirm.
     */
    HashMap map;

    @Override
    protected void init() {
        super.init();
        // Set before setupPages because initTabs uses mActicity to convert dp to pixels.
        mActicity = this;
        mContext = this;
        setupPages();
    }

    /**
     * Order matters: the fragments must exist before initTabs builds the pager, and the filter row
     * must exist before loadView attaches its listener.
     */
    private void setupPages() {
        list = Arrays.asList(getResources().getStringArray(2130903060));
        for (int i = 0; i < list.size(); i++) {
            // Each fragment gets its tab index and the current value of type.
            fragments.add(ReviewManagerFragment.newInstance(i, type));
        }
        initTabs();
        addDefaultScreen();
        loadView();
    }

    public void addDefaultScreen() {
        // Row 0 with id 0; submitSearch reads its data as the station filter.
        addScreenView(0, ResUtil.getString(2131690029), 0);
    }

    @Override
    protected void loadView() {
        super.loadView();
        //筛选
        for (int i = 0; i < screenViews.size(); i++) {
            // Only rows present at this point get a listener; a row added later would have none.
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTimeClick(int type, int position) {
                    selectedScreenIndex = position;
                }

                @Override
                public void onTextClick(int type, int position) {

                }
            });
        }
        // confirmBtn and resetBtn exist here only because initTitlebar built the popup earlier.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSearch();
            }
        });
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetScreenViews();
            }
        });
    }

    /**
     * Starts a fresh query from page 1. The station key is added only when row 0 has text, the
     * popup is closed, and fillQueryParams adds aId and status before loading; an empty row sends
     * just aId and status.
     */
    private void submitSearch() {
        map = new HashMap();
        isFirstPage = true;
        pageNo = 1;
        putIfNotEmpty(screenViews.get(0).getData(), "station");
        toggleScreenPopup();
        fillQueryParams(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IsFastClick.lastClickTime = 0;
        // The flag is cleared before the rebuild, so a later resume does nothing unless something
        // sets it again.
        if (needRefresh) {
            needRefresh = false;
            refreshScreenNames();
        }
    }

    /**
     * A new department name replaces row 0's text and clears the area, floor, classroom and work
     * station picks. The area label joins the area, floor and classroom names with dashes: A, 2
     * and 201 give "A-2-201", and an area alone gives "A-". Integer.parseInt throws on an id that
     * is not numeric.
     */
    private void refreshScreenNames() {

        //刷新部门
        if (AppConstanst.assetAddPost.getDepartment() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getDepartment().getName())) {
            // Compares with the text already shown, so picking the same department again keeps the
            // lower-level picks.
            if (!screenViews.get(0).getTextview().getText().toString().equals(AppConstanst.assetAddPost.getDepartment().getName())) {
                screenViews.get(0).setTextview(AppConstanst.assetAddPost.getDepartment().getName());
                AppConstanst.assetAddPost.setAreas(null);
                AppConstanst.assetAddPost.setFloors(null);
                AppConstanst.assetAddPost.setClassroom(null);
                AppConstanst.assetAddPost.setWorkStation(null);
                screenViews.get(1).setTextview("");
                departmentId = Integer.parseInt(AppConstanst.assetAddPost.getDepartment().getId());
            }

        }
        //刷新区域
        if (AppConstanst.assetAddPost.getAreas() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getAreas().getName())) {
            StringBuilder info = new StringBuilder();
            info.append(AppConstanst.assetAddPost.getAreas().getName() + "-");
            areasId = Integer.parseInt(AppConstanst.assetAddPost.getAreas().getId());
            if (AppConstanst.assetAddPost.getFloors() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getFloors().getName())) {
                info.append(AppConstanst.assetAddPost.getFloors().getName() + "-");
                floorId = Integer.parseInt(AppConstanst.assetAddPost.getFloors().getId());
                if (AppConstanst.assetAddPost.getClassroom() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getClassroom().getName())) {
                    info.append(AppConstanst.assetAddPost.getClassroom().getName());
                    classroomId = Integer.parseInt(AppConstanst.assetAddPost.getClassroom().getId());
                }
            }
            screenViews.get(1).setTextview(info.toString());
        }
    }

    /**
     * The second argument is the map key; an empty value adds nothing.
     */
    private void putIfNotEmpty(String data, String workStation) {
        if (!data.isEmpty()) {
            map.put(workStation, data);
        }
    }

    @Override
    public void showFiveReview(FiveReviewDto fiveReviewDto) {
        super.showFiveReview(fiveReviewDto);
        // Runs after the base class has stored resultId, then hands the whole response to the
        // selected tab's fragment.
        loadDiss();
        ((ReviewManagerFragment) fragments.get(selectedTabIndex)).handleReviews(fiveReviewDto);
    }

    @Override
    public void onError(String msg, int statuscode) {
        // The loading dialog is dismissed and the error is shown both here and in the selected
        // tab's fragment.
        loadDiss();
        loadError(msg, mContext);
        ((ReviewManagerFragment) fragments.get(selectedTabIndex)).showError(msg);
    }


    @Override
    public void finish() {
        super.finish();
        hideInput();
        // Leaves a new AssetAddPostDto for the next screen in place of this screen's picks.
        AppConstanst.assetAddPost = new AssetAddPostDto();
    }

}
