package com.ixnoria.icsephysics.C718.models;

/**
 * A content type of a section with the label the server gives it.
 */
public class LabelModel {
    private String type, label;

    public LabelModel(String type, String label) {
        this.type = type;
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
