/*
 * Collects the edits to one inventory record as a write-only object: every field has a setter and
 * none has a getter, so values leave only through whatever reads the fields directly. Places,
 * categories and the administrator are each wrapped in a UserBean that holds just an id, so they
 * all share one shape.
 */
package com.selrolin.smarttraining.model.property;

/**
 * The changes made on the inventory result screen: each picked place, category or administrator as
 * an object carrying its id, the loss status and the remark.
 */
public class UpdateInventoryPostDto {
    private UserBean department;
    private UserBean areas;
    private UserBean floors;
    private UserBean classroom;
    private UserBean workStation;
    private UserBean category1;
    private UserBean category2;
    private UserBean category3;
    private UserBean admin;
    /**
     * Being an int, this is 0 until setLossStatus is called.
     */
    private int lossStatus;
    private String content;

    public void setDepartment(UserBean department) {
        this.department = department;
    }

    public void setAreas(UserBean areas) {
        this.areas = areas;
    }

    public void setFloors(UserBean floors) {
        this.floors = floors;
    }

    public void setClassroom(UserBean classroom) {
        this.classroom = classroom;
    }

    public void setWorkStation(UserBean workStation) {
        this.workStation = workStation;
    }

    public void setCategory1(UserBean category1) {
        this.category1 = category1;
    }

    public void setCategory2(UserBean category2) {
        this.category2 = category2;
    }

    public void setCategory3(UserBean category3) {
        this.category3 = category3;
    }

    public void setAdmin(UserBean admin) {
        this.admin = admin;
    }

    public void setLossStatus(int lossStatus) {
        this.lossStatus = lossStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Anything picked, by id.
     */
    public static class UserBean {
        /**
         * The only state of a UserBean. The constructor fixes it and there is no setter or getter,
         * so each pick needs a new UserBean.
         */
        private String id;

        public UserBean(String id) {
            this.id = id;
        }
    }
}
