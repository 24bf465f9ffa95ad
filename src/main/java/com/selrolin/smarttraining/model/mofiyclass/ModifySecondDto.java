package com.selrolin.smarttraining.model.mofiyclass;

/**
 * One row of the second-level pick list (year plan, teacher, area, station, course, class):
 * isDisabled 0 means the row can be picked.
 */
public class ModifySecondDto {
    private int id;
    private String name;
    private int isDisabled;

    /**
     * Any isDisabled other than 0 marks the row as not pickable; a null name reads back as an
     * empty string.
     */
    public ModifySecondDto(int id, String name, int isDisabled) {
        this.id = id;
        this.name = name;
        this.isDisabled = isDisabled;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getIsDisabled() {
        return isDisabled;
    }
}
