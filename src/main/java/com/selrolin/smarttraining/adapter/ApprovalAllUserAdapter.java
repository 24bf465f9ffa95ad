/*
 * Shows each AuditUserDto as a name next to a circular avatar loaded through GlideUtil, with a
 * placeholder image while loading.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolin.smarttraining.model.AuditUserDto;
import com.lgc.garylianglib.util.config.GlideUtil;

public class ApprovalAllUserAdapter extends  BaseQuickAdapter<AuditUserDto, BaseViewHolder>{
    /**
     * This field shadows the base adapter's own mContext; convert uses this one, set in the
     * constructor.
     */
    Context mContext;

    String[] statusNames;
    public ApprovalAllUserAdapter(Context context) {
        super(2131493094);
        this.mContext=context;
        // Loaded once at construction, so the context must be non-null here.
        statusNames=mContext.getResources().getStringArray(2130903089);

    }

    @Override
    protected void convert(BaseViewHolder helper, AuditUserDto item) {


        helper.setText(2131297045,item.getName());
        
        
        ImageView headView=helper.getView(2131296588);
        GlideUtil.setImageCircle(mContext,item.getAvatarUrl(),headView,2131230988);

    }


}
