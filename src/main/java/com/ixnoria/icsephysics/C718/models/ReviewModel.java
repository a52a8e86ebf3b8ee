/*
 * Serializable record of a question title, question, answer title and answer, with four optional
 * option strings, optA to optD. The eight-argument constructor fills all of them, while the
 * four-argument one leaves the options null, so readers must check for null before showing
 * options. Every field can be replaced through its setter.
 */
package com.ixnoria.icsephysics.C718.models;

import java.io.Serializable;

public class ReviewModel implements Serializable {
    private String QuestionTitle;
    private String Question;
    private String AnsTitle;
    private String Ans;
    private String optA, optB, optC, optD;

    /**
     * Takes the four options last, in A to D order, after the question and answer strings.
     */
    public ReviewModel(String questionTitle, String question, String ansTitle, String ans, String optA, String optB, String optC, String optD) {
        QuestionTitle = questionTitle;
        Question = question;
        AnsTitle = ansTitle;
        Ans = ans;
        this.optA = optA;
        this.optB = optB;
        this.optC = optC;
        this.optD = optD;
    }

    /**
     * Leaves optA, optB, optC and optD null; getOptA through getOptD return null until their
     * setters run.
     */
    public ReviewModel(String questionTitle, String question, String ansTitle, String ans) {
        QuestionTitle = questionTitle;
        Question = question;
        AnsTitle = ansTitle;
        Ans = ans;
    }

    public String getQuestionTitle() {
        return QuestionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        QuestionTitle = questionTitle;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getAnsTitle() {
        return AnsTitle;
    }

    public void setAnsTitle(String ansTitle) {
        AnsTitle = ansTitle;
    }

    public String getAns() {
        return Ans;
    }

    public void setAns(String ans) {
        Ans = ans;
    }

    public String getOptA() {
        return optA;
    }

    public void setOptA(String optA) {
        this.optA = optA;
    }

    public String getOptB() {
        return optB;
    }

    public void setOptB(String optB) {
        this.optB = optB;
    }

    public String getOptC() {
        return optC;
    }

    public void setOptC(String optC) {
        this.optC = optC;
    }

    public String getOptD() {
        return optD;
    }

    public void setOptD(String optD) {
        this.optD = optD;
    }
}
