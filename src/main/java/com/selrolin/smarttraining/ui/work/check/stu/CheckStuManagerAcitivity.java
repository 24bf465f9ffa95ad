/*
 * Builds the concrete student check screen: one StuManagerFragment per tab title from a string
 * array and five filter rows in the screening popup. The first two rows open ConsumAdminActivity;
 * the choice made there is kept in the shared AppConstanst.assetAddPost object, and onResume reads
 * it back through refreshScreenTexts, which also sets the location ids. The confirm button builds
 * a parameter map from those ids and the three text rows and sends it with the tab status. Results
 * go to the selected tab's fragment, and finish resets the shared object.
 */
package com.selrolin.smarttraining.ui.work.check.stu;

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

public class CheckStuManagerAcitivity extends BaseStuChecksActivity {

    HashMap map;
    int selectedScreenIndex;


    /**
     * mActicity and mContext must be set before initData, because setupTabs uses mActicity to
     * convert dp to pixels.
     */
    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        initData();
    }
    /**
     * The order matters: fragments match the titles by index, setupTabs needs both lists, and
     * loadView attaches listeners to rows that addScreenItems must have created already.
     */
    private void initData(){
        list = Arrays.asList(getResources().getStringArray(2130903060));
        for (int i = 0; i < list.size(); i++) {
            fragments.add(StuManagerFragment.newInstance(i,type));
        }
        setupTabs();
        addScreenItems();
        loadView();
    }

    /**
     * search reads rows 2 to 4 by index and refreshScreenTexts writes rows 0 and 1, so the order
     * of these calls fixes those indexes.
     */
    public void addScreenItems() {
        addScreenItem(1, ResUtil.getString(2131689870), 0);
        addScreenItem(1, ResUtil.getString(2131690012), 1);
        addScreenItem(0, ResUtil.getString(2131690029), 2);
        addScreenItem(0, ResUtil.getString(2131690022), 3);
        addScreenItem(0, ResUtil.getString(2131690023), 4);

    }

    @Override
    protected void loadView() {
        super.loadView();
        for (int i = 0; i < screenViews.size(); i++) {
            // Tag 0 opens ConsumAdminActivity with type 11; tag 1 opens it with type 12 and the
            // chosen department id, and shows a toast and stops when no department or an empty id
            // is set. needsRefresh makes onResume re-read the choice.
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTextClick(int index, int tag) {
                    Intent intent = new Intent(mContext, ConsumAdminActivity.class);
                    switch (tag) {
                        case 0:
                            needsRefresh = true;
                            intent.putExtra("title", mContext.getString(2131689575));
                            intent.putExtra("type", 11);
                            intent.putExtra("formtype", 1);
                            startActivity(intent);
                            break;
                        case 1:
                            if (AppConstanst.assetAddPost.getDepartment() == null) {
                                showNormalToast(ResUtil.getString(2131689685));
                                return;
                            }
                            if (StringUtil.isEmpty(AppConstanst.assetAddPost.getDepartment().getId())) {

                                showNormalToast(ResUtil.getString(2131689685));
                                return;
                            }
                            needsRefresh = true;
                            intent.putExtra("title", mContext.getString(2131689576));
                            intent.putExtra("type", 12);
                            intent.putExtra("id", AppConstanst.assetAddPost.getDepartment().getId());
                            intent.putExtra("formtype", 1);
                            startActivity(intent);
                            break;
                    }
                }

                @Override
                public void onTimeClick(int tag, int index) {
                    selectedScreenIndex = index;
                    showDatePicker(index, tag);

                }
            });
        }

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetScreenViews();
            }
        });
    }

    /**
     * Starts a fresh map and resets paging. classroomId is sent only when it is not -1, so before
     * any location is picked its default 0 is sent as "0". The three text rows are added only when
     * non-empty, and the popup is dismissed before the request goes out.
     */
    private void search() {
        map = new HashMap();


        isFirstPage = true;
        pageNo = 1;
        putIdParam(classroomId,"classroomId");
        putNonEmptyParam(screenViews.get(2).getData(),"station");
        putNonEmptyParam(screenViews.get(3).getData(),"course");
        putNonEmptyParam(screenViews.get(4).getData(),"teacher");

        toggleScreenPopup();
        submitWithStatus(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IsFastClick.lastClickTime=0;

        // The flag is cleared before refreshing, so each return from a picker refreshes once.
        if (needsRefresh) {
            needsRefresh = false;
            refreshScreenTexts();
        }
    }

    /**
     * When the department name differs from row 0, the lower location choices and ids are cleared.
     * The location text is then built from the area, floor and classroom, so area A, floor 2 and
     * room 201 give "A-2-201", and an area alone gives "A-". Integer.parseInt throws if a chosen
     * id is not numeric.
     */
    private void refreshScreenTexts() {
        if (AppConstanst.assetAddPost.getDepartment() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getDepartment().getName()) &&
                !screenViews.get(0).getTextview().getText().toString().equals(AppConstanst.assetAddPost.getDepartment().getName())) {
            screenViews.get(0).setTextview(AppConstanst.assetAddPost.getDepartment().getName());
            AppConstanst.assetAddPost.setAreas(null);
            AppConstanst.assetAddPost.setFloors(null);
            AppConstanst.assetAddPost.setClassroom(null);
            AppConstanst.assetAddPost.setWorkStation(null);
            areasId = floorId = classroomId = -1;
            screenViews.get(1).setTextview("");
            departmentId = Integer.parseInt(AppConstanst.assetAddPost.getDepartment().getId());
        }
        if (AppConstanst.assetAddPost.getAreas() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getAreas().getName())) {
            StringBuilder sb = new StringBuilder();
            sb.append(AppConstanst.assetAddPost.getAreas().getName() + "-");
            areasId = Integer.parseInt(AppConstanst.assetAddPost.getAreas().getId());
            floorId = classroomId = -1;
            if (AppConstanst.assetAddPost.getFloors() != null && StringUtil.isNotEmpty(AppConstanst.assetAddPost.getFloors().getName())) {
                sb.append(AppConstanst.assetAddPost.getFloors().getName() + "-");
                floorId = Integer.parseInt(AppConstanst.assetAddPost.getFloors().getId());
                if (AppConstanst.assetAddPost.getClassroom() != null &&
                        StringUtil.isNotEmpty(AppConstanst.assetAddPost.getClassroom().getName())) {
                    sb.append(AppConstanst.assetAddPost.getClassroom().getName());
                    classroomId = Integer.parseInt(AppConstanst.assetAddPost.getClassroom().getId());
                }
            }
            screenViews.get(1).setTextview(sb.toString());
        }
    }

    private void putIdParam(int id, String name) {
        if (id != -1)
            map.put(name, String.valueOf(id));
    }
    /**
     * The first argument is the value and the second the key, so a call with ("Math", "course")
     * puts course=Math.
     */
    private void putNonEmptyParam(String name, String value) {
        if (!name.isEmpty())
            map.put(value,name);
    }

    /**
     * The data goes to the page selected now, even if the tab changed after the request was sent.
     */
    @Override
    public void showFiveCheck(FiveCheckDto dto) {
        super.showFiveCheck(dto);
        loadDiss();
        ((StuManagerFragment)(fragments.get(selectedTabIndex))).showData(dto);
    }

    @Override
    public void onError(String error, int errorCode) {
        loadDiss();
        loadError(error, mContext);
        ((StuManagerFragment)(fragments.get(selectedTabIndex))).showError(error);
    }
    /**
     * Replaces the shared selection object so the next screen that uses it starts empty.
     */
    @Override
    public void finish() {
        super.finish();
        hideInput();
        AppConstanst.assetAddPost =  new AssetAddPostDto();
    }
}
