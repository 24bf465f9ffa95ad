/*
 * Loads the device's door records page by page and drives them from the filter popup and the
 * pull-to-refresh layout. All request parameters go into the shared map. Confirm and reset replace
 * the map, while paging only overwrites id, pageNo and type in it, so filters stay for refresh and
 * load-more. requestRecords sends the map through SmartDoorRecordAction. Results return in
 * showDoorRecord or onError, which use isFirstPage to replace or append rows and to undo a page
 * step.
 */
package com.selrolin.smarttraining.ui.work.workschedule.door;

import android.support.annotation.NonNull;
import android.view.View;

import com.selrolin.smarttraining.actions.SmartDoorRecordAction;
import com.selrolin.smarttraining.model.DoorRecordDto;
import com.selrolin.smarttraining.util.view.ScreenView;
import com.lgc.garylianglib.util.CheckNetwork;
import com.lgc.garylianglib.util.data.ResUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class ApplyDoorRecordMianActivity extends ApplyDoorRecordActivity {

    int selectedIndex;
    HashMap map;

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // The rows must exist before loadView, which attaches listeners only to rows already in
        // screenViews; map is created before the first requestPage fills it.
        addDefaultScreenViews();
        loadView();
        map = new HashMap();
        requestPage(true);
    }

    public void addDefaultScreenViews() {
        if (type == 1) {
            // Row 0 supplies the name filter and row 1, added with type 2, the start and end times
            // read in applyFilters.
            addScreenView(0, ResUtil.getString(2131689950), 0);
        } else {
            addScreenView(0, ResUtil.getString(2131689938), 0);
        }
        addScreenView(2, ResUtil.getString(2131689626), 1);
    }

    @Override
    protected void loadView() {
        super.loadView();
        for (int i = 0; i < screenViews.size(); i++) {
            screenViews.get(i).setOnClcikListener(new ScreenView.OnClcikListener() {
                @Override
                public void onTimeClick(int timeState, int position) {
                    selectedIndex = position;
                    showDatePicker(position, timeState);
                }

                @Override
                public void onTextClick(int type, int position) {

                }
            });
        }
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyFilters();
            }
        });

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the row inputs and starts a fresh map, so requestPage(true) sends
                // only id, pageNo=1 and type.
                clearScreenViews();
                map = new HashMap();
                requestPage(true);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestPage(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestPage(true);
            }
        });
    }


    /**
     * With no network nothing is sent and pageNo is left as it is; both indicators are finished so
     * a pending pull or load-more stops. Example: a load-more on pageNo 2 makes it 3, and the
     * map's "pageNo" becomes "3" while keys such as name stay.
     */
    private void requestPage(boolean isFirstPage) {
        if (CheckNetwork.checkNetwork2(this)) {
            this.isFirstPage = isFirstPage;
            if (isFirstPage) {
                pageNo = 1;
            } else {
                pageNo++;
            }

            putIntParam(deviceId, "id");
            putIntParam(pageNo, "pageNo");
            putIntParam(type, "type");
            requestRecords(map);
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Rebuilds the map from the rows on page 1 and dismisses the popup before sending; empty row
     * values are left out.
     */
    private void applyFilters() {
        // 创建一个请求传值对象，将需要传值的值加到对象里，也即是map
        map = new HashMap();
        isFirstPage = true;
        pageNo = 1;
        putStringParam(screenViews.get(1).getStartTimeTv(), "startTime");
        putStringParam(screenViews.get(1).getEndTimeTv(), "endTime");
        putStringParam(screenViews.get(0).getData(), "name");
        putIntParam(pageNo,"pageNo");
        putIntParam(deviceId,"id");
        putIntParam(type, "type");
        toggleScreenPopup();
        requestRecords(map);
    }

    /**
     * -1 marks an absent value: a deviceId of -1 adds no "id" key, while a pageNo of 3 is stored
     * as "3".
     */
    private void putIntParam(int value, String key) {
        if (value != -1) {
            map.put(key, String.valueOf(value));
        }
    }

    /**
     * Empty strings are skipped so the key is absent rather than blank.
     */
    private void putStringParam(String value, String key) {
        if (!value.isEmpty()) {
            map.put(key, value);
        }
    }

    @Override
    public void requestRecords(Map<String, String> map) {
        super.requestRecords(map);
        if (CheckNetwork.checkNetwork2(mContext)) {
            ((SmartDoorRecordAction) baseAction).loadRecords(map);
        }
    }

    @Override
    public void onError(String str, int code) {
        loadDiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed load-more undoes the increment made in requestPage, for example 3 back to 2, so
        // the next load-more asks for page 3 again. A failed first page keeps pageNo at 1.
        if (!isFirstPage) {
            pageNo--;
        }
        loadError(str, mContext);
    }

    @Override
    public void showDoorRecord(DoorRecordDto dto) {
        super.showDoorRecord(dto);
        loadDiss();
        // A total count of 0 shows the empty view, and both indicators are finished.
        if (dto.getData().getPage().getTotalCount() == 0) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            setListVisible(false);
            return;
        }
        // A first-page response replaces the adapter's rows; a non-zero total with an empty result
        // still shows the empty view.
        if (isFirstPage) {
            refreshLayout.finishRefresh();
            if (dto.getData().getPage().getResult().size() != 0) {
                setListVisible(true);
                recordAdapter.setNewData(dto.getData().getPage().getResult());
            } else {
                setListVisible(false);
            }
        } else {
            // Later pages are appended, and the list stays visible while the adapter holds any
            // row.
            refreshLayout.finishLoadMore();
            recordAdapter.addData(dto.getData().getPage().getResult());
            setListVisible(recordAdapter.getData().size() != 0);
        }
        // When the response's hasNext is false, the layout is put in no-more-data state so further
        // load-more pulls stop.
        if (!dto.getData().getPage().isHasNext()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
