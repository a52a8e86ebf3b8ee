package com.ixnoria.icsephysics.C718.models;

/**
 * A name offered as a suggestion (a state, district, city or school). toString gives the name, so
 * a plain ArrayAdapter shows it.
 */
public class People {
    private String name;

    public People(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
