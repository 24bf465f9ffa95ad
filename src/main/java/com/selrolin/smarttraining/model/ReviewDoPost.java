/*
 * Holds one review submission keyed by id, with four implement scores, an implement status and a
 * reason text, plus a second set of four int scores with content text and an image string. Callers
 * fill it through setters and read it through getters. The String getters never return null: an
 * unset or null value comes back as an empty string, while unset int fields read as 0. toString
 * prints the raw fields instead, so a null string shows there as null.
 */
package com.selrolin.smarttraining.model;

/**
 * Description:驳回或者复核
 */
public class ReviewDoPost {
    /**
     * id
     */
    private int id;
    /**
     * 准备情况
     */
    private int implementReady;
    /**
     * 规范得分
     */
    private int implementNormal;
    /**
     * 案列得分
     */
    private int implementCase;
    /**
     * 整洁得分
     */
    private int implementTidiness;
    /**
     * 复核或驳回
     */
    private int implementStatus;
    /**
     * 驳回理由
     */
    private String implementContent;
    /**
     * 准备情况
     */
    private int ready;
    /**
     * 案列
     */
    private int cases;
    /**
     * 规范
     */
    private int normal;
    /**
     * 整洁
     */
    private int tidiness;

    /**
     * Free text for the second score set, read through getContent, which maps null to an empty
     * string.
     */
    private String content;

    /**
     * The image value is kept as a single string, not a list; getImges returns an empty string
     * when it is unset.
     */
    private String imges;

    public int getImplementReady() {
        return implementReady;
    }

    public void setImplementReady(int implementReady) {
        this.implementReady = implementReady;
    }

    public int getImplementNormal() {
        return implementNormal;
    }

    public void setImplementNormal(int implementNormal) {
        this.implementNormal = implementNormal;
    }

    public int getImplementCase() {
        return implementCase;
    }

    public void setImplementCase(int implementCase) {
        this.implementCase = implementCase;
    }

    public int getImplementTidiness() {
        return implementTidiness;
    }

    public void setImplementTidiness(int implementTidiness) {
        this.implementTidiness = implementTidiness;
    }

    public int getImplementStatus() {
        return implementStatus;
    }

    public void setImplementStatus(int implementStatus) {
        this.implementStatus = implementStatus;
    }

    public int getReady() {
        return ready;
    }

    public void setReady(int ready) {
        this.ready = ready;
    }

    public int getCases() {
        return cases;
    }

    public void setCases(int cases) {
        this.cases = cases;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getTidiness() {
        return tidiness;
    }

    public void setTidiness(int tidiness) {
        this.tidiness = tidiness;
    }

    public String getImplementContent() {
        // A null or never-set reason comes back as an empty string, so callers can concatenate it
        // or test its length without a null check.
        return null==implementContent?"":implementContent;
    }

    public void setImplementContent(String implementContent) {
        this.implementContent = implementContent;
    }

    public String getContent() {
        return null==content?"":content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImges() {
        return null==imges?"":imges;
    }

    public void setImges(String imges) {
        this.imges = imges;
    }

    /**
     * Reads the fields directly instead of through the getters, so unset strings print as null
     * here even though the getters would return empty strings.
     */
    @Override
    public String toString() {
        return "ReviewDoPost{" +
                "id=" + id +
                ", implementReady=" + implementReady +
                ", implementNormal=" + implementNormal +
                ", implementCase=" + implementCase +
                ", implementTidiness=" + implementTidiness +
                ", implementStatus=" + implementStatus +
                ", implementContent='" + implementContent + '\'' +
                ", ready=" + ready +
                ", cases=" + cases +
                ", normal=" + normal +
                ", tidiness=" + tidiness +
                ", content='" + content + '\'' +
                ", imges='" + imges + '\'' +
                '}';
    }
}
