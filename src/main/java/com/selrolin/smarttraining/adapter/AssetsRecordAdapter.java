/*
 * Shows an asset's history records, each drawn with one of four layouts chosen by the item's own
 * type: 1 transfer, 2 maintenance, 3 scrap and 4 borrow. The constructor registers the four
 * layouts with BaseMultiItemQuickAdapter, which inflates a row by item type. convert then switches
 * on the holder's view type to fill the matching fields. Several view ids are shared across the
 * layouts but hold different fields in each type.
 */
package com.selrolin.smarttraining.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.model.property.AssetsRecordDto;

import java.util.List;

public class AssetsRecordAdapter extends BaseMultiItemQuickAdapter<AssetsRecordDto.DataBean.ResultBean,BaseViewHolder> {
    /**
     * The type numbers registered here must match the values the record items report. convert
     * handles only these four values.
     */
    public AssetsRecordAdapter(@Nullable List<AssetsRecordDto.DataBean.ResultBean> data) {
        super(data);
        addItemType(1,2131493032);
        addItemType(2,2131493031);
        addItemType(3,2131493034);
        addItemType(4,2131493028);


    }

    @Override
    protected void convert(BaseViewHolder helper, AssetsRecordDto.DataBean.ResultBean item) {
        // The view type is the item type registered above, so the branch taken matches the layout
        // that was inflated.
        switch (helper.getItemViewType()){
            case 1:
                // Transfer records show two review stages: first the classroom result, remark and
                // time, then the department result, remark and time.
                helper.setText(2131297264,"资产划拨");
                helper.setText(2131297041,item.getAssetsName());
                helper.setText(2131297039,item.getAssetsCode());
                helper.setText(2131297274,item.getUserName());
                helper.setText(2131297018,item.getApplyArea());
                helper.setText(2131297197,item.getReceptionArea());
                helper.setText(2131297064,item.getCause());
                helper.setText(2131297025,item.getTime());
                helper.setText(2131297033,item.getClassroom());
                String classRoom=item.getClassroomResult();
                helper.setText(2131297024,classRoom);
                helper.setText(2131297202,item.getClassroomRemark());
                // This view id gets cTime here, time for maintenance, hsTime for scrap and
                // returnTime for borrow records.
                helper.setText(2131297256,item.getcTime());
                String department=item.getDepartment();
                helper.setText(2131297103,department);
                helper.setText(2131297105,item.getDepartmentResult());
                helper.setText(2131297104,item.getDepartmentRemark());
                helper.setText(2131297107,item.getdTime());

                break;
            case 2:
                helper.setText(2131297264,"资产保养");
                helper.setText(2131297041,item.getAssetsName());
                helper.setText(2131297274,item.getUserName());
                helper.setText(2131297039,item.getAssetsCode());
                helper.setText(2131297175,item.getItems());
                helper.setText(2131297233,item.getSupplier());
                // Appending "" turns each of these values into text. For an object value that is
                // null, the view shows the word null.
                helper.setText(2131297176,item.getPrice()+"");
                helper.setText(2131297064,item.getCause()+"");
                helper.setText(2131297256,item.getTime()+"");
                helper.setText(2131297103,item.getDepartment());
                helper.setText(2131297104,item.getDepartmentRemark());
                helper.setText(2131297107,item.getdTime());
                helper.setText(2131297106,item.getDepartmentResult());
                // The reality-prefixed items, supplier and price sit alongside the items, supplier
                // and price set above, with fTime as their time.
                helper.setText(2131297190,item.getRealityItems());
                helper.setText(2131297195,item.getRealitySupplier());
                helper.setText(2131297193,item.getRealityPrice()+"");
                helper.setText(2131297051,item.getfTime());
                break;
            case 3:
                helper.setText(2131297264,"资产报废");
                helper.setText(2131297274,item.getUserName());
                helper.setText(2131297041,item.getAssetsName());
                helper.setText(2131297039,item.getAssetsCode());
                helper.setText(2131297064,item.getCause());
                helper.setText(2131297201,item.getRemark());
                helper.setText(2131297103,item.getDepartment());
                helper.setText(2131297106,item.getDepartmentResult());
                helper.setText(2131297104,item.getDepartmentRemark());
                helper.setText(2131297107,item.getdTime());
                // For scrap records the classroom result fills the view next to the scrap admin
                // name, and hsTime fills the time view.
                helper.setText(2131297211,item.getScrapAdmin());
                helper.setText(2131297212,item.getClassroomResult());
                helper.setText(2131297256,item.getHsTime());

                break;
            case 4:
                helper.setText(2131297264,"资产借用");
                helper.setText(2131297274,item.getUserName());
                // Borrow records skip the asset name and code. They put returnTime both in its own
                // view and in the final time view.
                helper.setText(2131297098,item.getDepartmentName());
                helper.setText(2131297255,item.getTime());
                helper.setText(2131297051,item.getReturnTime());
                helper.setText(2131297033,item.getClassroom());
                helper.setText(2131297035,item.getClassroomResult());
                helper.setText(2131297104,item.getClassroomRemark());
                helper.setText(2131297107,item.getcTime());
                // The department result goes into the same view that holds the classroom result
                // for scrap records.
                helper.setText(2131297212,item.getDepartmentResult());
                helper.setText(2131297256,item.getReturnTime());
                break;
        }

    }
}
