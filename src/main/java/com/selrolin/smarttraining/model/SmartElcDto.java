/*
 * Carries one page of the electric box list: a result code, a message, the ClassroomMapBean filter
 * list and a page of box rows with an id and location text. Lists and text fields read as empty
 * rather than null through their getters, but getData and getPage are returned as stored and may
 * be null.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of smart/electric/box/list: one page of electric boxes and the classroom filter.
 */
public class SmartElcDto {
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
        private List<ClassroomMapBean> classroomMap;
        private PageBean page;

        public List<ClassroomMapBean> getClassroomMap() {
            return classroomMap == null ? new ArrayList<>() : classroomMap;
        }

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            /**
             * The field is named isHasNext, so its getter is isIsHasNext. Code written against
             * SmartDoorDto's page, which uses hasNext and isHasNext(), does not carry over
             * unchanged.
             */
            private boolean isHasNext;
            /**
             * totalCount is an int that reads 0 when absent, the same value an empty list would
             * give.
             */
            private int totalCount;
            private List<ResultBean> result;

            public boolean isIsHasNext() {
                return isHasNext;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public List<ResultBean> getResult() {
                // A null row list becomes a new empty list on each call, so a loop over it simply
                // runs zero times.
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                private int id;
                private String name;
                private String areas;
                private String floors;
                private String classroom;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getAreas() {
                    return areas == null ? "" : areas;
                }

                public String getFloors() {
                    return floors == null ? "" : floors;
                }

                public String getClassroom() {
                    return classroom == null ? "" : classroom;
                }
            }
        }
    }
}
