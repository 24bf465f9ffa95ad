package com.selrolin.smarttraining.model.borrow;

/**
 * Body of the audit endpoints (assets/borrow/audit, assets/maintain/audit, consume/purchase/audit,
 * consume/consumeApply/audit). With three arguments it carries the decision ("1" approve, "2"
 * reject) and the remark; with two, only the id and the remark (a return or scrap confirmation).
 */
public class BorrowAuditDto {
    /**
     * id is a String, while the list rows hold int ids, so callers convert before building the
     * body.
     */
    private String id;
    private String type;//decision: "1" approve, "2" reject
    private String remark;

    public BorrowAuditDto(String id, String type, String remark) {
        this.id = id;
        this.type = type;
        this.remark = remark;
    }

    /**
     * type stays null with this constructor, so the body carries no decision.
     */
    public BorrowAuditDto(String id, String remark) {
        this.id = id;
        this.remark = remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
