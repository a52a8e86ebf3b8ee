/*
 * A plain data holder for one chapter; the no-argument constructor leaves all three fields null.
 */
package com.ixnoria.icsephysics.C718.models;

/**
 * One chapter: its name ("Chapter 3"), id and title.
 */
public class Chapter {
    /**
     * chapteName has only a getter, so only the three-argument constructor sets it.
     */
    private String cName, cId, chapteName;

    public Chapter() {
    }

    public Chapter(String cName, String cId, String chapteName) {
        this.cName = cName;
        this.cId = cId;
        this.chapteName = chapteName;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getChapteName() {
        return chapteName;
    }
}
