/*
 * Binds asset rows through BaseQuickAdapter: image, name, code, administrator, department, area,
 * category and whether lending is allowed. The type given at construction selects one of two
 * layouts. Types 3 and 16 show a choice marker driven by the item's isChoose flag and hide the
 * status label. Any other type shows a colored status label from setStatusStyle and registers
 * child clicks on the action views, which the library delivers to its item-child click listener.
 */
package com.selrolin.smarttraining.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.property.PropertyManagerDto;
import com.lgc.garylianglib.util.config.GlideUtil;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.List;

public class PropertManagerAdapter extends BaseQuickAdapter<PropertyManagerDto.DataBean.PageBean.ResultBean, BaseViewHolder> {
    /**
     * Fixed at construction; only the values 3 and 16 change how rows are bound.
     */
    private int type;

    public PropertManagerAdapter(int type, @Nullable List<PropertyManagerDto.DataBean.PageBean.ResultBean> data) {
        super(R.layout.item_property_manager_list, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyManagerDto.DataBean.PageBean.ResultBean item) {
        ImageView demand_img = (ImageView) helper.getView(R.id.demand_img);
        GlideUtil.setImage(mContext, item.getImage(), demand_img, 2131230910);

        // An empty name is shown as "-".
        helper.setText(R.id.department, item.getName().isEmpty() ? "-" : item.getName());
        helper.setText(R.id.number, item.getCode());//编号
        helper.setText(R.id.console_code, item.getAdmin());
        helper.setText(R.id.classification, item.getDepartment());//部门
        helper.setText(R.id.site, item.getArea());
        helper.setText(R.id.Status, item.getClassify());
        // A borrow value of 1 shows allow_lend; any other value shows not_allow_lend.
        helper.setText(R.id.lend, ResUtil.getString(item.getBorrow() == 1 ? R.string.allow_lend : R.string.not_allow_lend));
        ImageView check_img = helper.getView(R.id.check_img);
        if (type == 3 || type == 16) {
            check_img.setVisibility(View.VISIBLE);
            check_img.setImageDrawable(ResUtil.getDrawable(item.isChoose() ? R.drawable.sb_choose : R.drawable.sb_not_choose));
            helper.getView(R.id.name).setVisibility(View.GONE);
        } else {
            check_img.setVisibility(View.GONE);
            helper.getView(R.id.name).setVisibility(View.VISIBLE);
            setStatusStyle(item.getStatus(), helper);

            // Only this mode registers the five child views for clicks, so in the selection mode
            // taps on them are not reported as child clicks.
            helper.addOnClickListener(R.id.name_flag, R.id.revoke, R.id.discard, R.id.reported_repair, R.id.printcode);
        }
    }


    /**
     * The type parameter here is the item's status and hides the adapter's type field. Statuses 1
     * to 6 each set a string, text color and background; for example, status 3 gives
     * assets_repeirting with grey_FB9819 on oval_orange_round5. Any other status leaves the text
     * empty and passes 0 as the color and background ids.
     */
    private void setStatusStyle(int type, BaseViewHolder helper) {
        String itemStyle = "";
        int textColor = 0;
        int bacResource = 0;
        switch (type) {
            case 1:
                itemStyle = ResUtil.getString(R.string.assets_normal);
                textColor = R.color.green_32C864;
                bacResource = R.drawable.oval_green_round5;
                break;
            case 2:
                itemStyle = ResUtil.getString(R.string.assets_usered);
                textColor = R.color.grey_F604E2;
                bacResource = R.drawable.oval_purple_round5;
                break;
            case 3:
                itemStyle = ResUtil.getString(R.string.assets_repeirting);
                textColor = R.color.grey_FB9819;
                bacResource = R.drawable.oval_orange_round5;
                break;
            case 4:
                itemStyle = ResUtil.getString(R.string.assets_repeired);
                textColor = R.color.grey_F535C1;
                bacResource = R.drawable.oval_red_round5;
                break;
            case 5:
                itemStyle = ResUtil.getString(R.string.assets_approve);
                textColor = R.color.grey_4ED156;
                bacResource = R.drawable.oval_blue_round5;
                break;
            case 6:
                itemStyle = ResUtil.getString(R.string.assets_discard);
                textColor = R.color.grey_FBA018;
                bacResource = R.drawable.oval_yellow_round5;
                break;
        }
        TextView name_flag = (TextView) helper.getView(R.id.name_flag);
        TextView revoke = (TextView) helper.getView(R.id.revoke);
        TextView discard = (TextView) helper.getView(R.id.discard);
        TextView reported_repair = (TextView) helper.getView(R.id.reported_repair);
        // Only status 1 shows the reported_repair, revoke and discard views; every other status
        // hides them, while name_flag is shown in all cases.
        if (type == 1) {
            reported_repair.setVisibility(View.VISIBLE);
            revoke.setVisibility(View.VISIBLE);
            discard.setVisibility(View.VISIBLE);
        } else {
            reported_repair.setVisibility(View.GONE);
            revoke.setVisibility(View.GONE);
            discard.setVisibility(View.GONE);
        }
        name_flag.setVisibility(View.VISIBLE);
        helper.setText(R.id.name, itemStyle);
        helper.setTextColor(R.id.name, ResUtil.getColor(textColor));
        helper.setBackgroundRes(R.id.name, bacResource);
    }

}
