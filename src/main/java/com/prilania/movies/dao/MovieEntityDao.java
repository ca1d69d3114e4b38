package com.prilania.movies.dao;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.prilania.movies.entitys.MovieEntity;

import java.util.ArrayList;
import java.util.List;

/** Queries over the table movie(code, name, kind, scd_kind, img, score, hot, description). */
public class MovieEntityDao {

    private static final String TABLE = "movie";
    private static final String[] COLUMNS = {"code", "name", "kind", "scd_kind", "img", "score", "hot", "description"};
    private final SQLiteDatabase db;

    MovieEntityDao(SQLiteDatabase db) {
        this.db = db;
    }

    public int count() {
        return (int) DatabaseUtils.queryNumEntries(db, TABLE);
    }

    /** One movie per sub-kind of the kind, sub-kinds in the order of the data. */
    public List<MovieEntity> getSecondKinds(String kind) {
        return query("kind = ?", new String[]{kind}, "scd_kind", "MIN(rowid)");
    }

    /** Movies of the kind and sub-kind (null = all), the highest value of orderBy first. */
    public List<MovieEntity> getMovies(String kind, String subKind, String orderBy) {
        List<String> args = new ArrayList<>();
        String where = "1";
        if (kind != null) {
            where += " AND kind = ?";
            args.add(kind);
        }
        if (subKind != null) {
            where += " AND scd_kind = ?";
            args.add(subKind);
        }
        return query(where, args.toArray(new String[0]), null, orderBy + " DESC");
    }

    public MovieEntity getByCode(String code) {
        return query("code = ?", new String[]{code}, null, null).get(0);
    }

    private List<MovieEntity> query(String where, String[] args, String groupBy, String orderBy) {
        List<MovieEntity> list = new ArrayList<>();
        try (Cursor c = db.query(TABLE, COLUMNS, where, args, groupBy, null, orderBy)) {
            while (c.moveToNext()) {
                list.add(new MovieEntity(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getDouble(5), c.getInt(6), c.getString(7)));
            }
        }
        return list;
    }
}
