package com.selrolin.smarttraining.model.property;

/**
 * Body of assets/transfer/audit and assets/scraps/audit: the application id, the decision (type "1"
 * agree, "2" reject, "3" confirm recovery), the remark for the approver's level (auditRemark,
 * classroomRemark or departmentRemark) and, on recovery, the photos (imge, ";"-joined).
 */
public class ApprovalPostDto {
    /**
     * Setters only; each remark and imge stays null unless set, so one object can carry a single
     * level's remark.
     */
    private String id;
    private String type;
    private String auditRemark;
    private String classroomRemark;
    private String departmentRemark;
    private String imge;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public void setClassroomRemark(String classroomRemark) {
        this.classroomRemark = classroomRemark;
    }

    public void setDepartmentRemark(String departmentRemark) {
        this.departmentRemark = departmentRemark;
    }

    public void setImge(String imge) {
        this.imge = imge;
    }
}
