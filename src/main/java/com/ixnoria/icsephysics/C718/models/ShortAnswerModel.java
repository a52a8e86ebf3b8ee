package com.ixnoria.icsephysics.C718.models;

/**
 * One short-answer question: its id, the question as title and the expected answer as text.
 */
public class ShortAnswerModel extends IntroModel {

    public ShortAnswerModel(String id, String title, String text) {
        super(id, title, text);
    }
}
