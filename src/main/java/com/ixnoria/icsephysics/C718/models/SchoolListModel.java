package com.ixnoria.icsephysics.C718.models;

/**
 * Declared as a field type by the sign-up and profile screens, which keep their suggestions as
 * People.
 */
public class SchoolListModel {
}
