/*
 * Renders each AssetsBean as a text tag whose checked flag picks both the background shape and the
 * text colour, so changing isCheck and rebinding switches the tag's look.
 */
package com.selrolin.smarttraining.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.property.AssetsBean;

import java.util.List;

public class TextTagAdapter extends BaseQuickAdapter<AssetsBean, BaseViewHolder> {

    public TextTagAdapter(@Nullable List<AssetsBean> data) {
        super(R.layout.item_test_tag_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AssetsBean item) {

        TextView textView = helper.getView(R.id.content);

        textView.setText(item.getContent());
        // mContext comes from BaseQuickAdapter. Background and colour are both chosen from the
        // same isCheck value, so a tag is either fully checked-styled (brand colour) or fully
        // unchecked-styled.
        textView.setBackground(mContext.getResources().getDrawable(item.isCheck() ?
                R.drawable.bg_shape_testtag_checked : R.drawable.bg_shape_withe_testtag_unchecked));
        textView.setTextColor(mContext.getResources().getColor(item.isCheck() ?
                R.color.brand_color :R.color.color_0d0d0d));
    }
}
