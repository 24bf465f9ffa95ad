/*
 * Shows second-level options for class modification and puts a checkmark on those whose id appears
 * in the selected-id list. Tapping a row flips that mark. setSelectedIds must be called before
 * binding because bindItem walks the list. The click listener must be set before any tap, since
 * each click reports the position before flipping the mark.
 */
package com.selrolin.smarttraining.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.mofiyclass.ModifySecondDto;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.List;

public class ModifySecondAdapter extends BaseRecyclerAdapter<ModifySecondDto> {

    /**
     * Each entry is parsed as an int and compared with the item id, so a non-numeric entry throws
     * during binding.
     */
    List<String> selectedIds;

    public ModifySecondAdapter() {
        super(R.layout.item_modify_item_second); // 设置布局
    }

    /**
     * 设置item点击的监听
     */
    public void setOnItemClickListener(ScreenSecondAdapter.OnClickListener listener) {
        itemClickListener2 = listener;
    }

    public void setSelectedIds(List<String> ids) {
        this.selectedIds = ids;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, ModifySecondDto model, final int position) {
        holder.setIsRecyclable(false); // itemview Recyclable禁止
        // An item whose isDisabled is not 0 gets a disabled row, which ignores taps, and greyed
        // text.
        holder.itemView.setEnabled(model.getIsDisabled() == 0);
        TextView textView = holder.itemView.findViewById(R.id.tv_item_name);
        textView.setText(model.getName());
        textView.setTextColor(ResUtil.getColor(model.getIsDisabled() == 0 ? R.color.other_txt_370 : R.color.color_disabled_txt));
        L.e("lgh", "model.getIsDisabled()   = " + model.getIsDisabled());
        final ImageView imageView = holder.itemView.findViewById(R.id.iv_edit);
        // Starts hidden and is shown only on a match; for example, ids ["3","7"] mark the item
        // with id 7.
        imageView.setVisibility(View.GONE);

        for (int i = 0; i < selectedIds.size(); i++) {
            if (Integer.parseInt(selectedIds.get(i)) == model.getId()) {
                imageView.setVisibility(View.VISIBLE);
                textView.setSelected(true);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener2.onItemClick(position);
                L.e("lgh", "imageView.getVisibility()  = " + imageView.getVisibility());
                // Only the view is toggled here; the selected-id list is left unchanged, so
                // keeping it in step is up to the listener.
                switch (imageView.getVisibility()) {
                    //选中则取消选择
                    case View.VISIBLE:
                        imageView.setVisibility(View.GONE);
                        textView.setSelected(false);
                        break;
                    //未选中则显示选择框
                    case View.GONE:
                        imageView.setVisibility(View.VISIBLE);
                        textView.setSelected(true);
                        break;
                }
            }
        });
    }

    //item点击的成员变量
    ScreenSecondAdapter.OnClickListener itemClickListener2;
}
