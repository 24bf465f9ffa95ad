package com.selrolin.smarttraining.model;

/**
 * One course in the filter list of the teacher attendance screen.
 */
public class CourseDto {
    /**
     * No setters exist, so the app only reads id and name. id reads 0 when missing.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }
}
