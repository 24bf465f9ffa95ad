/*
 * Holds the parsed days of one plan week, reusing WeekDateDto's date bean for each day so both
 * replies read days the same way.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of myApi/inIdFindWeekDate: the days of one week of the plan.
 */
public class WeekDateDetailsDto {
    private int result;
    private String msg;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Tied to WeekDateDto.DataBean.PlanDateListBean, so adding or renaming a field there also
         * changes how this reply is read. The getter turns null into a new empty list.
         */
        private List<WeekDateDto.DataBean.PlanDateListBean> planDateList;

        public List<WeekDateDto.DataBean.PlanDateListBean> getPlanDateList() {
            return planDateList == null ? new ArrayList<>() : planDateList;
        }
    }
}
