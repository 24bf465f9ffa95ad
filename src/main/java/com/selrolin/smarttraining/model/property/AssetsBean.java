package com.selrolin.smarttraining.model.property;

import java.util.ArrayList;
import java.util.List;

/**
 * One label and value row of the asset screens (name, content; type 1 is a plain row), or, with the
 * (content, id, check) constructor, one choice of a tag list whose content is its label. imglis
 * holds the images of an image row; nothing here fills it, so such rows read as empty.
 */
public class AssetsBean {
    private String name;
    private String content;
    private int type;
    private int id;
    private boolean check;
    private List<String> imglis;

    public AssetsBean(String name, String content, int type) {
        this.name = name;
        this.content = content;
        this.type = type;
    }

    /**
     * type stays 0 here, not the 1 of a plain row. id is 0 and check is false.
     */
    public AssetsBean(String name, String content) {
        this.name = name;
        this.content = content;
    }

    /**
     * name stays null, so getName gives "" for a tag choice.
     */
    public AssetsBean(String content, int id, boolean check) {
        this.content = content;
        this.id = id;
        this.check = check;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * While imglis is null, each call returns a new empty list, so adding to it changes nothing
     * here.
     */
    public List<String> getImglis() {
        return imglis == null ? new ArrayList<>() : imglis;
    }
}
