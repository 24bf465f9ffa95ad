package com.selrolin.smarttraining.model.post;

/**
 * Body of makeClassroom/classroomAudit: the booking id, the decision ("1" pass, "2" reject) and the
 * opinion.
 */
public class UpdateRoomPost {
    private String id;
    private String approvalNo;
    private String approvalOpinion;

    /**
     * Values are fixed here; null arguments stay null because nothing substitutes a default.
     */
    public UpdateRoomPost(String id, String approvalNo, String approvalOpinion) {
        this.id = id;
        this.approvalNo = approvalNo;
        this.approvalOpinion = approvalOpinion;
    }
}
