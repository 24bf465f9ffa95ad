/*
 * Binds key/value pairs from an inventory result, showing the key as the label and the value as
 * the count.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.InventoryResultDto;

public class InventoryDataInfoAdapter extends BaseQuickAdapter<InventoryResultDto.DataBean.MapBean, BaseViewHolder> {

    public InventoryDataInfoAdapter(Context context) {
        super(R.layout.item_inventory_data_info);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryResultDto.DataBean.MapBean item) {

        helper.setText(R.id.info_tv, item.getKey());
        // The value goes straight to setText, as the key does above.
        helper.setText(R.id.data_num_tv,item.getValue());
    }
}
