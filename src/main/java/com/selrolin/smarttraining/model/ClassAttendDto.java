/*
 * Reads one lesson's attendance: DataBean pairs a page of student rows (PageBean) with the
 * lesson's own details (CheckDTOBean). Each row joins an attendance id and status with the sign-in
 * and sign-out times and the student's WebUserBean. Lists and strings fall back to empty values
 * when absent, but getPage, getCheckDTO and getWebUser do not. Each of those can return null, so a
 * caller walking data.page.result or row.webUser must check every step.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of studentCheck/classesCheck: the students' attendance of one lesson and the lesson itself.
 */
public class ClassAttendDto {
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
        private CheckDTOBean checkDTO;

        public PageBean getPage() {
            return page;
        }

        public CheckDTOBean getCheckDTO() {
            return checkDTO;
        }

        public static class PageBean {
            /**
             * Tells whether another page follows; an absent value reads as false, which ends the
             * paging.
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
                private int id;
                private int status;
                /**
                 * Times are long values here, not text; a field the reply leaves out keeps 0,
                 * which reads the same as not signed in.
                 */
                private long topSignCodeTime; // 0: 未签到
                /**
                 * Has the same 0 default when a sign-out is missing.
                 */
                private long downSignCodeTime;
                private WebUserBean webUser;

                public int getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                public long getTopSignCodeTime() {
                    return topSignCodeTime;
                }

                public long getDownSignCodeTime() {
                    return downSignCodeTime;
                }

                public WebUserBean getWebUser() {
                    return webUser;
                }

                public static class WebUserBean {
                    private String avatarUrl;
                    private String name;

                    public String getAvatarUrl() {
                        return avatarUrl == null ? "" : avatarUrl;
                    }

                    public String getName() {
                        return name == null ? "" : name;
                    }
                }
            }
        }

        public static class CheckDTOBean {
            /**
             * An int that stays 0 when absent; the note in AttendanceDetailDto marks 1 as all
             * signed in.
             */
            private int checkAll;
            private String className;
            /**
             * classCount is a String, so any arithmetic on it needs a parse first.
             */
            private String classCount;
            private String teacherAvatarUrl;
            private String teacherName;
            private String courseName;
            private String startTime;
            private String endTime;

            public int getCheckAll() {
                return checkAll;
            }

            public String getClassName() {
                return className == null ? "" : className;
            }

            public String getClassCount() {
                return classCount == null ? "" : classCount;
            }

            public String getTeacherAvatarUrl() {
                return teacherAvatarUrl == null ? "" : teacherAvatarUrl;
            }

            public String getTeacherName() {
                return teacherName == null ? "" : teacherName;
            }

            public String getCourseName() {
                return courseName == null ? "" : courseName;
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
