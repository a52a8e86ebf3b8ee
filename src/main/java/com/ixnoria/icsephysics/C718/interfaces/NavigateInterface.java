/*
 * Callback contract that hands implementers a type string and a link string.
 */
package com.ixnoria.icsephysics.C718.interfaces;

public interface NavigateInterface {
    void navType(String type,String link);
}
