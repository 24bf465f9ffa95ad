/*
 * Shows the guide pages, one image resource id per page, and shows a start button only on the page
 * at adapter position 1. The button's click goes to an optional OnClickListener.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.lgc.garylianglib.util.config.GlideApp;

public class GuideAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    Context context;

    public GuideAdapter(Context context) {
        super(R.layout.item_guide_adapter);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {

        // The same resource id is used as both the image and the placeholder, and the image is
        // centre-cropped into the page view.
        GlideApp.with(context)
                .load(item)
                .useAnimationPool(true)
                .centerCrop()
                .placeholder(item)
                .into((ImageView) helper.getView(R.id.guide_iv));

        // Only adapter position 1, the second page, shows the start button; the other pages hide
        // it.
        if(helper.getAdapterPosition() == 1){
            helper.setVisible(R.id.start_btn,true);
        } else {
            helper.setVisible(R.id.start_btn,false);
        }

        // The listener is attached on every bind but checks clickListener only when clicked, so a
        // listener set later still receives the click.
        helper.getView(R.id.start_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(clickListener != null){
                    clickListener.onClick();
                }
            }
        });
    }

    OnClickListener clickListener;

    public interface OnClickListener{
        void onClick();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
