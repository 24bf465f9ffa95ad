/*
 * Holds seven values that are set once in the constructor. With no getters or setters, Java code
 * cannot read or change them afterwards except by reflection.
 */
package com.selrolin.smarttraining.model;

/**
 * Body of standard/manage/standard for the training administrator: the review scores of a check.
 */
public class ReviewDoOnePost {
    /**
     * The six int fields get no range check; any int, including 0 or a negative number, is stored
     * as given.
     */
    private int id;
    private int implementReady;
    private int implementNormal;
    private int implementCase;
    private int implementTidiness;
    private int implementStatus; // 复核或驳回
    private String implementContent; // 驳回理由

    /**
     * implementContent is stored without a null check, so null is kept as null.
     */
    public ReviewDoOnePost(int id, int implementReady, int implementNormal, int implementCase, int implementTidiness, int implementStatus, String implementContent) {
        this.id = id;
        this.implementReady = implementReady;
        this.implementNormal = implementNormal;
        this.implementCase = implementCase;
        this.implementTidiness = implementTidiness;
        this.implementStatus = implementStatus;
        this.implementContent = implementContent;
    }
}
