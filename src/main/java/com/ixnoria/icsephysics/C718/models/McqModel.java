/*
 * Holds one question, and tracks the user's choice in user_Answer, which any screen can overwrite
 * through its setter.
 */
package com.ixnoria.icsephysics.C718.models;

import java.io.Serializable;

/**
 * One multiple-choice question with its options, answer, image path and the user's answer, which
 * is "no" until one is chosen. Serializable, so a list can travel in an Intent.
 */
public class McqModel implements Serializable {
    private String question, opta, optb, optc, optd, question_id, q_ans, img_url;
    /**
     * Neither constructor touches this field, so every new question starts at "no" until
     * setUser_Answer is called.
     */
    private String user_Answer = "no";

    public McqModel() {
    }

    /**
     * The argument order is question, opta, optb, optd, question_id, optc, q_ans, img_url. optd
     * comes before the id and optc after it, so passing options in a-b-c-d order puts them in the
     * wrong fields.
     */
    public McqModel(String question, String opta, String optb, String optd, String question_id, String optc, String q_ans, String img_url) {
        this.question = question;
        this.opta = opta;
        this.optb = optb;
        this.optd = optd;
        this.question_id = question_id;
        this.optc = optc;
        this.q_ans = q_ans;
        this.img_url = img_url;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOpta() {
        return opta;
    }

    public void setOpta(String opta) {
        this.opta = opta;
    }

    public String getOptb() {
        return optb;
    }

    public void setOptb(String optb) {
        this.optb = optb;
    }

    public String getOptc() {
        return optc;
    }

    public void setOptc(String optc) {
        this.optc = optc;
    }

    public String getOptd() {
        return optd;
    }

    public void setOptd(String optd) {
        this.optd = optd;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQ_ans() {
        return q_ans;
    }

    public void setQ_ans(String q_ans) {
        this.q_ans = q_ans;
    }

    /**
     * img_url has no setter, so only the eight-argument constructor fills it.
     */
    public String getImg_url() {
        return img_url;
    }

    public String getUser_Answer() {
        return user_Answer;
    }

    public void setUser_Answer(String user_Answer) {
        this.user_Answer = user_Answer;
    }
}
