/*
 * Carries one page of the student's lessons plus year plan, course and user-role filter lists.
 * Each lesson row wraps an arranged course holding its date, week index, times, status and four
 * small beans: time slot, course, web user and area. The row, the arranged course and those four
 * beans are Serializable so a row can be handed whole to another screen; the filter beans are not.
 * Text and list getters never return null, while getData, getPage and the bean getters can.
 */
package com.selrolin.smarttraining.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of student/workbench/meCourseList: one page of the student's lessons and the filters.
 * The rows travel between screens (leave application), so they are Serializable.
 */
public class StudentCourseListDto {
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
        private List<YearPlanListBean> yearPlanList;
        private List<CourseListBean> courseList;
        /**
         * Each userRoleList item reaches its name through a nested webUser bean that may be null,
         * unlike the flat {id, name} items of the other two lists.
         */
        private List<UserRoleListBean> userRoleList;

        public PageBean getPage() {
            return page;
        }

        public List<YearPlanListBean> getYearPlanList() {
            return yearPlanList == null ? new ArrayList<>() : yearPlanList;
        }

        public List<CourseListBean> getCourseList() {
            return courseList == null ? new ArrayList<>() : courseList;
        }

        public List<UserRoleListBean> getUserRoleList() {
            return userRoleList == null ? new ArrayList<>() : userRoleList;
        }

        public static class PageBean {
            /**
             * Unlike the attendance pages, this page's flag is a field named hasNext, read through
             * isHasNext.
             */
            private boolean hasNext;
            private List<ResultBean> result;

            public boolean isHasNext() {
                return hasNext;
            }

            public List<ResultBean> getResult() {
                return result == null ? new ArrayList<>() : result;
            }

            /**
             * Java serialization walks every non-transient field, so every object type reachable
             * from a row must be Serializable. Adding a field of a non-Serializable type fails
             * with NotSerializableException once a row holding a non-null value of it is written.
             */
            public static class ResultBean implements Serializable {
                /**
                 * No serialVersionUID is declared on these classes, so the JVM derives one from
                 * each class's shape. After the class changes, it cannot read back rows written
                 * before the change.
                 */
                private int id;
                /**
                 * Because it is not transient, choose is written out with the row, so a row passed
                 * to another screen keeps whether it was chosen.
                 */
                private boolean choose; // chosen on screen; not sent by the server
                private ArrangeCourseBean arrangeCourse;

                public int getId() {
                    return id;
                }

                public boolean isChoose() {
                    return choose;
                }

                public void setChoose(boolean choose) {
                    this.choose = choose;
                }

                public ArrangeCourseBean getArrangeCourse() {
                    return arrangeCourse;
                }

                public static class ArrangeCourseBean implements Serializable {
                    private int id;
                    private int status;
                    /**
                     * Example: a stored 0 picks the first week name and 6 the last. A missing week
                     * also reads 0, so it looks the same as the first day.
                     */
                    private int week; // 0..6, index into the week names
                    /**
                     * courseDate, startTime and endTime are kept as text and turned into "" when
                     * null; nothing here checks their format or order.
                     */
                    private String courseDate;
                    private String startTime;
                    private String endTime;
                    /**
                     * These four nested beans are returned as stored and may be null, so a call
                     * such as getCourse().getName() needs a null check on the bean first.
                     */
                    private CourseTimeBean courseTime;
                    private CourseBean course;
                    private WebUserBean webUser;
                    private AreasBean areas;

                    public int getId() {
                        return id;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public int getWeek() {
                        return week;
                    }

                    public String getCourseDate() {
                        return courseDate == null ? "" : courseDate;
                    }

                    public String getStartTime() {
                        return startTime == null ? "" : startTime;
                    }

                    public String getEndTime() {
                        return endTime == null ? "" : endTime;
                    }

                    public CourseTimeBean getCourseTime() {
                        return courseTime;
                    }

                    public CourseBean getCourse() {
                        return course;
                    }

                    public WebUserBean getWebUser() {
                        return webUser;
                    }

                    public AreasBean getAreas() {
                        return areas;
                    }

                    public static class CourseTimeBean implements Serializable {
                        private String name;

                        public String getName() {
                            return name == null ? "" : name;
                        }
                    }

                    public static class CourseBean implements Serializable {
                        private String name;

                        public String getName() {
                            return name == null ? "" : name;
                        }
                    }

                    /**
                     * Holds a name and an avatar. It is a different class from
                     * UserRoleListBean.WebUserBean, which has only a name and does not implement
                     * Serializable, so the two cannot be swapped.
                     */
                    public static class WebUserBean implements Serializable {
                        private String name;
                        private String avatarUrl;

                        public String getName() {
                            return name == null ? "" : name;
                        }

                        public String getAvatarUrl() {
                            return avatarUrl == null ? "" : avatarUrl;
                        }
                    }

                    public static class AreasBean implements Serializable {
                        private String name;

                        public String getName() {
                            return name == null ? "" : name;
                        }
                    }
                }
            }
        }

        /**
         * The filter beans are not Serializable, so they cannot travel with a row; only the page
         * rows can.
         */
        public static class YearPlanListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
            }
        }

        public static class CourseListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
            }
        }

        public static class UserRoleListBean {
            private int id;
            private WebUserBean webUser;

            public int getId() {
                return id;
            }

            public WebUserBean getWebUser() {
                return webUser;
            }

            public static class WebUserBean {
                private String name;

                public String getName() {
                    return name == null ? "" : name;
                }
            }
        }
    }
}
