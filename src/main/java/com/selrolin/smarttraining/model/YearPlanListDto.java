/*
 * Holds one year-plan entry as plain fields with getters and setters. The fields are an int id, a
 * name, a first-week begin date as text, week and course counts, a delete flag, a long create time
 * and three Object-typed fields. Only name and oneWeekBeginDate turn null into "". The Object
 * getters can return null or whatever type was set.
 */
package com.selrolin.smarttraining.model;

public class YearPlanListDto {

    private int id;
    private String name;
    private String oneWeekBeginDate;
    private int weekNum;
    private int courseNum;
    /**
     * Typed as Object, so callers must check for null and for the runtime type before casting.
     */
    private Object periodName;
    private int isDelete;
    /**
     * A long rather than an int, so values above Integer.MAX_VALUE (2147483647) fit; this class
     * does not fix the unit.
     */
    private long createTime;
    private Object courseName;
    private Object courseId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        if (name==null){
            return "";
        }else{
            return name;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The date is kept as a string with no parsing, and null reads back as "".
     */
    public String getOneWeekBeginDate() {
        if (oneWeekBeginDate==null){
            return "";
        }else{
            return oneWeekBeginDate;
        }
    }

    public void setOneWeekBeginDate(String oneWeekBeginDate) {
        this.oneWeekBeginDate = oneWeekBeginDate;
    }

    public int getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(int weekNum) {
        this.weekNum = weekNum;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public Object getPeriodName() {
        return periodName;
    }

    public void setPeriodName(Object periodName) {
        this.periodName = periodName;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getCourseName() {
        return courseName;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }
}
