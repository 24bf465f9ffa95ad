/*
 * Lists asset transfer, maintenance and scrap records for one record type fixed at construction
 * (20 to 26). It fills a shared layout whose labels and fields change with that type, and colours
 * a status badge by type and status together. convert first hides the button row and fills the
 * type-specific texts, using "-" for null fields. It then calls bindStatus, which may show the
 * button row again. Some branches also depend on whether UserPermisson's token equals
 * "TRAININGADMIN". Taps on the department-type view are reported through the adapter's item-child
 * click listener.
 */
package com.selrolin.smarttraining.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.model.property.AssetTranScarpDto;
import com.selrolin.smarttraining.util.UserPermisson;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.List;

public class AssetTranScarpAdapter extends BaseQuickAdapter<AssetTranScarpDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    /**
     * Record type chosen by the caller. Every row of one adapter takes the same branch in convert
     * and in bindStatus.
     */
    private int type;

    /**
     * The first argument, despite its name layoutResId, is stored as the record type. The row
     * layout is always the fixed one passed to super.
     */
    public AssetTranScarpAdapter(int layoutResId, @Nullable List<AssetTranScarpDto.DataBean.PageBean.ResultBean> data) {
        super(2131493026, data);
        type = layoutResId;
    }

    @Override
    protected void convert(BaseViewHolder holder, AssetTranScarpDto.DataBean.PageBean.ResultBean item) {

        TextView departType = holder.getView(2131297198);
        LinearLayout llBtn = holder.getView(2131296724);
        // Hidden on every bind so a recycled holder does not keep a button row shown for an
        // earlier item. bindStatus decides whether it reappears.
        llBtn.setVisibility(View.GONE);

        LinearLayout llRepairMoney = holder.getView(2131296700);
        LinearLayout llDisAmount = holder.getView(2131296733);

        // Types 20/21 label the row as a transfer, 22/23 as maintenance and 24 to 26 as scrap. An
        // unknown type skips every text except the code and ends with an empty status label.
        switch (type) {
            case 20:
            case 21:
                holder.setText(2131297264, "划拨资产：" + (item.getName() == null ? "-" : item.getName()));

                holder.setText(2131297121, "原区域");
                holder.setText(2131297120, item.getOldArea() == null ? "-" : item.getOldArea());

                holder.setText(2131297215, "划拨区域");
                holder.setText(2131297216, item.getArea() == null ? "-" : item.getArea());

                holder.setText(2131297253, ResUtil.getString(2131689738));
                holder.setText(2131297252, item.getTime() == null ? "-" : item.getTime());
                break;
            case 22:
            case 23:
                holder.setText(2131297264, "保养资产：" + (item.getName() == null ? "-" : item.getName()));

                // Only the maintenance types hide these two rows. The other types leave them as
                // the layout inflates them.
                llRepairMoney.setVisibility(View.GONE);
                llDisAmount.setVisibility(View.GONE);

                holder.setText(2131297253, ResUtil.getString(2131689738));
                holder.setText(2131297252, item.getTime() == null ? "-" : item.getTime());
                break;
            case 24:
            case 25:
            case 26:
                // Scrap types read the title prefix from a string resource through mContext, while
                // the other branches use literal prefixes.
                holder.setText(2131297264, mContext.getString(2131689655) + (item.getName() == null ? "-" : item.getName()));
                holder.setText(2131297121, "申请人");
                holder.setText(2131297120, item.getUserName() == null ? "-" : item.getUserName());

                holder.setText(2131297215, "报废原因");
                holder.setText(2131297216, item.getCause() == null ? "-" : item.getCause());

                holder.setText(2131297253, ResUtil.getString(2131689738));
                holder.setText(2131297252, item.getTime() == null ? "-" : item.getTime());
                break;
        }

        // The asset code is filled for every type, after the switch.
        holder.setText(2131297079, item.getCode() == null ? "-" : item.getCode());
        bindStatus(item.getStatus(), type, holder);
        holder.addOnClickListener(2131297198);
    }

    /**
     * Picks the badge text, colour and background from the (type, status) pair, and for a few
     * pairs also shows the button row. Any pair not listed ends with an empty name, colour 0 and
     * background 0.
     */
    private void bindStatus(int status, int type, BaseViewHolder holder) {
        String name = "";
        // default background, kept by type 26 for statuses 3 and 4
        int bg = 2131231172;
        int color = 0;
        LinearLayout llBtn = holder.getView(2131296724);
        TextView departType = holder.getView(2131297198);
        llBtn.setVisibility(View.GONE);

        switch (type) {
            case 20:
            case 21:
                switch (status) {
                    case 1:
                        name = ResUtil.getString(2131689733);
                        bg = 2131231145;
                        color = 2131099782;

                        break;
                    case 2:
                    case 4:
                        name = ResUtil.getString(2131689853);
                        bg = 2131231147;
                        color = 2131099780;
                        break;
                    // For example, with type 21 and status 3, a non-admin token gets status 1's
                    // label but status 2's background and colour. A TRAININGADMIN token instead
                    // gets the "通过" label with the same style that status 5 shows to every user.
                    case 3:
                        // getToken() is compared with equals, so it must be non-null whenever a
                        // status-3 transfer row binds.
                        if (UserPermisson.getInstance().getToken().equals("TRAININGADMIN")) {
                            name = "通过";
                            bg = 2131231128;
                            color = 2131099735;
                        } else {
                            name = ResUtil.getString(2131689733);
                            bg = 2131231147;
                            color = 2131099780;
                        }
                        break;
                    case 5:
                        name = "通过";
                        bg = 2131231128;
                        color = 2131099735;
                        break;
                    default:
                        bg = 0;
                        break;
                }
                break;
            case 22:
            case 23:
                switch (status) {
                    case 1:
                        name = ResUtil.getString(2131689733);
                        bg = 2131231145;
                        color = 2131099782;
                        break;
                    case 2:
                        name = ResUtil.getString(2131689853);
                        bg = 2131231147;
                        color = 2131099780;
                        break;
                    case 3:
                        name = ResUtil.getString(2131689645);
                        bg = 2131231128;
                        color = 2131099735;
                        // Only a TRAININGADMIN token makes a status-3 maintenance row show the
                        // button row and retitle the department-type view to "保养反馈".
                        if (UserPermisson.getInstance().getToken().equals("TRAININGADMIN")) {
                            departType.setText("保养反馈");
                            llBtn.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        name = ResUtil.getString(2131689646);
                        bg = 2131231144;
                        color = 2131099745;
                        break;
                    default:
                        bg = 0;
                        break;
                }
                break;
            case 24:
            case 25:
                switch (status) {
                    case 1:
                        name = ResUtil.getString(2131689733);
                        bg = 2131231145;
                        color = 2131099782;
                        break;
                    case 2:
                        name = ResUtil.getString(2131689853);
                        bg = 2131231147;
                        color = 2131099780;
                        break;
                    case 3:
                        name = ResUtil.getString(2131689644);
                        bg = 2131231128;
                        color = 2131099735;
                        break;
                    // For types 24 and 25, statuses 4 and 5 share one label and style. Type 26
                    // handles only 4 this way and leaves 5 to its default branch.
                    case 4:
                    case 5:
                        name = ResUtil.getString(2131689687);
                        bg = 2131231144;
                        color = 2131099745;
                        break;
                    default:
                        bg = 0;
                        break;
                }
                break;
            case 26:
                switch (status) {
                    case 1:
                        name = ResUtil.getString(2131689733);
                        bg = 2131231145;
                        color = 2131099782;
                        break;
                    case 2:
                        name = ResUtil.getString(2131689853);
                        bg = 2131231147;
                        color = 2131099780;
                        break;
                    // Type 26 with status 3 shows the button row for any user, with no token
                    // check.
                    case 3:
                        name = ResUtil.getString(2131689640);
                        llBtn.setVisibility(View.VISIBLE);
                        color = 2131099782;
                        break;
                    case 4:
                        name = ResUtil.getString(2131689687);
                        color = 2131099782;
                        break;
                    default:
                        bg = 0;
                        break;
                }
                break;
            default:
                bg = 0;
                break;
        }

        // Written for every case, so an unlisted pair sets the text to empty, and background
        // resource 0 removes any earlier background.
        holder.setText(2131297227, name);
        holder.setTextColor(2131297227, ResUtil.getColor(color));
        holder.setBackgroundRes(2131297227, bg);
    }
}
