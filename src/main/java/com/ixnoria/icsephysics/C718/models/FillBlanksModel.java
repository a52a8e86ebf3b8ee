/*
 * Serializable record for one question with two parts, Qpart1 and Qpart2, four options, the
 * answer, an id, two more question strings, and userAns for the user's chosen value. userAns
 * starts as the string "no" under both constructors and changes only through setUserAns. So "no"
 * is what callers read until a choice is stored.
 */
package com.ixnoria.icsephysics.C718.models;

import java.io.Serializable;

public class FillBlanksModel implements Serializable {
    private String Qpart1, Qpart2, optA, optB, optC, optD, Answer, id, quetion, fill_Question;
    private String userAns = "no";

    /**
     * Takes ten strings in the order part 1, part 2, options A to D, answer, id, quetion,
     * fill_Question. Because all are String, a swapped pair still compiles without any warning.
     */
    public FillBlanksModel(String qpart1, String qpart2, String optA, String optB, String optC, String optD, String answer, String id, String quetion, String fill_Question) {
        Qpart1 = qpart1;
        Qpart2 = qpart2;
        this.optA = optA;
        this.optB = optB;
        this.optC = optC;
        this.optD = optD;
        Answer = answer;
        this.id = id;
        userAns = "no";
        this.quetion = quetion;
        this.fill_Question = fill_Question;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Leaves every field except userAns null, so getters return null until the matching setters
     * run.
     */
    public FillBlanksModel() {

    }

    public String getQpart1() {
        return Qpart1;
    }

    public void setQpart1(String qpart1) {
        Qpart1 = qpart1;
    }

    public String getQpart2() {
        return Qpart2;
    }

    public void setQpart2(String qpart2) {
        Qpart2 = qpart2;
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

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getUserAns() {
        return userAns;
    }

    public void setUserAns(String userAns) {
        this.userAns = userAns;
    }

    public String getId() {
        return id;
    }

    public String getQuetion() {
        return quetion;
    }

    public void setQuetion(String quetion) {
        this.quetion = quetion;
    }

    public String getFill_Question() {
        return fill_Question;
    }

    public void setFill_Question(String fill_Question) {
        this.fill_Question = fill_Question;
    }
}
