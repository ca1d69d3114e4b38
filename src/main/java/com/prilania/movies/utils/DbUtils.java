/*
 * Copies the bundled movies.db asset to the path Android gives for a database of that name,
 * turning a false result from the write into an IOException.
 */
package com.prilania.movies.utils;

import android.content.Context;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.IOException;

public class DbUtils {

    public static final String DB_NAME = "movies.db";

    /** Copies the bundled database from assets into the app's database folder. */
    public static void copyDBFile(Context context) throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        // Opening the asset already throws IOException if it is absent, and a false return from
        // writeFileFromIS is turned into an IOException as well.
        if (!FileIOUtils.writeFileFromIS(file, context.getAssets().open(DB_NAME))) {
            throw new IOException("cannot copy " + DB_NAME);
        }
    }
}
