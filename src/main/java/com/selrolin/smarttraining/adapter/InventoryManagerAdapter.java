/*
 * Binds inventory tasks to cards with creator, times and counts (total, pending, normal, surplus,
 * loss) and a status label. Status 1 shows the in-progress label and, for type 51, an action bar
 * with a scan button. Status 2 shows the finished label in the finish colour. Taps on the count
 * sections and the action buttons go to the adapter's child-click listener.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.InventooryDtoo;
import com.lgc.garylianglib.util.data.ResUtil;

public class InventoryManagerAdapter  extends BaseQuickAdapter<InventooryDtoo.DataBean.PageBean.ResultBean, BaseViewHolder> {

    /**
     * Fixed at construction; only the value 51 changes how rows are bound.
     */
    private int type;

    public InventoryManagerAdapter(int type, Context context) {
        super(R.layout.item_manager_adapter);
        this.type = type;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InventooryDtoo.DataBean.PageBean.ResultBean item) {
        helper.setText(R.id.inventory_title_tv, item.getName());

        helper.setText(R.id.create_people_tv,item.getUser());

        helper.setText(R.id.create_time_tv,item.getCreateTime());

        helper.setText(R.id.start_num_tv,item.getSum()+"");

        helper.setText(R.id.end_date_tv,item.getOkTime());

        helper.setText(R.id.un_check_num_tv,item.getStayNum()+"");

        helper.setText(R.id.normal_num_tv,item.getYescheck()+"");

        helper.setText(R.id.more_num_tv,item.getProfit()+"");

        helper.setText(R.id.less_num_tv,item.getLosses()+"");

        applyStatus(item.getStatus(),helper);

        // The four count sections are registered as child clicks, so the child-click listener can
        // tell them apart by view id.
        helper.addOnClickListener(R.id.un_check_ll,R.id.normal_ll,
                R.id.more_ll,R.id.less_ll);

        // The save, input and scan views are registered even while hidden, so the listener can
        // receive them whenever they are shown.
        helper.addOnClickListener(R.id.save_tv,R.id.input_tv,R.id.scan_tv);
    }

    private void applyStatus(int status,BaseViewHolder helper ) {

        String state = "";
        LinearLayout mSureLl = helper.getView(R.id.sure_ll);

        TextView scanTv = helper.getView(R.id.scan_tv);

        // The scan button is hidden together with the action bar, and only the status-1 type-51
        // branch turns both back on.
        mSureLl.setVisibility(View.GONE);
        scanTv.setVisibility(View.GONE);

        View mErrorView = helper.getView(R.id.line_view);
        mErrorView.setVisibility(View.GONE);

        int color = 0;

        switch (status) {

            case 1:
                state = ResUtil.getString(R.string.inventory_manager_state_ing);

                // Only type 51 sees the actions for an ongoing task; these views are reset to GONE
                // above.
                if (type == 51) {
                    mErrorView.setVisibility(View.VISIBLE);
                    mSureLl.setVisibility(View.VISIBLE);

                   scanTv.setVisibility(View.VISIBLE);
                }
                color = R.color.text_color_000000;
                break;
            // Status 2 shows the finished label and never shows the action views. Any other status
            // leaves the label empty and keeps color at 0.
            case 2:
                color = R.color.text_color_finish;
                state = ResUtil.getString(R.string.inventory_manager_state_ed);
                break;

            default:
                break;
        }
        helper.setText(R.id.status_tv, state);
        helper.setTextColor(R.id.status_tv, ResUtil.getColor(color));

    }
}
