package com.selrolin.smarttraining.model.post;

/**
 * Body of makeClassroom/adminAudit (teaching administrator): the booking id, the decision and the
 * opinion.
 */
public class UpdateRoomAdminPost {
    private String id;
    private String approvalNo;
    private String approvalOpinion;

    /**
     * No getters or setters; the three strings, the id included, are fixed at construction.
     */
    public UpdateRoomAdminPost(String id, String approvalNo, String approvalOpinion) {
        this.id = id;
        this.approvalNo = approvalNo;
        this.approvalOpinion = approvalOpinion;
    }
}
