package com.selrolin.smarttraining.model.door;

/**
 * Body of smart/openthedoor/audit and smart/applyuse/audit. No caller builds it in this tree, so
 * its shape follows the other audit bodies: the application id, the decision ("1" approve, "2"
 * reject, "3" withdraw) and the remark.
 */
public class ApplyAuditPost {
    private String id;
    private String type;
    private String remark;

    /**
     * All three values are fixed at creation, and the class has no setters or getters.
     */
    public ApplyAuditPost(String id, String type, String remark) {
        this.id = id;
        this.type = type;
        this.remark = remark;
    }
}
