/*
 * Serializable record pairing a left int id and a right int id with a left string and a right
 * string. The field defaults "l" and "r" are overwritten by the only constructor, and setters
 * allow each value to be changed later.
 */
package com.ixnoria.icsephysics.C718.models;

import java.io.Serializable;

public class MachingRecodModel implements Serializable {

    int Left_id, RightId;
    String Left_str = "l", Right_str = "r";

    public MachingRecodModel(int left_id, int rightId, String left_str, String right_str) {
        Left_id = left_id;
        RightId = rightId;
        Left_str = left_str;
        Right_str = right_str;
    }

    public int getLeft_id() {
        return Left_id;
    }

    public void setLeft_id(int left_id) {
        Left_id = left_id;
    }

    public int getRightId() {
        return RightId;
    }

    public void setRightId(int rightId) {
        RightId = rightId;
    }

    public String getLeft_str() {
        return Left_str;
    }

    public void setLeft_str(String left_str) {
        Left_str = left_str;
    }

    public String getRight_str() {
        return Right_str;
    }

    public void setRight_str(String right_str) {
        Right_str = right_str;
    }
}
