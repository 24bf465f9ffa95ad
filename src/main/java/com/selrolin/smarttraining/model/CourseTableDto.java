/*
 * Models one page of the day's lessons as decoded from the reply: data holds a page, and the page
 * holds a more-pages flag and a list of lesson rows. A caller reads getData().getPage(), neither
 * of which is null-guarded, then shows each row through getters that turn a missing string into an
 * empty one.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of myApi/courseTable, meCourse/courseTable and teacher/classes/classTeacher: one page of the
 * day's lessons.
 */
public class CourseTableDto {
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
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            /**
             * Tells whether a further page exists; it stays false when the reply lacks it, as a
             * boolean field's default.
             */
            private boolean isHasNext;
            private List<ResultBean> result;

            /**
             * Getter for the isHasNext field above; callers must use this doubled name.
             */
            public boolean isIsHasNext() {
                return isHasNext;
            }

            public List<ResultBean> getResult() {
                // A null list becomes a new empty list, so a page with no rows shows nothing
                // rather than failing.
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                /**
                 * Zero when the reply has no id, since an int field keeps its default.
                 */
                private int id;
                private String name;
                private String courseName;
                private String courseNode; // 节次
                private String areaName;
                private String areas;
                private String avatar;
                /**
                 * time, startTime and endTime are kept as the reply's raw strings; nothing here
                 * parses them, so any formatting is left to the screen.
                 */
                private String time;
                private String startTime;
                private String endTime;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getCourseName() {
                    return courseName == null ? "" : courseName;
                }

                public String getCourseNode() {
                    return courseNode == null ? "" : courseNode;
                }

                public String getAreaName() {
                    return areaName == null ? "" : areaName;
                }

                public String getAreas() {
                    return areas == null ? "" : areas;
                }

                public String getAvatar() {
                    return avatar == null ? "" : avatar;
                }

                public String getTime() {
                    return time == null ? "" : time;
                }

                public String getStartTime() {
                    return startTime == null ? "" : startTime;
                }

                public String getEndTime() {
                    return endTime == null ? "" : endTime;
                }
            }
        }
    }
}
