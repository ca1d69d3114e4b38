/*
 * Reads the device's audio, picture or video entries from MediaStore external content, newest
 * modification first, and publishes them as FileEntity lists through localFiles. localType holds
 * the chosen type code; the activity observes it, calls the matching init method, and separately
 * observes localFiles. Each init method queries synchronously on the calling thread and publishes
 * with setValue, so it must be called on the main thread.
 */
package com.norletec.projectionscreen.ui.mime.screen;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norletec.projectionscreen.entitys.FileEntity;
import com.norletec.projectionscreen.ui.adapter.FileRecycleAdapter;
import com.viterbi.common.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalScreenViewModel extends AndroidViewModel {
    /**
     * Written by the activity. LiveData notifies observers even when the same value is set again,
     * which the activity relies on to reload the list.
     */
    MutableLiveData<Integer> localType = new MutableLiveData<>();
    /**
     * Holds the whole list from the latest load; each load replaces it rather than appending.
     */
    MutableLiveData<List<FileEntity>> localFiles = new MutableLiveData<>();

    public LocalScreenViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds one audio entity per media-store row whose DATA path still exists on disk, carrying
     * the DATE_ADDED value as a string. For example, 3 rows where one file has been deleted
     * publish a list of 2 entities.
     */
    public void initAudioData(){
        ContentResolver contentResolver = getApplication().getContentResolver();
        Cursor dirCursor = contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                MediaStore.Audio.Media.DATE_MODIFIED + " desc");
        String path, dateStatus;
        List<FileEntity> fileEntities = new ArrayList<>();
        while (dirCursor.moveToNext()) {
            path = dirCursor.getString(dirCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            dateStatus = dirCursor.getString(dirCursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));
            File file = new File(path);
            // The media store can keep rows for files that are already gone; these rows are
            // skipped so that no entity points at a missing file.
            if (!file.exists()) {
                continue;
            }
            fileEntities.add(new FileEntity(FileRecycleAdapter.VIEWTYPE_AUDIO, file,dateStatus));
            LogUtil.d("initLocalData: " + path);
        }
        // The cursor is closed before publishing, so it stays open only during the loop.
        dirCursor.close();
        localFiles.setValue(fileEntities);
    }

    /**
     * Same flow as the audio load, but picture entities get no date string. The path comes from
     * the shared DATA column, which is the same column the audio and video loads read.
     */
    public void initPictureData(){
        ContentResolver contentResolver = getApplication().getContentResolver();
        Cursor dirCursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        String path;
        List<FileEntity> fileEntities = new ArrayList<>();
        while (dirCursor.moveToNext()) {
            path = dirCursor.getString(dirCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }
            fileEntities.add(new FileEntity(FileRecycleAdapter.VIEWTYPE_PICTURE, file));
            LogUtil.d("initLocalData: " + path);
        }
        dirCursor.close();
        localFiles.setValue(fileEntities);
    }

    /**
     * Same flow as the audio load against the video collection, tagging each entity as video and
     * keeping its DATE_ADDED string.
     */
    public void initVideoData(){
        ContentResolver contentResolver = getApplication().getContentResolver();
        Cursor dirCursor = contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                MediaStore.Video.Media.DATE_MODIFIED + " desc");
        String path, dateStatus;
        List<FileEntity> fileEntities = new ArrayList<>();
        while (dirCursor.moveToNext()) {
            path = dirCursor.getString(dirCursor.getColumnIndex(MediaStore.Video.Media.DATA));
            dateStatus = dirCursor.getString(dirCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }
            fileEntities.add(new FileEntity(FileRecycleAdapter.VIEWTYPE_VIDEO, file,dateStatus));
            LogUtil.d("initLocalData: " + path);
        }
        dirCursor.close();
        localFiles.setValue(fileEntities);
    }
}
