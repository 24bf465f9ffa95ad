/*
 * One approver's entry in an approval flow, read-only: text getters return "" for null, and the
 * three status codes return 0 when absent.
 */
package com.selrolin.smarttraining.model;

/**
 * One approver in an approval flow (course booking, time and teacher changes).
 */
public class AuditUserDto {
    private String name;
    private String avatarUrl;
    /**
     * The class keeps three separate status codes and does not relate them, so each one is read on
     * its own.
     */
    private int status;
    private int auditStatus;
    private int teacherStatus;
    /**
     * remark and auditRemark are separate texts, and so are createTime and auditTime; all four are
     * plain strings, not parsed dates.
     */
    private String remark;
    private String auditRemark;
    private String createTime;
    private String auditTime;

    public String getName() {
        return name == null ? "" : name;
    }

    public String getAvatarUrl() {
        return avatarUrl == null ? "" : avatarUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getTeacherStatus() {
        return teacherStatus;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getAuditRemark() {
        return auditRemark == null ? "" : auditRemark;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getAuditTime() {
        return auditTime == null ? "" : auditTime;
    }
}
