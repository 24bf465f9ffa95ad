/*
 * Renders one row per message in a RecyclerView list. It sets the time and colors part of the
 * title for teacher users, then picks a label string array and an ordered list of field values by
 * MessageDef.messageFlag. It then inflates one label/value line per value into the row's content
 * container. bindItem fills the shared fields label, contentList and linearLayout before calling
 * addContentViews, which reads them, so that order must be kept. Clicking a row marks the message
 * seen, rebinds that row and passes its position to the listener set through setClickListener.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.OtherMsgMessageDto;
import com.selrolin.smarttraining.util.UserPermisson;
import com.selrolin.smarttraining.util.data.MySp;
import com.selrolin.smarttraining.util.def.MessageDef;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds message rows for the category held in the global MessageDef.messageFlag, so every row in
 * one list uses the same label set and field layout.
 */
public class OtherMsgMessageAdapter extends BaseRecyclerAdapter<OtherMsgMessageDto.DataBean.ResultBean> {
    /**
     * Used to read string arrays, get the layout inflater and check the teacher flag in
     * buildHighlightedText.
     */
    Context context;
    /**
     * Content container of the row being bound; reassigned on every bind and used by
     * addContentViews to append lines.
     */
    LinearLayout linearLayout;
    /**
     * Record id of the most recently bound row, taken from a different getter per category; flags
     * whose case sets no id keep the previous row's value.
     */
    int id = 0;
    OnClickListener clickListener;
    /**
     * Indexed directly by MessageDef.messageFlag, so entry n is the default label set for category
     * n and the flag must lie in 0 to 25 (26 entries); for example, flag 18 reads LENDING_CONFIRM.
     * Cases 16 and 24 always replace this default, and cases 9, 15, 17 and 20 replace it in some
     * branches.
     */
    int[] typeTextIds = {0, R.array.SCHEDULE_MESSAGE, R.array.SCHEDULE_SERIES_MESSAGE, R.array.SCHEDULE_DETAILS,
            R.array.SCHEDULE_RECORD, R.array.COURSE_BE_PERMET, R.array.FACILITY_REMIND, R.array.SCHEDULE_MESSAGE, R.array.SCHEDULE_MESSAGE
            , R.array.ASSETS_CONSUME_REJECT, R.array.ASSETS_CONSUME_DIRECT, R.array.ASSETS_CONSUME_REJECT, R.array.ASSETS_CONSUME_FINISH
            , R.array.ASSETS_CONSUME_FINISH, R.array.ASSETS_CONSUME_FINISH, R.array.ASSETS_PURCHASE_DELETE
            , R.array.PROPERTY_WARRANTY_REMIND_DDETAIL, R.array.PROPERTY_ASSETS_RETURN_PASS, R.array.LENDING_CONFIRM, R.array.LENDING_REJECT
            , R.array.CONSUME_CONFIRM, R.array.CONSUME_CONFIRM, R.array.CONSUME_CONFIRM, R.array.CONSUME_CONFIRM
            , R.array.DOOR_RECEIVE_MESAGE, R.array.CLASSROOM_CHANGE};

    /**
     * Values for the row being bound; value i is shown under label i, so each case must add values
     * in the order of its label array.
     */
    List<String> contentList = new ArrayList<>();
    List<String> label = new ArrayList<>();

    public OtherMsgMessageAdapter(Context context) {
        super(R.layout.item_msg);
        this.context = context;
    }

    /**
     * The listener must be set before any row is clicked, because the row click handler calls it
     * directly.
     */
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Binds one message in this order: time and highlighted title, the default label set, the
     * category-specific values and label overrides, the inflated lines, and finally the click
     * handler.
     */
    @Override
    protected void bindItem(SmartViewHolder holder, OtherMsgMessageDto.DataBean.ResultBean datas, int position) {
        holder.setTextById(R.id.item_time, datas.getCreateTimeStr());
        final TextView item_title = (TextView) holder.itemView.findViewById(R.id.item_title);
        // The first and third patterns are colored grey_50AFFF and the second grey_FF4545;
        // non-teacher users get the title uncolored.
        item_title.setText(buildHighlightedText(this.context, datas.getTitle(),  ResUtil.getColor(R.color.grey_50AFFF), "已通过", ResUtil.getColor(R.color.grey_FF4545), "已驳回", "更改到"));
        // Read before the switch so that cases without their own label choice use the flag's entry
        // in typeTextIds.
        label = Arrays.asList(this.context.getResources().getStringArray(typeTextIds[MessageDef.messageFlag]));
        L.e("xx", "MessageDef.TYPE " + MessageDef.messageFlag);
        // A new list per bind keeps the values of the previously bound row from being shown again.
        contentList = new ArrayList<>();
        switch (MessageDef.messageFlag) {
            case 1:
                contentList.add(datas.getCourseName());
                contentList.add(datas.getAreasName());
                contentList.add(datas.getCourseTime());
                // Categories 1 to 4 store the makeCourseId, while 5 and 10 to 12 store the
                // arrangeCourseId.
                this.id = datas.getMakeCourseId();
                break;
            case 2:
                contentList.add(datas.getCourseName());
                contentList.add(datas.getMakeAreasName());
                contentList.add(datas.getFormerAreasName());
                contentList.add(datas.getCourseTime());
                this.id = datas.getMakeCourseId();
                break;
            case 3:
                contentList.add(datas.getCourseName());
                contentList.add(datas.getAreasName());
                contentList.add(datas.getFormerCourseTime());
                contentList.add(datas.getUpdateCourseTime());
                this.id = datas.getMakeCourseId();
                break;
            case 4:
                contentList.add(datas.getCourseName());
                contentList.add(datas.getFormerTeacher());
                contentList.add(datas.getAgentTeacher());
                contentList.add(datas.getAreasName());
                contentList.add(datas.getCourseTime());
                this.id = datas.getMakeCourseId();
                break;
            case 5:
                contentList.add(datas.getClassesName());
                contentList.add(datas.getAreasName());
                contentList.add(datas.getCourseTime());
                this.id = datas.getArrangeCourseId();
                break;
            case 6:
                contentList.add(datas.getTeacherName());
                // An empty assist-teacher value is shown as the noneStr string instead of a blank
                // line.
                contentList.add(datas.getAssistTeacher().isEmpty()?ResUtil.getString(R.string.noneStr):datas.getAssistTeacher());
                contentList.add(datas.getAreasName());
                contentList.add(datas.getCourseTime());
                break;
            case 7:
                contentList.add(datas.getCourseName());
                contentList.add(datas.getAreasName());
                contentList.add(datas.getCourseTime());
                break;
            case 8:
                contentList.add(datas.getCourseName());
                contentList.add(datas.getAreasName());
                contentList.add(datas.getCourseTime());
                holder.itemView.findViewById(R.id.item_jump).setVisibility(View.GONE);
                // Replaces the title set above, so the keyword coloring does not apply in category
                // 8. Everything after the first colon is colored: in "Room:A12" the span runs from
                // index 5 to 8 over "A12". With no colon, the title is shown plain.
                SpannableStringBuilder style = new SpannableStringBuilder(datas.getTitle());
                int cp = datas.getTitle().indexOf(":");
                if (cp != -1) {// 找出我们想要变色的字符串出现的地方
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResUtil.getColor(R.color.grey_50AFFF));
                    style.setSpan(colorSpan, cp + 1, datas.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                item_title.setText(style);
                break;
            case 9:
                // Labels depend on which record id is non-zero: a standardManageId gives four
                // SAFE_CHECK values and a checksId gives five EQUIPMENT_CHECK values, with the
                // later check deciding the label set. If both ids are zero, no lines are added.
                if (datas.getStandardManageId() != 0) {
                    label = Arrays.asList(this.context.getResources().getStringArray(R.array.SAFE_CHECK));
                    contentList.add(datas.getStation());
                    contentList.add(datas.getAreasName());
                    contentList.add(datas.getCause());
                    contentList.add(datas.getTime());
                }
                if (datas.getChecksId() != 0) {
                    label = Arrays.asList(this.context.getResources().getStringArray(R.array.EQUIPMENT_CHECK));
                    contentList.add(datas.getCheckName());
                    contentList.add(datas.getUserName());
                    contentList.add(datas.getAreasName());
                    contentList.add(datas.getSumCount() + "");
                    contentList.add(datas.getTime());
                }
                break;
            case 10:
                contentList.add(datas.getTeacherName());//老师
                contentList.add(datas.getCourseTime());//课程时间
                this.id = datas.getArrangeCourseId();
                break;
            case 11:
                contentList.add(datas.getCourseName());
                contentList.add(datas.getTeacherName());
                contentList.add(datas.getAreasName());
                contentList.add(datas.getFormerCourseTime());
                contentList.add(datas.getUpdateCourseTime());
                this.id = datas.getArrangeCourseId();
                break;
            case 12:
                contentList.add(datas.getCourseName());
                contentList.add(datas.getFormerTeacher());
                this.id = datas.getArrangeCourseId();
                break;
            case 13:
                // Categories 13, 21, 22 and 23 hide the detail view and add no values, so no label
                // lines are inflated.
                holder.itemView.findViewById(R.id.item_detail).setVisibility(View.GONE);
                break;
            case 15:
                // Audited transfers (isAudit 1) use ASSETS_TRANSFER_TYPE and show asset, user and
                // area; any other value keeps the flag's default labels and shows asset and area.
                contentList.add(datas.getAssetsName());
                if (datas.getIsAudit() == 1) {
                    label = Arrays.asList(this.context.getResources().getStringArray(R.array.ASSETS_TRANSFER_TYPE));
                    contentList.add(datas.getUserName());
                } else {
                    label = Arrays.asList(this.context.getResources().getStringArray(typeTextIds[MessageDef.messageFlag]));
                }
                contentList.add(datas.getAreasName());
                this.id = datas.getTransferId();
                break;
            case 16:
                // Only the token "TRAININGADMIN" takes the admin path. There, a non-zero
                // maintainId gives ADMIN_ASSETS_REPAIR with the asset name, and a zero maintainId
                // gives PROPERTY_ASSIGN_REPAIR with asset name and code. Other users always get
                // ADMIN_ASSETS_REPAIR with the asset name.
                if (UserPermisson.getInstance().getToken().equals("TRAININGADMIN")) {
                    contentList.add(datas.getAssetsName());
                    if (datas.getMaintainId() != 0) {
                        label = Arrays.asList(this.context.getResources().getStringArray(R.array.ADMIN_ASSETS_REPAIR));
                    } else {
                        label = Arrays.asList(this.context.getResources().getStringArray(R.array.PROPERTY_ASSIGN_REPAIR));
                        contentList.add(datas.getCode());
                    }
                } else {
                    label = Arrays.asList(this.context.getResources().getStringArray(R.array.ADMIN_ASSETS_REPAIR));
                    contentList.add(datas.getAssetsName());
                }
                this.id = datas.getMaintainId();
                break;
            case 17:
                contentList.add(datas.getAssetsName());
                // Audited scraps (isAudit 1) use ASSETS_SCRAP_CHECK and show asset, user, phone
                // and area; otherwise the default labels show asset and area.
                if (datas.getIsAudit() == 1) {
                    label = Arrays.asList(this.context.getResources().getStringArray(R.array.ASSETS_SCRAP_CHECK));
                    contentList.add(datas.getUserName());
                    contentList.add(datas.getPhone());
                } else {
                    label = Arrays.asList(this.context.getResources().getStringArray(typeTextIds[MessageDef.messageFlag]));
                }
                contentList.add(datas.getAreasName());
                this.id = datas.getScrapId();
                break;
            case 18:
                contentList.add(datas.getAssetsName());
                contentList.add(datas.getReturnTime());
                this.id = datas.getBorrowsId();
                break;
            case 19:
                contentList.add(datas.getConusemeName());
                this.id = datas.getConsumeApplyId();
                break;
            case 20:
                // isOff 2 shows code and name under ASSETS_CONSUME_COMPLETE; isOff 1 adds contact
                // name and phone under ASSETS_CONSUME_PASS; any other value shows name and cause
                // under the flag's default labels.
                if (datas.getIsOff() == 2) {
                    label = Arrays.asList(this.context.getResources().getStringArray(R.array.ASSETS_CONSUME_COMPLETE));
                    contentList.add(datas.getCode());
                    contentList.add(datas.getConusemeName());
                } else if (datas.getIsOff() == 1) {
                    label = Arrays.asList(this.context.getResources().getStringArray(R.array.ASSETS_CONSUME_PASS));
                    contentList.add(datas.getCode());
                    contentList.add(datas.getConusemeName());
                    contentList.add(datas.getLinkName());
                    contentList.add(datas.getPhone());
                } else {
                    label = Arrays.asList(this.context.getResources().getStringArray(typeTextIds[MessageDef.messageFlag]));
                    contentList.add(datas.getConusemeName());
                    contentList.add(datas.getCause());
                }
                this.id = datas.getConsumePurchaseId();
                break;
            case 21:
                holder.itemView.findViewById(R.id.item_detail).setVisibility(View.GONE);
                break;
            case 22:
                holder.itemView.findViewById(R.id.item_detail).setVisibility(View.GONE);
                break;
            case 23:
                holder.itemView.findViewById(R.id.item_detail).setVisibility(View.GONE);
                break;
            case 24:
                // A non-zero openTheDoorId marks a door record showing the access-control name;
                // otherwise the electric-box name is shown under CONTROL_ELECTRIC. Both then add
                // area, creation time and time.
                if (datas.getOpenTheDoorId() != 0) {
                    label = Arrays.asList(this.context.getResources().getStringArray(R.array.DOOR_RECEIVE_MESAGE));
                    contentList.add(datas.getAccessControlName());
                } else {
                    label = Arrays.asList(this.context.getResources().getStringArray(R.array.CONTROL_ELECTRIC));
                    contentList.add(datas.getElectricBoxName());
                }
                contentList.add(datas.getAreasName());
                contentList.add(datas.getCreateTimeStr());
                contentList.add(datas.getTime());
                break;
            case 25:
                contentList.add(datas.getType());
                contentList.add(datas.getCause());
                break;
            // Flags without a case, such as 14, add no values, so only the time and title show.
            default:
                break;
        }
        // Clears the lines left in a recycled holder by its previous bind; without this, each
        // rebind would append another set.
        linearLayout = (LinearLayout) holder.itemView.findViewById(R.id.item_content);
        linearLayout.removeAllViews();
        addContentViews();
        holder.itemView.findViewById(R.id.item_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the item seen and calling notifyItemChanged queues a rebind of this row
                // so its seen state is redrawn; the listener then receives the bind-time position.
                datas.setIsSee(1);
                notifyItemChanged(position);
                clickListener.onClick(position);
            }
        });
    }

    /**
     * Inflates one item_text_msg line per value into the current container, pairing value i with
     * label i. Because the line is inflated without a parent, layout_ attributes on its root are
     * not applied.
     */
    private void addContentViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < contentList.size(); i++) {
            View view = inflater.inflate(R.layout.item_text_msg, null);
            TextView title = (TextView) view.findViewById(2131296634);
            TextView content = (TextView) view.findViewById(R.id.item_text);
            // label must have at least as many entries as contentList, or label.get(i) throws
            // IndexOutOfBoundsException.
            title.setText(label.get(i));
            content.setText(contentList.get(i));
            L.e("LGH_DATA", "dataList.get(i)   = " + contentList.get(i));
            linearLayout.addView(view);
        }

    }

    public interface OnClickListener {
        void onClick(int position);
    }

    /**
     * Returns the text with at most one colored span, and only when MySp.isTeacher is true. The
     * first pattern is checked first, then the second, then the third, and only the first kind
     * found is colored, at its first occurrence. Patterns one and two color just the match, in
     * colorRes and colorRes2. Pattern three colors from its end to the end of the text in
     * colorRes, so in "abcKEYxyz" with "KEY" the span runs from 6 to 9 over "xyz". Both color
     * arguments go straight to ForegroundColorSpan as color values.
     */
    public static CharSequence buildHighlightedText(Context context, String text, int colorRes, String highlightPattern1, int colorRes2, String highLightPattrn2, String highlightPattern3) {
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        int cp = text.indexOf(highlightPattern1);
        if (MySp.isTeacher(context)) {
            if (cp != -1) {// 找出我们想要变色的字符串出现的地方
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorRes);
                s.setSpan(colorSpan, cp, cp + highlightPattern1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                int cp2 = text.indexOf(highLightPattrn2);
                if (cp2 != -1) {

                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(colorRes2);
                    s.setSpan(colorSpan2, cp2, cp2 + highLightPattrn2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    int cp3 = text.indexOf(highlightPattern3);
                    if (cp3 != -1) {
                        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(colorRes);
                        s.setSpan(colorSpan3, cp3 + highlightPattern3.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return s;
    }


}
