/*
 * Carries a class reply: a result code, a message, the class with its name and a head-teacher
 * bean, and the list of students. The head-teacher bean gives a name, avatar and mobile; each
 * student gives a name, code, avatar and an int sex code. Text and list getters never return null,
 * but getData, getClasses and getWebUser can, so callers check each level.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of student/classes/classList and teacher/classes/classInfo: a class, its head teacher and
 * its students.
 */
public class StudentMyClassDto {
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
        private ClassesBean classes;
        /**
         * The student list sits beside the class bean, not inside it, so it can be read from
         * DataBean even when getClasses returns null.
         */
        private List<WebUserListBean> webUserList;

        public ClassesBean getClasses() {
            return classes;
        }

        public List<WebUserListBean> getWebUserList() {
            return webUserList == null ? new ArrayList<>() : webUserList;
        }

        public static class ClassesBean {
            private String name;
            private WebUserBean webUser;

            public String getName() {
                return name == null ? "" : name;
            }

            public WebUserBean getWebUser() {
                return webUser;
            }

            public static class WebUserBean {
                private String name;
                private String avatarUrl;
                /**
                 * The mobile is kept as the text sent, so leading zeros or separators survive; a
                 * missing number reads "".
                 */
                private String mobile;

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getAvatarUrl() {
                    return avatarUrl == null ? "" : avatarUrl;
                }

                public String getMobile() {
                    return mobile == null ? "" : mobile;
                }
            }
        }

        public static class WebUserListBean {
            private String name;
            private String code;
            private String avatarUrl;
            /**
             * An absent sex value reads 0, so code that branches on 1 treats a missing value the
             * same as any value other than 1.
             */
            private int sex; // 1 男

            public String getName() {
                return name == null ? "" : name;
            }

            public String getCode() {
                return code == null ? "" : code;
            }

            public String getAvatarUrl() {
                return avatarUrl == null ? "" : avatarUrl;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}
