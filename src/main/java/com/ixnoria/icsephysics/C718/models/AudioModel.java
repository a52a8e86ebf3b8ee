/*
 * Serializable holder for three strings, Url_id, Url and type, all set by the one constructor and
 * replaceable through setters. Being Serializable, it can be passed whole as an Intent or Bundle
 * extra.
 */
package com.ixnoria.icsephysics.C718.models;

import java.io.Serializable;

public class AudioModel implements Serializable {
    String Url_id, Url, type;

    public AudioModel(String url_id, String url, String type) {
        Url_id = url_id;
        Url = url;
        this.type = type;
    }

    public String getUrl_id() {
        return Url_id;
    }

    public void setUrl_id(String url_id) {
        Url_id = url_id;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
