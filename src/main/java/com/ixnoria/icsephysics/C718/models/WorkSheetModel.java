/*
 * Holds one worksheet entry: an id, a type, a PDF URL string and a title, all as strings with
 * getters and setters. It is Serializable for Java serialization.
 */
package com.ixnoria.icsephysics.C718.models;

import java.io.Serializable;

public class WorkSheetModel implements Serializable {
    String str_id;
    String str_type, str_pdf_url, str_title;

    public String getStr_id() {
        return str_id;
    }

    public void setStr_id(String str_id) {
        this.str_id = str_id;
    }

    public String getStr_type() {
        return str_type;
    }

    public void setStr_type(String str_type) {
        this.str_type = str_type;
    }

    public String getStr_pdf_url() {
        return str_pdf_url;
    }

    public void setStr_pdf_url(String str_pdf_url) {
        this.str_pdf_url = str_pdf_url;
    }

    public String getStr_title() {
        return str_title;
    }

    public void setStr_title(String str_title) {
        this.str_title = str_title;
    }

    /**
     * This is the only constructor, so all four values must be supplied together; none are
     * checked, and null is stored as given.
     */
    public WorkSheetModel(String str_id, String str_type, String str_pdf_url, String str_title) {
        this.str_id = str_id;
        this.str_type = str_type;
        this.str_pdf_url = str_pdf_url;
        this.str_title = str_title;
    }
}
