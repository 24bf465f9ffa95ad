package com.selrolin.smarttraining.model.post;

/**
 * Body of alterCourseTime/alterTimeAudit: the change id, the decision and the opinion.
 */
public class UpdateTimePost {
    private String id;
    private String approvalNo;
    private String approvalOpinion;

    /**
     * All values are set once here; the class offers no way to change or read them.
     */
    public UpdateTimePost(String id, String approvalNo, String approvalOpinion) {
        this.id = id;
        this.approvalNo = approvalNo;
        this.approvalOpinion = approvalOpinion;
    }
}
