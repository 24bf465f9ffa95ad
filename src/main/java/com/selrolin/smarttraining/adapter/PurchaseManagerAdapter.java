/*
 * Binds purchase and scrap records to rows of the item_purchase_manager layout. The constructor
 * loads four label arrays from resources once. convert fills the fields that every row shares,
 * then the type given at construction picks a status binder: 32 and 33 use bindOrderStatus, 34 and
 * 35 use bindRecordStatus, and 36 uses bindApprovalStatus. Each binder maps the integer status to
 * a label, a text color and a background, and decides whether the ll_top bar and the
 * item_purchase_more button show. Taps on the more button and on the whole row reach the host
 * through the adapter's child click listener.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.purchase.PurchaseDto;
import com.selrolin.smarttraining.util.UserPermisson;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PurchaseManagerAdapter extends BaseQuickAdapter<PurchaseDto.DataBean.PageBean.ResultBean, BaseViewHolder> {

    /**
     * Label prefixes from R.array.ware_purchase_info. convert reads indexes 0 to 3, so the array
     * needs at least four entries.
     */
    List<String>   list = new ArrayList<>();
    /**
     * Order status labels, indexed directly by the status value, so status 3 reads the fourth
     * entry.
     */
    List<String>   statusNames = new ArrayList<>();
    /**
     * Record status labels, indexed by status. bindRecordStatus guards the lookup, so a status
     * outside the array leaves the label empty.
     */
    List<String>   recordNames = new ArrayList<>();
    /**
     * Approval labels, indexed by status minus 5: status 5 reads entry 0 and status 6 reads entry
     * 1.
     */
    List<String>   approvalNames = new ArrayList<>();
    /**
     * Screen mode chosen by the caller. convert switches on it to pick the status binder, and the
     * binders compare it with 33 and 35 to decide whether the top bar shows.
     */
    private int type;

    /**
     * The parameter shadows the inherited mContext field. Arrays are read from the parameter and
     * it is also stored in the field that convert and the binders use. Arrays.asList gives
     * fixed-size lists, so they can be read but not grown.
     */
    public PurchaseManagerAdapter(int type, @Nullable List<PurchaseDto.DataBean.PageBean.ResultBean> data,Context mContext) {
        super(R.layout.item_purchase_manager, data);
        this.mContext = mContext;
        this.type = type;
        this.list = Arrays.asList(mContext.getResources().getStringArray(R.array.ware_purchase_info));
        this.statusNames = Arrays.asList(mContext.getResources().getStringArray(R.array.ware_approval_status));
        this.recordNames = Arrays.asList(mContext.getResources().getStringArray(R.array.scraps_name_query));
        this.approvalNames = Arrays.asList(mContext.getResources().getStringArray(R.array.ware_scraps_status));
    }

    /**
     * Common fields are set first, so the order-type case below can overwrite the name and
     * department lines with other item fields. A type outside 32 to 36 runs no status binder.
     */
    @Override
    protected void convert(BaseViewHolder helper, PurchaseDto.DataBean.PageBean.ResultBean item) {
        helper.setText(R.id.tv_code,item.getCode());
        // The prefix and the consume name are joined with no separator.
        helper.setText(R.id.item_purchase_name,list.get(0)+item.getConsumeName());
        // Entries 1 to 3 are shown as bare labels, with no item data appended.
        helper.setText(R.id.item_purchase_collection,list.get(1));
        helper.setText(R.id.item_purchase_model,list.get(2));
        helper.setText(R.id.item_purchase_num,list.get(3));
        helper.setText(R.id.item_purchase_operation,item.getUserName());
        helper.setText(R.id.item_purchase_department,item.getDepartmentName());
        helper.setText(R.id.item_purchase_time,item.getTime());
        switch (type){
            case 32:
            case 33:
                bindOrderStatus(item.getStatus(),helper);
                bindOrderStatus(item.getStatus(),helper);
                // For order types the row shows getName and getDepartment in place of the consume
                // name and department name set above.
                helper.setText(R.id.item_purchase_name,list.get(0)+item.getName());
                helper.setText(R.id.item_purchase_department,item.getDepartment());
                break;
            case 34:
            case 35:
                bindRecordStatus(item.getStatus(),helper);
                break;
            case 36:
                bindApprovalStatus(item.getStatus(),helper);
                break;
        }
        // Both the more button and the whole row are registered, so the host tells the two apart
        // by view id.
        helper.addOnClickListener(R.id.item_purchase_more,R.id.item_purchase_layout);
    }

    /**
     * 列表状态
     */
    private void bindOrderStatus(int sta, BaseViewHolder helper){
        // The top bar is hidden first so a recycled row does not keep it. Only status 1 under type
        // 33 shows it again.
        TextView textView= helper.getView(R.id.item_purchase_more);
        LinearLayout linearLayout = helper.getView(R.id.ll_top);
        linearLayout.setVisibility(View.GONE);
        // The label is looked up by raw status, so the status must be a valid index into
        // statusNames.
        String name = statusNames.get(sta);
        // Statuses other than 1, 2 and 3 keep 0 here. setBackgroundRes with 0 clears the badge
        // background.
        int color = 0;
        int drawable = 0;
        switch (sta){
            case 1:
                // The look button bar appears only when the adapter type is 33; type 32 rows keep
                // it hidden.
                linearLayout.setVisibility(type == 33 ? View.VISIBLE : View.GONE);
                textView.setText(mContext.getString(R.string.ware_look));
                textView.setTextColor(ResUtil.getColor(R.color.color_ff));
                textView.setBackground(ResUtil.getDrawable(R.drawable.select_purchase_orange));
                color = R.color.color_ff195c;
                drawable = R.drawable.icon_purchase_fail;
                break;
            case 2:
                color = R.color.color_10;
                drawable = R.drawable.icon_purchase_ok;
                break;
            case 3:
                color = R.color.color_35;
                drawable = R.drawable.icon_purchase_wait;
                break;
        }
        helper.setText(R.id.tv_status, name);
        helper.setTextColor(R.id.tv_status, ResUtil.getColor(color));
        helper.setBackgroundRes(R.id.tv_status, drawable);
    }

    /**
     * 审批状态
     */
    private void bindApprovalStatus(int sta, BaseViewHolder helper){
        // Every approval row uses the same wait color and icon. Only the label and the action bar
        // depend on the status.
        LinearLayout linearLayout = helper.getView(R.id.ll_top);
        linearLayout.setVisibility(View.GONE);
        TextView textView= helper.getView(R.id.item_purchase_more);
        int color = R.color.color_35;
        int drawable = R.drawable.icon_purchase_wait;
        // The status must be 5 or more for this index to be valid.
        String name = approvalNames.get(sta-5);
        // Only status 6 shows the top bar with the approval button.
        if(sta == 6){
            linearLayout.setVisibility(View.VISIBLE);
            textView.setText(mContext.getString(R.string.ware_approval));
            textView.setTextColor(ResUtil.getColor(R.color.color_ff));
            textView.setBackground(ResUtil.getDrawable(R.drawable.select_purchase_orange));
        }
        helper.setText(R.id.tv_status, name);
        helper.setTextColor(R.id.tv_status, ResUtil.getColor(color));
        helper.setBackgroundRes(R.id.tv_status, drawable);
    }

    /**
     * 记录状态
     */
    private void bindRecordStatus(int sta, BaseViewHolder helper){
        // The lookup is wrapped, so a status outside recordNames leaves the label empty instead of
        // ending the bind.
        String name = "";
        try{
            name = recordNames.get(sta);
        }catch (Exception e){

        }
        int colorResId = 0;
        int drawableResId = 0;

        // The bar is hidden first and is reopened only by the cases below.
        LinearLayout linearLayout = helper.getView(R.id.ll_top);
        linearLayout.setVisibility(View.GONE);
        TextView textView= helper.getView(R.id.item_purchase_more);
        switch (sta){
            case 1:
                name = recordNames.get(1);
                // The look button bar shows only for type 35.
                linearLayout.setVisibility(type == 35 ? View.VISIBLE : View.GONE);
                textView.setText(mContext.getString(R.string.ware_look));
                textView.setTextColor(ResUtil.getColor(R.color.color_ff));
                textView.setBackground(ResUtil.getDrawable(R.drawable.select_purchase_orange));
                colorResId = R.color.color_ff195c;
                drawableResId = R.drawable.icon_purchase_fail;
                break;
            case 2:
                colorResId = R.color.color_10;
                drawableResId = R.drawable.icon_purchase_ok;
                break;
            // Statuses other than 1 and 2 all get the wait color and icon. For the DEPARTMENT
            // token, statuses 5 to 7 also open the top bar with an action label.
            default:
                // 只有部门角色显示更多按钮
                if(UserPermisson.getInstance().getToken().equals("DEPARTMENT")){
                    switch (sta){
                        case 3:
                        case 4:
                            break;
                        case 5:
                            linearLayout.setVisibility(View.VISIBLE);
                            textView.setTextColor(ResUtil.getColor(R.color.color_ff));
                            textView.setBackground(ResUtil.getDrawable(R.drawable.select_purchase_orange));
                            textView.setText(mContext.getString(R.string.ware_waiting));
                            break;
                        case 6:
                            linearLayout.setVisibility(View.VISIBLE);
                            textView.setTextColor(ResUtil.getColor(R.color.color_ff));
                            textView.setBackground(ResUtil.getDrawable(R.drawable.select_purchase_orange));
                            textView.setText(mContext.getString(R.string.ware_disposeAlready));
                            break;
                        case 7:
                            linearLayout.setVisibility(View.VISIBLE);
                            textView.setTextColor(ResUtil.getColor(R.color.color_ff));
                            textView.setBackground(ResUtil.getDrawable(R.drawable.select_purchase_orange));
                            textView.setText(mContext.getString(R.string.ware_disposeAlready));
                            break;
                        default:
                            // Statuses outside 3 to 7 hide the more button itself rather than the
                            // bar.
                            textView.setVisibility(View.GONE);
                            break;
                    }
                }
                colorResId = R.color.color_35;
                drawableResId = R.drawable.icon_purchase_wait;
                break;
        }

        // Logs each status with its resolved label at error level.
        Log.e("信息",sta+"  --  "+name);

        helper.setText(R.id.tv_status, name);
        helper.setTextColor(R.id.tv_status, ResUtil.getColor(colorResId));
        helper.setBackgroundRes(R.id.tv_status, drawableResId);
    }
}
