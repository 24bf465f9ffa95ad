package com.selrolin.smarttraining.model;

/**
 * One entry of the second filter column of the smart-device and consumables screens.
 */
public class SmartSecendDto {
    private int id;
    private String name;

    /**
     * This is built on the device, not read from a reply. A null name reads as "".
     */
    public SmartSecendDto(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }
}
