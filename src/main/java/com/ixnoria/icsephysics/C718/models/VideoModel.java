package com.ixnoria.icsephysics.C718.models;

import java.io.Serializable;

/**
 * One video: its title, the path of the video file and the path of its image.
 */
public class VideoModel implements Serializable {
    private String title, url, image;

    public VideoModel(String title, String url, String image) {
        this.title = title;
        this.url = url;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
