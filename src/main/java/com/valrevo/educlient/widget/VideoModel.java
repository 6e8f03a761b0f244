package com.valrevo.educlient.widget;

/**
 * One definition of a video for the player's switch: its label (e.g. 标清) and its URL.
 */
public class VideoModel {

    private String name;
    private String url;

    public VideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
