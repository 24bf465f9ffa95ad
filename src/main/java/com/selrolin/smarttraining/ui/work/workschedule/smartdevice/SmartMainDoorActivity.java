/*
 * Lists door devices using the list screen inherited from SmartMainRootActivity. init sets the
 * title, adds two tabs and loads the view. Tapping an item opens SmartControlActivity with the
 * device id and mode extras, and isDataLoaded is set while away and reset in onResume.
 */
package com.selrolin.smarttraining.ui.work.workschedule.smartdevice;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.smarttraining.model.SmartDoorDto;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

/**
 * smart主页面
 */

public class SmartMainDoorActivity extends SmartMainRootActivity {

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;

        fTitleTv.setText(2131690185);

        initTabs();
        loadView();
    }

    public void initTabs() {
        addScreenView(0, ResUtil.getString(2131690175), 0);
        addScreenView(1, ResUtil.getString(2131690165), 1);
    }

    @Override
    protected void loadView() {
        super.loadView();
        doorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only proceeds when isFastClick returns true.
                if (IsFastClick.isFastClick()) {
                    // Set before leaving and reset in onResume when this screen returns.
                    isDataLoaded = true;
                    Intent intent = new Intent(mContext, SmartControlActivity.class);
                    intent.putExtra("deviceId", ((SmartDoorDto.DataBean.PageBean.ResultBean) doorAdapter.getData().get(position)).getId());
                    // Mode 2 forwards the course id and this screen's own coursestatus extra;
                    // otherwise isOpen and scanStatus are both fixed at 1.
                    if (type == 2) {
                        intent.putExtra("type", 2);
                        intent.putExtra("arrangeCourseId", arrangeCourseId);
                        intent.putExtra("coursestatus", getIntent().getIntExtra("coursestatus", 0));
                    } else {
                        intent.putExtra("type", 1);
                        intent.putExtra("isOpen", 1);
                        intent.putExtra("scanStatus", 1);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isDataLoaded = false;
    }

}
