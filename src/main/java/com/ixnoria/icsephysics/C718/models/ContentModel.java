/*
 * Plain holder for a content name and two int values, contentColor and contentImage, set by the
 * constructor or the setters. Unlike the other models here it is not Serializable, so it cannot be
 * passed as a Serializable extra.
 */
package com.ixnoria.icsephysics.C718.models;

public class ContentModel {

    String contentName;
    int contentColor;
    int contentImage;

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public int getContentColor() {
        return contentColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public int getContentImage() {
        return contentImage;
    }

    public void setContentImage(int contentImage) {
        this.contentImage = contentImage;
    }

    public ContentModel(String contentName, int contentColor, int contentImage) {
        this.contentName = contentName;
        this.contentColor = contentColor;
        this.contentImage = contentImage;
    }


}
