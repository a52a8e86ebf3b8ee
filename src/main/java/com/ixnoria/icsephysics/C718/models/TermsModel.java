package com.ixnoria.icsephysics.C718.models;

import java.io.Serializable;

/**
 * One term of a terms or image-with-text list. The callers put different fields into the same
 * slots, so each screen reads them its own way.
 */
public class TermsModel implements Serializable {
    private String id, tName, tUrl, text, desc;

    public TermsModel(String id, String tName, String tUrl, String text, String desc) {
        this.id = id;
        this.tName = tName;
        this.tUrl = tUrl;
        this.text = text;
        this.desc = desc;
    }

    public String gettName() {
        return tName;
    }

    public String gettUrl() {
        return tUrl;
    }

    public String getText() {
        return text;
    }

    public String getDesc() {
        return desc;
    }
}
