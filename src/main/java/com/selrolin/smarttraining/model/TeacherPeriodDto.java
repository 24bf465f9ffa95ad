/*
 * Holds one parsed page of per-teacher lesson counts along with a department list for filtering.
 * data carries the department list and a page object with an isHasNext flag and the rows. Each row
 * has four strings read null-safely and four int counts. The list getters return new empty lists
 * for null, while getData and getPage can return null.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of attendance/teacherCourseNum: one page of the teachers' lesson counts and the department
 * filter.
 */
public class TeacherPeriodDto {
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
        private List<DepartmentListBean> departmentList;
        private PageBean page;

        public List<DepartmentListBean> getDepartmentList() {
            return departmentList == null ? new ArrayList<>() : departmentList;
        }

        public PageBean getPage() {
            return page;
        }

        public static class DepartmentListBean {
            /**
             * A missing id reads as 0, so a department entry without one cannot be told apart from
             * a department with id 0.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
            }
        }

        public static class PageBean {
            /**
             * Spelled isHasNext, with the getter isIsHasNext, which matches the attendance reply
             * rather than the lesson reply's hasNext.
             */
            private boolean isHasNext;
            private List<ResultBean> result;

            public boolean isIsHasNext() {
                return isHasNext;
            }

            public List<ResultBean> getResult() {
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                private String avatarUrl;
                private String teacherName;
                private String departmentName;
                private String mobile;
                /**
                 * The four counts are separate fields and nothing here adds them together. A
                 * total, such as 4 host lessons plus 2 assistant lessons making 6, must be
                 * computed by the reader.
                 */
                private int hostCourseNum;
                private int assistantCourseNum;
                private int teacherPlanNum;
                private int assistPlanNum;

                public String getAvatarUrl() {
                    return avatarUrl == null ? "" : avatarUrl;
                }

                public String getTeacherName() {
                    return teacherName == null ? "" : teacherName;
                }

                public String getDepartmentName() {
                    return departmentName == null ? "" : departmentName;
                }

                public String getMobile() {
                    return mobile == null ? "" : mobile;
                }

                /**
                 * Each count defaults to 0 when its key is missing, so 0 may mean either none or
                 * absent.
                 */
                public int getHostCourseNum() {
                    return hostCourseNum;
                }

                public int getAssistantCourseNum() {
                    return assistantCourseNum;
                }

                public int getTeacherPlanNum() {
                    return teacherPlanNum;
                }

                public int getAssistPlanNum() {
                    return assistPlanNum;
                }
            }
        }
    }
}
