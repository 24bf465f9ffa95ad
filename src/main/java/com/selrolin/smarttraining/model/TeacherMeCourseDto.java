/*
 * Holds one parsed page of a teacher's lessons plus three filter lists of year plans, course
 * classes and classes. Under data.page, each row has int codes for status, weekday, update and
 * time status, date and time strings, and three small beans for course name, area name and avatar
 * URL. String and list getters give empty values for null, but getData, getPage, getCourse,
 * getAreas and getWebUser pass null through. So a row without a course makes getCourse().getName()
 * throw NullPointerException.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of meCourse/list: one page of the teacher's lessons and the filter lists.
 */
public class TeacherMeCourseDto {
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
        private List<YearPlanListDto> yearPlanList;
        private List<CourseClassesListDto> courseClassesList;
        private List<ClassesListDto> classesList;

        public PageBean getPage() {
            return page;
        }

        public List<YearPlanListDto> getYearPlanList() {
            return yearPlanList == null ? new ArrayList<>() : yearPlanList;
        }

        public List<CourseClassesListDto> getCourseClassesList() {
            return courseClassesList == null ? new ArrayList<>() : courseClassesList;
        }

        public List<ClassesListDto> getClassesList() {
            return classesList == null ? new ArrayList<>() : classesList;
        }

        public static class PageBean {
            /**
             * Named hasNext, so its getter is isHasNext; the attendance reply's page uses
             * isHasNext instead, and each page type must keep its own spelling to match its reply.
             */
            private boolean hasNext;
            private List<ResultBean> result;

            public boolean isHasNext() {
                return hasNext;
            }

            public List<ResultBean> getResult() {
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                private int id;
                private int status;
                private int week; // 0..6, index into the week names
                /**
                 * isUpdate and timeStatus are int codes, not booleans. A missing key leaves 0, so
                 * 0 also stands for an absent value.
                 */
                private int isUpdate;
                private int timeStatus;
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
                 * Returned as is. The range here starts at 0, while the date beans in WeekDateDto
                 * use 1..7, so the same number does not mark the same position in both. Used as an
                 * index here, 3 picks the fourth name, while in a 1..7 count 3 is the third.
                 */
                public int getWeek() {
                    return week;
                }

                public int getIsUpdate() {
                    return isUpdate;
                }

                public int getTimeStatus() {
                    return timeStatus;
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

                /**
                 * May be null when the reply leaves out the course, so check it before calling
                 * getName on it.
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

                /**
                 * Each of these small beans maps only one key of its object, so reading any other
                 * key means adding a field here.
                 */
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
                    private String avatarUrl;

                    public String getAvatarUrl() {
                        return avatarUrl == null ? "" : avatarUrl;
                    }
                }
            }
        }
    }
}
