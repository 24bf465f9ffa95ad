/*
 * Holds the parsed week grid of a plan: the current week number, the list of weeks and the dates
 * of the shown week. The week and date beans each carry a check flag next to their mapped fields.
 * Its setter lets the screen mark a choice in place on the beans that the list getters return.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of myApi/findWeekDate: the weeks of the plan, the current week and its days.
 */
public class WeekDateDto {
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
         * A missing key reads as 0.
         */
        private int nowWeek;
        private List<PlanWeekListBean> planWeekList;
        private List<PlanDateListBean> planDateList;

        public int getNowWeek() {
            return nowWeek;
        }

        public List<PlanWeekListBean> getPlanWeekList() {
            return planWeekList == null ? new ArrayList<>() : planWeekList;
        }

        public List<PlanDateListBean> getPlanDateList() {
            return planDateList == null ? new ArrayList<>() : planDateList;
        }

        public static class PlanWeekListBean {
            private int id;
            private int numWeek;
            private boolean check; // chosen on screen

            public int getId() {
                return id;
            }

            public int getNumWeek() {
                return numWeek;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * Writes to the bean held in the stored list, so the mark stays on this DTO. Marking
             * another week does not clear this one, so for a single choice the caller must reset
             * the others.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }

        public static class PlanDateListBean {
            private String courseDate;
            private String day;
            private int week; // 1..7
            /**
             * An int code that reads as 0 when its key is missing.
             */
            private int isbefore;
            private boolean check; // chosen on screen

            public String getCourseDate() {
                return courseDate == null ? "" : courseDate;
            }

            public String getDay() {
                return day == null ? "" : day;
            }

            public int getWeek() {
                return week;
            }

            public int getIsbefore() {
                return isbefore;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * Like the week bean, this only sets this day's flag and leaves every other day's flag
             * as it was.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
