/*
 * Holds one true/false question with its correct answer, an id and the user's answer, behind plain
 * getters and setters. It is Serializable, so instances can go through Java serialization.
 */
package com.ixnoria.icsephysics.C718.models;

import java.io.Serializable;

public class TrueFalseModel implements Serializable {
    /**
     * User_Answer starts as "no" through this initializer, so the no-argument constructor also
     * leaves it at "no".
     */
    private String Question,Answer, User_Answer = "no", id;

    public TrueFalseModel(){

    }
    public TrueFalseModel(String question, String answer,String id) {
        Question = question;
        Answer = answer;
        // Repeats the field initializer, so each new item reports "no" until setUser_Answer
        // replaces it.
        User_Answer = "no";
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getUser_Answer() {
        return User_Answer;
    }

    public void setUser_Answer(String user_Answer) {
        User_Answer = user_Answer;
    }
}
