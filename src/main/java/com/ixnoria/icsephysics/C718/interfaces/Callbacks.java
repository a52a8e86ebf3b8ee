/*
 * Callback contract that hands implementers a link string and an int qid.
 */
package com.ixnoria.icsephysics.C718.interfaces;

public interface Callbacks {
    void getDetails(String link,int qid);
}
