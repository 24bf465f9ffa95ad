package com.selrolin.smarttraining.model.property;

/**
 * One node of an approval timeline (applicant or approver): name, avatar, time, the node's status
 * (1 in progress, 2 passed, 3 and 4 failed) and the remark.
 */
public class WebUserDTO {
    private String name;
    private String avatar;
    private String time;
    private int status;
    private String remark;

    public String getName() {
        return name == null ? "" : name;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    /**
     * An int, so a missing status reads as 0, which is none of the states 1 to 4 listed above.
     */
    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }
}
