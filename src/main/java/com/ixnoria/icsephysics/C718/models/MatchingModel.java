/*
 * Serializable record for a matching question of one to five rows, A to E, each with an Loption,
 * an Roption and an Aoption; a further Uoption group has its own getters and setters. Each
 * row-count constructor fills the rows it is given, sets every remaining slot to the string "no",
 * and stores the row count in total_val. A reader can therefore walk rows A up to total_val. The
 * Uoption fields are never set by a constructor and stay null until their setters run.
 */
package com.ixnoria.icsephysics.C718.models;

import java.io.Serializable;

public class MatchingModel implements Serializable {
    /**
     * Row count set by the constructors, from 1 to 5; the no-argument constructor leaves it at 0.
     */
    int total_val;
    /**
     * Five slots per group, A to E. After a row-count constructor, an unused slot in the L, R and
     * A groups holds "no".
     */
    private String AoptionA, AoptionB, AoptionC, AoptionD, AoptionE,
            LoptionA, LoptionB, LoptionC, LoptionD, LoptionE,
            RoptionA, RoptionB, RoptionC, RoptionD, RoptionE,
            UoptionA, UoptionB, UoptionC, UoptionD, UoptionE;

    /**
     * One row: only the A slots take arguments, slots B to E become "no", and total_val is 1.
     */
    public MatchingModel(String loptionA, String roptionA, String aoptionA) {
        LoptionA = loptionA;
        LoptionB = "no";
        LoptionC = "no";
        LoptionD = "no";
        LoptionE = "no";

        RoptionA = roptionA;
        RoptionB = "no";
        RoptionC = "no";
        RoptionD = "no";
        RoptionE = "no";

        AoptionA = aoptionA;
        AoptionB = "no";
        AoptionC = "no";
        AoptionD = "no";
        AoptionE = "no";
        total_val = 1;
    }

    /**
     * Arguments come grouped by kind, not by row: both Loptions, then both Roptions, then both
     * Aoptions. Row B is therefore (loptionB, roptionB, aoptionB), and slots C to E become "no".
     */
    public MatchingModel(String loptionA, String loptionB, String roptionA, String roptionB, String aoptionA, String aoptionB) {
        LoptionA = loptionA;
        LoptionB = loptionB;
        LoptionC = "no";
        LoptionD = "no";
        LoptionE = "no";

        RoptionA = roptionA;
        RoptionB = roptionB;
        RoptionC = "no";
        RoptionD = "no";
        RoptionE = "no";

        AoptionA = aoptionA;
        AoptionB = aoptionB;
        AoptionC = "no";
        AoptionD = "no";
        AoptionE = "no";
        total_val = 2;
    }

    /**
     * Uses the same grouping as the two-row form with three of each kind; slots D and E become
     * "no" and total_val is 3.
     */
    public MatchingModel(String loptionA, String loptionB, String loptionC,
                         String roptionA, String roptionB, String roptionC,
                         String aoptionA, String aoptionB, String aoptionC) {
        LoptionA = loptionA;
        LoptionB = loptionB;
        LoptionC = loptionC;
        LoptionD = "no";
        LoptionE = "no";

        RoptionA = roptionA;
        RoptionB = roptionB;
        RoptionC = roptionC;
        RoptionD = "no";
        RoptionE = "no";

        AoptionA = aoptionA;
        AoptionB = aoptionB;
        AoptionC = aoptionC;
        AoptionD = "no";
        AoptionE = "no";
        total_val = 3;

    }

    public int getTotal_val() {
        return total_val;
    }

    /**
     * Changes only the count and leaves the option slots as they are, so a count set here can
     * disagree with which slots hold "no".
     */
    public void setTotal_val(int total_val) {
        this.total_val = total_val;
    }

    /**
     * Takes twelve arguments, four of each kind in L, R, A order; only slot E becomes "no".
     */
    public MatchingModel(String loptionA, String loptionB, String loptionC, String loptionD,
                         String roptionA, String roptionB, String roptionC, String roptionD,
                         String aoptionA, String aoptionB, String aoptionC, String aoptionD) {
        LoptionA = loptionA;
        LoptionB = loptionB;
        LoptionC = loptionC;
        LoptionD = loptionD;
        LoptionE = "no";

        RoptionA = roptionA;
        RoptionB = roptionB;
        RoptionC = roptionC;
        RoptionD = roptionD;
        RoptionE = "no";

        AoptionA = aoptionA;
        AoptionB = aoptionB;
        AoptionC = aoptionC;
        AoptionD = aoptionD;
        AoptionE = "no";
        total_val = 4;

    }

    /**
     * Leaves every option null and total_val at 0, so code that looks for "no" to find unused
     * slots sees null here instead.
     */
    public MatchingModel() {

    }

    /**
     * All fifteen slots come from the arguments, none is set to "no", and total_val is 5.
     */
    public MatchingModel(String loptionA, String loptionB, String loptionC, String loptionD, String loptionE,
                         String roptionA, String roptionB, String roptionC, String roptionD, String roptionE,
                         String aoptionA, String aoptionB, String aoptionC, String aoptionD, String aoptionE) {
        LoptionA = loptionA;
        LoptionB = loptionB;
        LoptionC = loptionC;
        LoptionD = loptionD;
        LoptionE = loptionE;

        RoptionA = roptionA;
        RoptionB = roptionB;
        RoptionC = roptionC;
        RoptionD = roptionD;
        RoptionE = roptionE;

        AoptionA = aoptionA;
        AoptionB = aoptionB;
        AoptionC = aoptionC;
        AoptionD = aoptionD;
        AoptionE = aoptionE;
        total_val = 5;


    }

    public String getLoptionA() {
        return LoptionA;
    }

    public void setLoptionA(String loptionA) {
        LoptionA = loptionA;
    }

    /**
     * Returns "no" for a one-row instance, or null after the no-argument constructor.
     */
    public String getLoptionB() {
        return LoptionB;
    }

    public void setLoptionB(String loptionB) {
        LoptionB = loptionB;
    }

    public String getLoptionC() {
        return LoptionC;
    }

    public void setLoptionC(String loptionC) {
        LoptionC = loptionC;
    }

    public String getLoptionD() {
        return LoptionD;
    }

    public void setLoptionD(String loptionD) {
        LoptionD = loptionD;
    }

    /**
     * Holds "no" for any instance built by a constructor with fewer than five rows.
     */
    public String getLoptionE() {
        return LoptionE;
    }

    public void setLoptionE(String loptionE) {
        LoptionE = loptionE;
    }

    public String getRoptionA() {
        return RoptionA;
    }

    public void setRoptionA(String roptionA) {
        RoptionA = roptionA;
    }

    public String getRoptionB() {
        return RoptionB;
    }

    public void setRoptionB(String roptionB) {
        RoptionB = roptionB;
    }

    public String getRoptionC() {
        return RoptionC;
    }

    public void setRoptionC(String roptionC) {
        RoptionC = roptionC;
    }

    public String getRoptionD() {
        return RoptionD;
    }

    public void setRoptionD(String roptionD) {
        RoptionD = roptionD;
    }

    public String getRoptionE() {
        return RoptionE;
    }

    public void setRoptionE(String roptionE) {
        RoptionE = roptionE;
    }

    public String getAoptionA() {
        return AoptionA;
    }

    public void setAoptionA(String aoptionA) {
        AoptionA = aoptionA;
    }

    public String getAoptionB() {
        return AoptionB;
    }

    public void setAoptionB(String aoptionB) {
        AoptionB = aoptionB;
    }

    public String getAoptionC() {
        return AoptionC;
    }

    public void setAoptionC(String aoptionC) {
        AoptionC = aoptionC;
    }

    public String getAoptionD() {
        return AoptionD;
    }

    public void setAoptionD(String aoptionD) {
        AoptionD = aoptionD;
    }

    public String getAoptionE() {
        return AoptionE;
    }

    public void setAoptionE(String aoptionE) {
        AoptionE = aoptionE;
    }

    /**
     * Null under every constructor until setUoptionA assigns it; the same holds for Uoption B to
     * E.
     */
    public String getUoptionA() {
        return UoptionA;
    }

    public void setUoptionA(String uoptionA) {
        UoptionA = uoptionA;
    }

    public String getUoptionB() {
        return UoptionB;
    }

    public void setUoptionB(String uoptionB) {
        UoptionB = uoptionB;
    }

    public String getUoptionC() {
        return UoptionC;
    }

    public void setUoptionC(String uoptionC) {
        UoptionC = uoptionC;
    }

    public String getUoptionD() {
        return UoptionD;
    }

    public void setUoptionD(String uoptionD) {
        UoptionD = uoptionD;
    }

    public String getUoptionE() {
        return UoptionE;
    }

    public void setUoptionE(String uoptionE) {
        UoptionE = uoptionE;
    }
}
