/*
 * A plain holder, filled either through its full constructor or field by field with setters after
 * the no-argument one.
 */
package com.ixnoria.icsephysics.C718.models;

/**
 * One tile of a section's content grid: where it belongs (series, chapter, category, sub), its
 * content type and the label the server gave it.
 */
public class NavigationModel {
    /**
     * chapName and chapterTitle have no accessors, and label has only a getter, so only the
     * eight-argument constructor sets these three. A model built with the no-argument constructor
     * returns null from getLabel.
     */
    private String series, chap_id, cat_id, sub, type, chapName, chapterTitle, label;

    public NavigationModel() {
    }

    /**
     * Arguments go in field order: series, chap_id, cat_id, sub, type, chapName, chapterTitle,
     * label.
     */
    public NavigationModel(String series, String chap_id, String cat_id, String sub, String type, String chapName, String chapterTitle, String label) {
        this.series = series;
        this.chap_id = chap_id;
        this.cat_id = cat_id;
        this.sub = sub;
        this.type = type;
        this.chapName = chapName;
        this.chapterTitle = chapterTitle;
        this.label = label;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getChap_id() {
        return chap_id;
    }

    public void setChap_id(String chap_id) {
        this.chap_id = chap_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }
}
