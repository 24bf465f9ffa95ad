/*
 * Holds the parsed current-user reply: a result code and message, then a data object with a role
 * name and a user bean. The user bean carries an id, a sex code, several strings, and two nested
 * beans for department and class names. Every class in the tree implements Serializable, so the
 * whole object, outer reply included, can be written out in one piece. String getters give "" for
 * null, while the user, department and classes getters may return null.
 */
package com.selrolin.smarttraining.model;

import java.io.Serializable;

/**
 * Reply of security/userInfo: the user and the current role. It is handed to the profile and
 * settings screens, so it is Serializable.
 */
public class UserInfoDto implements Serializable {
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

    public static class DataBean implements Serializable {
        private String roleName;
        private UserBean user;

        public String getRoleName() {
            return roleName == null ? "" : roleName;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * Any new field in this tree must be a primitive, a String or a Serializable type;
         * otherwise writing the reply throws NotSerializableException.
         */
        public static class UserBean implements Serializable {
            private int id;
            private String name;
            private String mobile;
            private String code;
            private String title;
            private String company;
            private String address;
            private String contactWay;
            private String cardId;
            private int sex; // 1 男
            private String startDate;
            private String endDate;
            private String avatarUrl;
            /**
             * department and classes are nested beans, so getDepartment().getName() needs a null
             * check on getDepartment first, in case the key is absent.
             */
            private DepartmentBean department;
            private ClassesBean classes;

            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public String getMobile() {
                return mobile == null ? "" : mobile;
            }

            public String getCode() {
                return code == null ? "" : code;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public String getCompany() {
                return company == null ? "" : company;
            }

            public String getAddress() {
                return address == null ? "" : address;
            }

            public String getContactWay() {
                return contactWay == null ? "" : contactWay;
            }

            public String getCardId() {
                return cardId == null ? "" : cardId;
            }

            /**
             * An int code rather than an enum. A missing key gives 0, which is not the value noted
             * on the field.
             */
            public int getSex() {
                return sex;
            }

            /**
             * startDate and endDate are plain strings, and nothing here parses or compares them.
             */
            public String getStartDate() {
                return startDate == null ? "" : startDate;
            }

            public String getEndDate() {
                return endDate == null ? "" : endDate;
            }

            public String getAvatarUrl() {
                return avatarUrl == null ? "" : avatarUrl;
            }

            public DepartmentBean getDepartment() {
                return department;
            }

            public ClassesBean getClasses() {
                return classes;
            }

            public static class DepartmentBean implements Serializable {
                private String name;

                public String getName() {
                    return name == null ? "" : name;
                }
            }

            public static class ClassesBean implements Serializable {
                private String name;

                public String getName() {
                    return name == null ? "" : name;
                }
            }
        }
    }
}
