/*
 * Model for one listed media file: the File, an optional creation time text, a fixed view type for
 * the adapter, and a selection flag that the caller flips.
 */
package com.norletec.projectionscreen.entitys;

import java.io.File;

public class FileEntity {
    /**
     * Final, so an entity never changes its row layout; to change the type, build a new entity.
     */
    private final int viewType;
    public File file;
    public String createTime;
    /**
     * Starts false; nothing here resets it, so the selection lasts until setSelected is called.
     */
    private boolean selected;

    public FileEntity(int viewType, File file) {
        this(viewType, file, null);
    }

    /**
     * The two-argument constructor delegates here with createTime null, so readers of createTime
     * must allow for null.
     */
    public FileEntity(int viewType, File file, String createTime) {
        this.viewType = viewType;
        this.file = file;
        this.createTime = createTime;
    }

    public File getFile() {
        return file;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
