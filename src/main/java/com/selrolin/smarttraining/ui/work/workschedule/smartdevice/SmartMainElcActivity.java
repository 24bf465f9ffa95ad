/*
 * Lists electric boxes using the list screen inherited from SmartMainRootActivity, sets the title,
 * adds two tabs and loads the view. Tapping an item opens SmartElectricActivity with the device id
 * and mode extras.
 */
package com.selrolin.smarttraining.ui.work.workschedule.smartdevice;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrolin.smarttraining.model.SmartElcDto;
import com.lgc.garylianglib.util.data.IsFastClick;
import com.lgc.garylianglib.util.data.ResUtil;

/**
 * smart主页面
 */

public class SmartMainElcActivity extends SmartMainRootActivity {

    @Override
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;

        fTitleTv.setText(2131690184);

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
        elcAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only proceeds when isFastClick returns true.
                if (IsFastClick.isFastClick()) {
                    Intent intent = new Intent(mContext, SmartElectricActivity.class);
                    intent.putExtra("deviceId", ((SmartElcDto.DataBean.PageBean.ResultBean) elcAdapter.getData().get(position)).getId());
                    // Mode 2 forwards the course id and this screen's own coursestatus extra.
                    // Otherwise isOpen and scanStatus are fixed at 1, so SmartElectricActivity
                    // hides its apply button and sends switch commands at once.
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
}
