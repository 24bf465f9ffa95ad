/*
 * Shows a student's own attendance records: a course title, four label-and-value lines, and a
 * colored status badge. The four lines cover teacher, start time, sign-in and sign-out. Their
 * labels come from a string array at indexes 0 to 3, and each line is drawn as a bold label piece
 * followed by a plain value piece. setStyledText reads the holder from the currentHolder field, so
 * bindItem must store the holder before it calls that helper.
 */
package com.selrolin.smarttraining.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.selrolin.smarttraining.R;
import com.selrolin.smarttraining.model.StudentAttendanceListDto;
import com.lgc.garylianglib.util.L;
import com.lgc.garylianglib.util.cusview.BabushkaText;
import com.lgc.garylianglib.util.data.DensityUtil;
import com.lgc.garylianglib.util.data.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StudentMyAttendanceAdapter extends BaseRecyclerAdapter<StudentAttendanceListDto.DataBean.PageBean.ResultBean> {
    Context context;
    List<String> list = new ArrayList<>();

    public StudentMyAttendanceAdapter(Context context) {
        super(2131493123);
        this.context = context;
        list = Arrays.asList(context.getResources().getStringArray(2130903106));
    }

    /**
     * Set at the start of each bindItem and read by setStyledText; it refers to the row being
     * bound right now.
     */
    SmartViewHolder currentHolder;

    @Override
    protected void bindItem(SmartViewHolder holder, StudentAttendanceListDto.DataBean.PageBean.ResultBean data, int position) {
        currentHolder = holder;
        holder.setIsRecyclable(false);
        holder.setTextById(R.id.titleTv, data.getCourseName());

        setStyledText(R.id.teacherNameTv, data.getTeacherName(), 0);
        setStyledText(2131297042, data.getStartTime(), 1);
        // Indexes 2 and 3 select the sign-in and sign-out labels from list.
        setStyledText(R.id.signInTv, formatSignTime(data.getTopSignCodeTime(),data.getIsTopCheck()), 2);
        setStyledText(R.id.signOutTv, formatSignTime(data.getDownSignCodeTime(),data.getIsDownCheck()), 3);

        TextView mstatusTv = holder.itemView.findViewById(R.id.statusTv);
        setStatusStyle(mstatusTv, data.getStatus());

    }

    /**
     * Only check type 2 shows a time. An empty date gives one fixed string and a non-empty date is
     * shown as given. Any other type gives a second fixed string without reading date. For
     * example, type 2 with "" gives the first string, and type 1 with "09:00" gives the second.
     * date must not be null when type is 2.
     */
    private String formatSignTime(String date,int type) {
        String signTime = "";
        if(type==2){
            if(date.isEmpty()){
                signTime = ResUtil.getString(2131689719);
            }else{
                signTime=date;
            }
        }else{
            signTime = ResUtil.getString(2131689718);
        }
        L.e("dev_sign", "status  = " + type);
        L.e("dev_sign", "signTime  = " + date);
        L.e("dev_sign", "time  = " + signTime);
        return signTime;
    }

    private void setStyledText(int viewId, String s, int index) {
        L.e("dev-text", "s = " + s);
        BabushkaText view = currentHolder.itemView.findViewById(viewId);
        // The view is reset before pieces are added, so each bind builds the line from an empty
        // view.
        view.reset();
        // Both pieces use the same color and a size converted from 14 dp; only the label piece is
        // bold.
        view.addPiece(new BabushkaText.Piece.Builder(list.get(index)).textColor(Color.parseColor("#383e5a")).textSize(DensityUtil.dpToSp(14)).style(Typeface.BOLD).build());
        view.addPiece(new BabushkaText.Piece.Builder(s).textColor(Color.parseColor("#383e5a")).textSize(DensityUtil.dpToSp(14)).build());

        view.display();
    }

    private void setStatusStyle(TextView mStatusTv, int type) {
        // type indexes the array directly, so it must be a valid index.
        String item = (String) Arrays.asList(context.getResources().getStringArray(2130903065)).get(type);
        int colorInt = 0;
        int resInt = 0;
        // Statuses 3, 4 and 5 share one background and color. Any other value leaves both at 0,
        // and setBackgroundResource(0) removes the background.
        switch (type) {
            case 1:
                resInt = 2131231128;
                colorInt = 2131099740;
                break;
            case 2:
                resInt = 2131231158;
                colorInt = 2131099780;
                break;
            case 3:
                resInt = 2131231156;
                colorInt = 2131099782;
                break;
            case 4:
                resInt = 2131231156;
                colorInt = 2131099782;
                break;
            case 5:
                resInt = 2131231156;
                colorInt = 2131099782;
                break;
        }

        mStatusTv.setText(item);
        mStatusTv.setTextColor(ResUtil.getColor(colorInt));
        mStatusTv.setBackgroundResource(resInt);
    }
}
