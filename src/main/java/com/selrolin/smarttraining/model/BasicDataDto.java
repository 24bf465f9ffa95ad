/*
 * Holds the form choices from one reply: the current user, year plans, teachers, assistants,
 * departments and approvers. The outer class carries result, msg and DataBean. Each list getter
 * returns a fresh empty ArrayList when its list is absent, so loops need no null check, but
 * anything added to that empty list is dropped because the next call returns a new one. The four
 * {id, name} beans share one shape yet stay separate types.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of course/arrangeCourse/basicData: the choices of the arranging and booking forms.
 */
public class BasicDataDto {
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
         * Unlike the lists, user has no default, so getUser can return null.
         */
        private UserBean user;
        private List<YearPlanListBean> yearPlanList;
        private List<TeacherListBean> teacherList;
        private List<AssistantListBean> assistantList;
        private List<DepartmentListBean> departmentList;
        /**
         * The approvers reuse WebUserDto from the mofiyclass package, named in full here.
         */
        private List<com.selrolin.smarttraining.model.mofiyclass.WebUserDto> auditUserDTOList;

        public UserBean getUser() {
            return user;
        }

        public List<YearPlanListBean> getYearPlanList() {
            // Example: when yearPlanList is absent, getYearPlanList().add(x) changes only a
            // throwaway list, and a second call returns another empty list.
            return yearPlanList == null ? new ArrayList<>() : yearPlanList;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList == null ? new ArrayList<>() : teacherList;
        }

        public List<AssistantListBean> getAssistantList() {
            return assistantList == null ? new ArrayList<>() : assistantList;
        }

        public List<DepartmentListBean> getDepartmentList() {
            return departmentList == null ? new ArrayList<>() : departmentList;
        }

        public List<com.selrolin.smarttraining.model.mofiyclass.WebUserDto> getAuditUserDTOList() {
            return auditUserDTOList == null ? new ArrayList<>() : auditUserDTOList;
        }

        public static class UserBean {
            private int id;
            private String name;

            /**
             * id is 0 when absent, which cannot be told apart from a real id of 0.
             */
            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
            }
        }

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

        public static class TeacherListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
            }
        }

        public static class AssistantListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
            }
        }

        public static class DepartmentListBean {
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
