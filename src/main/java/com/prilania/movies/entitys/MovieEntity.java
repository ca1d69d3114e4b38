/*
 * Immutable row of movie data that the dao queries return. The list adapter shows its image, name
 * and score, and the detail screen shows those along with kind, scd_kind, hot and description. The
 * code is what the detail screen is started with and looks the movie up by.
 */
package com.prilania.movies.entitys;

public class MovieEntity {

    /**
     * This is the value MovieListActivity passes to MovieBodyActivity.start and that getByCode is
     * queried with.
     */
    private final String code;
    private final String name;
    private final String kind;
    private final String scd_kind;
    private final String img;
    /**
     * Lists format score through R.string.movie_score, while the detail screen formats both score
     * and hot into R.string.movie_info.
     */
    private final double score;
    private final int hot;
    private final String description;

    public MovieEntity(String code, String name, String kind, String scd_kind, String img, double score, int hot, String description) {
        this.code = code;
        this.name = name;
        this.kind = kind;
        this.scd_kind = scd_kind;
        this.img = img;
        this.score = score;
        this.hot = hot;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getKind() {
        return kind;
    }

    public String getScd_kind() {
        return scd_kind;
    }

    public String getImg() {
        return img;
    }

    public double getScore() {
        return score;
    }

    public int getHot() {
        return hot;
    }

    public String getDescription() {
        return description;
    }
}
