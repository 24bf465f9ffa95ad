package com.selrolin.smarttraining.model;

/**
 * One administrative class in the filter lists of the course screens.
 */
public class ClassesListDto {
    /**
     * id reads 0 and name reads "" when the server omits them.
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
