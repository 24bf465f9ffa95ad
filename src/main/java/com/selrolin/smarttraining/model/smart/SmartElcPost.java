package com.selrolin.smarttraining.model.smart;

/**
 * Switch command for a door or an electric box: the device id, the status asked for and, for a box,
 * which circuit (type).
 */
public class SmartElcPost {
    private int id;
    private int status;
    /**
     * Stays 0 unless set. The class comment gives it a meaning only for a box.
     */
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
