package com.selrolin.smarttraining.model.post;

/**
 * Body of alterTeacher/adminAudit: the change id, the decision and the opinion.
 */
public class UpdateTeacherAdminPost {
    private String id;
    private String approvalNo;
    private String approvalOpinion;

    /**
     * Same three keys as the alterTeacher/teacherAudit body; only the endpoint differs.
     */
    public UpdateTeacherAdminPost(String id, String approvalNo, String approvalOpinion) {
        this.id = id;
        this.approvalNo = approvalNo;
        this.approvalOpinion = approvalOpinion;
    }
}
