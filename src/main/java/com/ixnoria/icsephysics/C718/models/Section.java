/*
 * A plain holder for one section and the chapter it sits in.
 */
package com.ixnoria.icsephysics.C718.models;

/**
 * One section of a chapter, with the chapter's id, name and title it belongs to.
 */
public class Section {
    /**
     * chap_no can be read and set, but chapterNumber and chapterTitle have only getters and come
     * only from the five-argument constructor. A Section built empty therefore returns null for
     * both.
     */
    private String sectionName, sectionId, chap_no, chapterNumber, chapterTitle;

    public Section() {
    }

    public Section(String sectionName, String sectionId, String chap_no, String chapterNumber, String chapterTitle) {
        this.sectionName = sectionName;
        this.sectionId = sectionId;
        this.chap_no = chap_no;
        this.chapterNumber = chapterNumber;
        this.chapterTitle = chapterTitle;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getChap_no() {
        return chap_no;
    }

    public void setChap_no(String chap_no) {
        this.chap_no = chap_no;
    }

    public String getChapterNumber() {
        return chapterNumber;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }
}
