package com.selrolin.smarttraining.model.mofiyclass;

import java.io.Serializable;

/**
 * A user shown in the approver strip of the change screens (id, name, avatar). Lists of it are
 * handed on in intents, so it is Serializable.
 */
public class WebUserDto implements Serializable {
    private int id;
    private String name;
    private String avatarUrl;

    /**
     * Either string may be null; the getters then return empty strings, so callers see "" instead
     * of null.
     */
    public WebUserDto(int id, String name, String avatarUrl) {
        this.id = id;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getAvatarUrl() {
        return avatarUrl == null ? "" : avatarUrl;
    }
}
