/*
 * Lazily opens one read-only handle on the movie database under the app's database path and shares
 * it through a single MovieEntityDao.
 */
package com.prilania.movies.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.prilania.movies.utils.DbUtils;

/** Opens the copied movie database (callers come after DbUtils.copyDBFile). */
public class DatabaseManager {

    private static DatabaseManager instance;
    private final MovieEntityDao movieEntityDao;

    private DatabaseManager(Context context) {
        String path = context.getDatabasePath(DbUtils.DB_NAME).getPath();
        movieEntityDao = new MovieEntityDao(SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY));
    }

    /**
     * Synchronized, so two threads calling at the same time cannot open two handles. If the
     * database cannot be opened, the exception leaves instance null, and a later call tries again.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public MovieEntityDao getMovieEntityDao() {
        return movieEntityDao;
    }
}
