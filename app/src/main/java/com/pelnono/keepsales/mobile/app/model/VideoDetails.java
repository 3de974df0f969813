/*
 * Mutable holder for one video's title, description, url, video id and publish time, created empty
 * and filled field by field through setters.
 */
package com.pelnono.keepsales.mobile.app.model;

public class VideoDetails {
    private String title;
    private String description;
    private String url;
    private String videoId;
    private String publishedAt;

    /**
     * Every field starts null after this constructor until its setter runs; none of the setters
     * checks its input.
     */
    public VideoDetails() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    /**
     * publishedAt is kept as a string, so any date parsing is left to the caller.
     */
    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }
}
