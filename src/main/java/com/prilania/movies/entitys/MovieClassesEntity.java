/*
 * Immutable pair of a kind name and an image address, which MovieClassAdapter shows as each item's
 * text and picture.
 */
package com.prilania.movies.entitys;

public class MovieClassesEntity {

    private final String kind;
    private final String img;

    public MovieClassesEntity(String kind, String img) {
        this.kind = kind;
        this.img = img;
    }

    public String getKind() {
        return kind;
    }

    public String getImg() {
        return img;
    }
}
