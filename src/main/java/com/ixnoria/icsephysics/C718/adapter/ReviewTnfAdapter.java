/*
 * Declares an empty class with no fields or methods.
 */
package com.ixnoria.icsephysics.C718.adapter;

public class ReviewTnfAdapter {
}
