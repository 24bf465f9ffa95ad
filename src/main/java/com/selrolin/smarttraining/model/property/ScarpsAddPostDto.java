package com.selrolin.smarttraining.model.property;

/**
 * Body of assets/scraps/addScraps: the asset id, the cause (index of the chosen reason, "1"...),
 * the remark and the photos (applyImge, ";"-joined upload names).
 */
public class ScarpsAddPostDto {
    private String assetsId;
    private String cause;
    private String remark;
    private String applyImge;

    public void setAssetsId(String assetsId) {
        this.assetsId = assetsId;
    }

    /**
     * Never returns null: a missing cause reads as an empty string, so callers can test or compare
     * it without a null check.
     */
    public String getCause() {
        return cause == null ? "" : cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setApplyImge(String applyImge) {
        this.applyImge = applyImge;
    }
}
