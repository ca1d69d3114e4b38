/*
 * Binds one audio row: inflate builds it from the vbps_item_media_audio layout, and setFileEntity
 * fills in the file name.
 */
package com.norletec.projectionscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norletec.projectionscreen.R;
import com.norletec.projectionscreen.entitys.FileEntity;

public class VbpsItemMediaAudioBinding extends ViewDataBinding {
    public TextView tvFileName;
    public TextView tvMediaTime;

    public VbpsItemMediaAudioBinding(View root) {
        super(root);
    }

    /**
     * Passes this class and its layout to the base inflate; callers inside a RecyclerView adapter
     * pass false for attachToParent, because RecyclerView attaches rows itself.
     */
    public static VbpsItemMediaAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, R.layout.vbps_item_media_audio, parent, attachToParent, VbpsItemMediaAudioBinding.class);
    }

    /**
     * Shows the file name with its extension. tvMediaTime is left alone, and a FileEntity whose
     * file is null throws here.
     */
    public void setFileEntity(FileEntity fileEntity) {
        tvFileName.setText(fileEntity.getFile().getName());
    }
}
