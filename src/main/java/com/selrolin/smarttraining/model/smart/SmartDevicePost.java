/*
 * Request parameters for a paged device query: a type, a list string, a name, department and area
 * ids, and paging values. Each String getter turns a stored null into "", so callers never see
 * null from it. getPageSize ignores the field that setPageSize writes and returns 20.
 */
package com.selrolin.smarttraining.model.smart;

public class SmartDevicePost {
    private int type;
    private String longList;
    private String name;
    private String departmentId;
    private String areasId;
    private int pageNo;
    private int pageSize;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLongList() {
        return longList == null ? "" : longList;
    }

    public void setLongList(String longList) {
        this.longList = longList;
    }

    /**
     * Sets only the page number; the strings stay null and read back as "", and type reads 0.
     */
    public SmartDevicePost(int pageNo) {
        this.pageNo = pageNo;
    }

    public SmartDevicePost(int pageNo, String name, String departmentId, String areasId) {
        this.pageNo = pageNo;
        this.name = name;
        this.departmentId = departmentId;
        this.areasId = areasId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartmentId() {
        return departmentId == null ? "" : departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getAreasId() {
        return areasId == null ? "" : areasId;
    }

    public void setAreasId(String areasId) {
        this.areasId = areasId;
    }

    /**
     * The stored pageSize field is never read here; this getter returns the constant 20 for any
     * instance.
     */
    public int getPageSize() {
        return 20;
    }
}
