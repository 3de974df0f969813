/*
 * Bundles a title, a description and an int image value into one item; the constructor sets all
 * three and nothing can change them later.
 */
package com.pelnono.keepsales.mobile.app.model;

public class SliderItem {
    private String title;
    private String description;
    private int image;

    public SliderItem(String title, String description, int image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }
}
