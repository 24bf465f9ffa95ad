package com.selrolin.smarttraining.model;

/**
 * Body of course/vacates/audit: "1" approve or "2" reject with a remark, or "3" withdraw.
 */
public class LeaveAuditPost {
    private String id;
    private String type;
    private String content;

    public LeaveAuditPost(String id, String type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }

    /**
     * For types that need no remark, such as a withdrawal. The content stays null.
     */
    public LeaveAuditPost(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
