/*
 * Holds a parsed role reply: a result code and message at top level, and a DataBean with the
 * current role's name and permission, the role list and five module lists. Every string and list
 * getter in the nested beans turns null into "" or into a new empty ArrayList, so readers can
 * iterate or display without null checks. The top-level getters and both getModules methods return
 * their fields unchanged.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of roleAuthority/otherRole: the user's roles and the modules of the current role.
 */
public class OtherRoleDto {
    /**
     * The top-level accessors apply no defaults: msg and data stay null until set, and result
     * reads 0.
     */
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

    /**
     * DataBean has only getters, with no setters or constructor, so its fields keep their Java
     * defaults unless they are filled from outside these methods. Each getter therefore
     * substitutes "" or an empty list for null.
     */
    public static class DataBean {
        private String nowRoleName;
        private String nowRolePermission;
        private List<RoleListBean> roleList;
        private List<RoleModuleListBean> roleModuleList;
        private List<SmartModuleListBean> smartModuleList;
        /**
         * The asset, borrow and consume lists reuse RoleModuleListBean, so they share its
         * id/modules shape; only smartModuleList uses SmartModuleListBean.
         */
        private List<RoleModuleListBean> assetModuleList;
        private List<RoleModuleListBean> borrowModuleList;
        private List<RoleModuleListBean> consumeModuleList;

        public String getNowRoleName() {
            return nowRoleName == null ? "" : nowRoleName;
        }

        public String getNowRolePermission() {
            return nowRolePermission == null ? "" : nowRolePermission;
        }

        public List<RoleListBean> getRoleList() {
            // The empty list made here is not stored: if roleList is null, an item added through
            // getRoleList().add(x) is lost and the next call returns a new empty list. Changes
            // stick only when the field is non-null.
            return roleList == null ? new ArrayList<>() : roleList;
        }

        public List<RoleModuleListBean> getRoleModuleList() {
            return roleModuleList == null ? new ArrayList<>() : roleModuleList;
        }

        public List<SmartModuleListBean> getSmartModuleList() {
            return smartModuleList == null ? new ArrayList<>() : smartModuleList;
        }

        public List<RoleModuleListBean> getAssetModuleList() {
            return assetModuleList == null ? new ArrayList<>() : assetModuleList;
        }

        public List<RoleModuleListBean> getBorrowModuleList() {
            return borrowModuleList == null ? new ArrayList<>() : borrowModuleList;
        }

        public List<RoleModuleListBean> getConsumeModuleList() {
            return consumeModuleList == null ? new ArrayList<>() : consumeModuleList;
        }

        public static class RoleListBean {
            private String name;
            private String showName;
            private int isChecked; // 1: 当前角色
            /**
             * count is an int, so it reads 0 when unset and an absent count cannot be told from a
             * real zero.
             */
            private int count;
            private String msgTime; // "yyyy-MM-dd HH:mm"

            /**
             * The constructor sets only showName and isChecked; for new RoleListBean("A", 1),
             * getName() and getMsgTime() return "" and getCount() returns 0.
             */
            public RoleListBean(String showName, int isChecked) {
                this.showName = showName;
                this.isChecked = isChecked;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public String getShowName() {
                return showName == null ? "" : showName;
            }

            public int getIsChecked() {
                return isChecked;
            }

            public int getCount() {
                return count;
            }

            public String getMsgTime() {
                return msgTime == null ? "" : msgTime;
            }
        }

        public static class RoleModuleListBean {
            private int id;
            private ModulesBean modules;

            public int getId() {
                return id;
            }

            public ModulesBean getModules() {
                // Returns modules unguarded, so callers get null when it is unset and must check
                // before reading its name or icon.
                return modules;
            }

            public static class ModulesBean {
                private int id;
                private int flag;
                private String name;
                private String icon;

                public int getId() {
                    return id;
                }

                public int getFlag() {
                    return flag;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getIcon() {
                    return icon == null ? "" : icon;
                }
            }
        }

        /**
         * Mirrors RoleModuleListBean field for field but is a separate type, so a
         * SmartModuleListBean cannot be put into a List<RoleModuleListBean> or passed where a
         * RoleModuleListBean is expected.
         */
        public static class SmartModuleListBean {
            private int id;
            private ModulesBeanX modules;

            public int getId() {
                return id;
            }

            public ModulesBeanX getModules() {
                return modules;
            }

            public static class ModulesBeanX {
                private int id;
                private int flag;
                private String name;
                private String icon;

                public int getId() {
                    return id;
                }

                public int getFlag() {
                    return flag;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getIcon() {
                    return icon == null ? "" : icon;
                }
            }
        }
    }
}
