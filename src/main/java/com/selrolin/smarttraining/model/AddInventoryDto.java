/*
 * Write-only body for a new stock-taking task. The form sets its twelve String fields one by one,
 * and with no getters only reflection or code in this class can read them.
 */
package com.selrolin.smarttraining.model;

/**
 * Body of checks/addChecks: a new stock-taking task. Ids are sent as text, userIds comma-separated.
 */
public class AddInventoryDto {
    private String number; // 盘点名称
    private String department;
    private String areas;
    private String floors;
    private String classroom;
    /**
     * The three category fields are set separately, and an unset one stays null.
     */
    private String category1;
    private String category2;
    private String category3;
    private String startTime;
    private String endTime;
    private String okTime; // 完成日期
    private String userIds; // 盘点人 ids, comma-separated

    public void setNumber(String number) {
        this.number = number;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }

    public void setClassroom(String classroom) {
        this.classroom = classroom;
    }

    public void setCategory1(String category1) {
        this.category1 = category1;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public void setCategory3(String category3) {
        this.category3 = category3;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOkTime(String okTime) {
        this.okTime = okTime;
    }

    /**
     * The caller joins the ids: e.g. ids 3, 7 and 12 are sent as "3,7,12". No spaces are added or
     * removed here.
     */
    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }
}
