package com.selrolin.smarttraining.model;

/**
 * One classroom in the filter list of the smart-device screens (SmartDoorDto and SmartElcDto).
 */
public class ClassroomMapBean {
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
