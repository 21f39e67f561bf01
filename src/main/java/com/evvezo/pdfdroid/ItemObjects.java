/*
 * Value pair with no setters: the constructor stores the label and the asset path once, and the
 * two getters return them unchanged.
 */
package com.evvezo.pdfdroid;

/**
 * One tile: its label and the path of its MP3 in the assets.
 */
public class ItemObjects {

    private String name;
    private String file;

    public ItemObjects(String name, String file) {
        this.name = name;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public String getFile() {
        return file;
    }
}
