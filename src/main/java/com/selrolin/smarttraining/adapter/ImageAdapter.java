/*
 * Loads each string (an image URL or path) into a rounded image view, with a fallback drawable and
 * a radius of 20.
 */
package com.selrolin.smarttraining.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.lgc.garylianglib.util.config.GlideUtil;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.image);

        GlideUtil.setRoundedImage(mContext,
                item,
                iv, R.drawable.ic_person_info_course, 20);
    }

    /**
     * Passes layout id 0 to the superclass, and the constructor is protected.
     */
    protected ImageAdapter() {
        super(0);
    }
}
