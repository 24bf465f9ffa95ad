package com.selrolin.smarttraining.model.post;

/**
 * Body of alterTeacher/teacherAudit: the change id, the decision and the opinion.
 */
public class UpdateTeacherPost {
    private String id;
    private String approvalNo;
    private String approvalOpinion;

    /**
     * approvalNo is a string, so the decision code is sent as text.
     */
    public UpdateTeacherPost(String id, String approvalNo, String approvalOpinion) {
        this.id = id;
        this.approvalNo = approvalNo;
        this.approvalOpinion = approvalOpinion;
    }
}
