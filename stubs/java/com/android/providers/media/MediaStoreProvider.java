// Stand-in for the host's media store (Robolectric has none): content://media/external/{images,video,audio}/media
// lists the shared Pictures+DCIM, Movies and Music folders on each query; inserts, updates and deletes act on _data.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    private final Map<Long, String> inserted = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The platform media store answers from its own database, but this stub ignores projection,
     * selection and selectionArgs and rescans only these folders on every query. A row inserted
     * for a file that lies elsewhere never comes back.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String kind = uri.getPathSegments().get(1);
        String[] folders;
        String extensions;
        if (kind.equals("images")) {
            folders = new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM};
            extensions = "jpg|jpeg|png|gif|webp|bmp";
        } else if (kind.equals("video")) {
            folders = new String[]{Environment.DIRECTORY_MOVIES};
            extensions = "mp4|3gp|mkv|webm|avi|mov";
        } else {
            folders = new String[]{Environment.DIRECTORY_MUSIC};
            extensions = "mp3|m4a|aac|amr|wav|ogg|flac";
        }
        List<File> files = new ArrayList<>();
        for (String folder : folders) {
            collect(Environment.getExternalStoragePublicDirectory(folder), "(?i).*\\.(" + extensions + ")", files);
        }
        Comparator<File> byDate = Comparator.comparingLong(File::lastModified);
        // Any sort order ending in desc puts the newest file first, whatever column it names. The
        // platform store sorts by the named column.
        files.sort(sortOrder != null && sortOrder.toLowerCase().endsWith("desc") ? byDate.reversed() : byDate);
        // Only these three columns come back, with no _id column like the one in the platform's
        // media tables.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "date_added", "date_modified"});
        for (File file : files) {
            long seconds = file.lastModified() / 1000;
            cursor.addRow(new Object[]{file.getAbsolutePath(), seconds, seconds});
        }
        return cursor;
    }

    private static void collect(File dir, String pattern, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, pattern, out);
            } else if (child.getName().matches(pattern)) {
                out.add(child);
            }
        }
    }

    /** The row's path: from an inserted row's Uri, else the first selection argument ("_data=?"). */
    private String path(Uri uri, String[] selectionArgs) {
        String id = uri.getLastPathSegment();
        if (id.matches("\\d+")) {
            return inserted.get(Long.parseLong(id));
        }
        return selectionArgs == null ? null : selectionArgs[0];
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = inserted.size() + 1;
        inserted.put(id, values.getAsString("_data"));
        return ContentUris.withAppendedId(uri, id);
    }

    /** A changed _data renames the file when the caller has not. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String path = path(uri, selectionArgs);
        String newPath = values.getAsString("_data");
        if (path == null || newPath == null) {
            return 0;
        }
        File file = new File(path);
        if (file.exists() && !new File(newPath).exists()) {
            file.renameTo(new File(newPath));
        }
        if (uri.getLastPathSegment().matches("\\d+")) {
            inserted.put(Long.parseLong(uri.getLastPathSegment()), newPath);
        }
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String path = path(uri, selectionArgs);
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
