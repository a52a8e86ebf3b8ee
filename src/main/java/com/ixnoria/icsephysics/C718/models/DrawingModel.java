/*
 * Serializable pair of strings, dId and question, set by the constructor and replaceable through
 * setters. Nothing checks them, so either may be null.
 */
package com.ixnoria.icsephysics.C718.models;

import java.io.Serializable;

public class DrawingModel implements Serializable {
    private String dId;
    private String question;

    public DrawingModel(String dId, String question) {
        this.dId = dId;
        this.question = question;
    }

    public String getdId() {
        return dId;
    }

    public void setdId(String dId) {
        this.dId = dId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
