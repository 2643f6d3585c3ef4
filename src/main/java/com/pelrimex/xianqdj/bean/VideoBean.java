/*
 * Holds a video's numeric id and a category string, with a public no-argument constructor and
 * plain getters and setters.
 */
package com.pelrimex.xianqdj.bean;

public class VideoBean {
    public VideoBean() {
    }
    private long id;
    private String Category;

    public String getCategory() {
        return Category;
    }

    public long getId() {
        return id;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setId(long id) {
        this.id = id;
    }
}
