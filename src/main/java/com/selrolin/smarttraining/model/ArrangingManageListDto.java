/*
 * Read model for the arranged-lesson list: data holds one page of lessons and five more lists
 * (year plans, course classes, courses, user roles, classes). Every list getter returns a fresh
 * empty list when the reply lacks that list, and every text getter returns "". The page and the
 * nested course, areas and webUser objects have no default and can be null. Result and msg carry
 * the reply's outcome.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of course/arrangeCourse/list: one page of arranged lessons and the filter lists.
 */
public class ArrangingManageListDto {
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

    /**
     * Null when the reply has no data; check it before reading the page or the lists.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private PageBean page;
        private List<YearPlanListBean> yearPlanList;
        private List<CourseClassesListBean> courseClassesList;
        private List<CourseListBean> courseList;
        private List<UserRoleListBean> userRoleList;
        /**
         * Typed with ClassesListDto, a model kept outside this class.
         */
        private List<ClassesListDto> classesList;

        public PageBean getPage() {
            return page;
        }

        /**
         * A missing list gives a new ArrayList on each call; adding to it stores nothing here.
         */
        public List<YearPlanListBean> getYearPlanList() {
            return yearPlanList == null ? new ArrayList<>() : yearPlanList;
        }

        public List<CourseClassesListBean> getCourseClassesList() {
            return courseClassesList == null ? new ArrayList<>() : courseClassesList;
        }

        public List<CourseListBean> getCourseList() {
            return courseList == null ? new ArrayList<>() : courseList;
        }

        public List<UserRoleListBean> getUserRoleList() {
            return userRoleList == null ? new ArrayList<>() : userRoleList;
        }

        public List<ClassesListDto> getClassesList() {
            return classesList == null ? new ArrayList<>() : classesList;
        }

        public static class PageBean {
            private boolean hasNext;
            /**
             * totalCount and pageNo are raw ints, 0 when absent; nothing here checks them against
             * the size of result.
             */
            private int totalCount;
            private int pageNo;
            private List<ResultBean> result;

            /**
             * False when absent, so a reply without it reads as the last page.
             */
            public boolean isHasNext() {
                return hasNext;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public int getPageNo() {
                return pageNo;
            }

            public List<ResultBean> getResult() {
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                private int id;
                /**
                 * Raw status int; 0 when the reply omits it.
                 */
                private int status;
                private int week; // 0..6, index into the week names
                private String courseDate;
                private String startTime;
                private String endTime;
                private CourseBean course;
                private AreasBean areas;
                private WebUserBean webUser;

                public int getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                /**
                 * No range check: a value outside 0..6 is returned as is, so indexing the week
                 * names with it can go out of bounds.
                 */
                public int getWeek() {
                    return week;
                }

                /**
                 * Date and times are text as sent; e.g. a missing courseDate comes back as "",
                 * never null.
                 */
                public String getCourseDate() {
                    return courseDate == null ? "" : courseDate;
                }

                public String getStartTime() {
                    return startTime == null ? "" : startTime;
                }

                public String getEndTime() {
                    return endTime == null ? "" : endTime;
                }

                /**
                 * Null when the lesson has no course object in the reply; the same holds for
                 * getAreas and getWebUser.
                 */
                public CourseBean getCourse() {
                    return course;
                }

                public AreasBean getAreas() {
                    return areas;
                }

                public WebUserBean getWebUser() {
                    return webUser;
                }

                public static class CourseBean {
                    private String name;

                    public String getName() {
                        return name == null ? "" : name;
                    }
                }

                public static class AreasBean {
                    private String name;

                    public String getName() {
                        return name == null ? "" : name;
                    }
                }

                public static class WebUserBean {
                    private String name;
                    private String avatarUrl;

                    public String getName() {
                        return name == null ? "" : name;
                    }

                    /**
                     * Returns "" when no avatar URL was sent.
                     */
                    public String getAvatarUrl() {
                        return avatarUrl == null ? "" : avatarUrl;
                    }
                }
            }
        }

        /**
         * Same id-and-name shape as CourseClassesListBean and CourseListBean; the three are
         * separate types, so one can change without the others.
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

        public static class CourseClassesListBean {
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
            /**
             * The user sits one level down, inside webUser; getWebUser can return null, so read id
             * and name only after a check.
             */
            private WebUserBean webUser;

            public WebUserBean getWebUser() {
                return webUser;
            }

            /**
             * Unlike the lesson's WebUserBean, this one has an id and no avatar.
             */
            public static class WebUserBean {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name == null ? "" : name;
                }
            }
        }
    }
}
