/*
 * Carries the same fields as the ready, cases, normal, tidiness, content and imges fields of
 * ReviewDoPost, without any implement fields. Only the all-argument constructor is declared, so
 * every instance built in code must be given all seven values at once.
 */
package com.selrolin.smarttraining.model;

public class ReviewDoTwoPost {
    /**
     * id
     */
    private int id;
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
    private String content;
    /**
     * Image value as one string, read through getImges, which never returns null.
     */
    private String imges;

    /**
     * Stores each argument as given, including null content or imges; the getters later turn such
     * nulls into empty strings.
     */
    public ReviewDoTwoPost(int id, int ready, int cases, int normal, int tidiness, String content, String imges) {
        this.id = id;
        this.ready = ready;
        this.cases = cases;
        this.normal = normal;
        this.tidiness = tidiness;
        this.content = content;
        this.imges = imges;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImges() {
        return imges == null ? "" : imges;
    }

    public void setImges(String imges) {
        this.imges = imges;
    }
}
