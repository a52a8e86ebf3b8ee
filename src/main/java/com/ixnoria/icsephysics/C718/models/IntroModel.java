package com.ixnoria.icsephysics.C718.models;

import java.io.Serializable;

/**
 * One item with an id, a title and a text, passed between screens in an Intent.
 */
public class IntroModel implements Serializable {
    private String id, title, text;

    public IntroModel(String id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
