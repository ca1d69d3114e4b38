/*
 * Options dialog for one media file path, with cast, rename and delete actions. Each action first
 * dismisses this dialog, and only then carries out its work and reports to OnOptionListener.
 * Rename and delete change the file on disk and also update or remove its MediaStore video row,
 * found by path.
 */
package com.norletec.projectionscreen.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;

import com.blankj.utilcode.util.FileUtils;
import com.norletec.projectionscreen.R;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;

import java.io.File;

public class FileOptionsDialog extends Dialog {
    /**
     * Selects MediaStore rows whose DATA column equals the path given as the single argument.
     */
    private static final String WHERE = MediaStore.Video.Media.DATA + " = ?";
    private final String path;
    private final OnOptionListener listener;

    public FileOptionsDialog(Context context, String path, OnOptionListener listener) {
        super(context);
        this.path = path;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vbps_dialog_file_options);
        findViewById(R.id.tv_screen).setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so the listener can open its own screen
            // or dialog on top without this one staying.
            dismiss();
            listener.onScreen();
        });
        findViewById(R.id.tv_rename).setOnClickListener(v -> {
            dismiss();
            EditText editText = new EditText(getContext());
            new AlertDialog.Builder(getContext()).setTitle("重命名").setView(editText).setPositiveButton("确定", (d, which) -> {
                String name = editText.getText().toString().trim();
                // The AlertDialog closes on any button press, so after this toast the user has to
                // open rename again.
                if (name.isEmpty()) {
                    ToastUtils.showToast("名称不能为空");
                    return;
                }
                String ext = FileUtils.getFileExtension(path);
                // Keeps the old extension: for the path a/b/clip.mp4 and the input trip, the new
                // file is a/b/trip.mp4; a file with no extension takes the name as typed.
                File newFile = new File(new File(path).getParent(), ext.isEmpty() ? name : name + "." + ext);
                // If the rename fails, for example because the target already exists, nothing else
                // happens and the listener is not called.
                if (new File(path).renameTo(newFile)) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.DATA, newFile.getPath());
                    // Points the media index row at the new path, so later MediaStore queries find
                    // the file under its new name.
                    getContext().getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, WHERE, new String[]{path});
                    // Passes the full new path, but only the typed name without its extension.
                    listener.onRename(newFile.getPath(), name);
                }
            }).setNegativeButton("取消", null).show();
        });
        findViewById(R.id.tv_delete).setOnClickListener(v -> {
            dismiss();
            ConfirmDialog.show(getContext(), "删除", "确定删除吗？", new ConfirmDialog.Callback() {
                @Override
                public void confirm() {
                    // Runs only after the confirm dialog. The file, its MediaStore row and the
                    // listener are handled in that order, and the listener is told whatever delete
                    // returns.
                    new File(path).delete();
                    getContext().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, WHERE, new String[]{path});
                    listener.onDelete(path);
                }

                @Override
                public void cancel() {
                }
            });
        });
    }

    public interface OnOptionListener {
        void onScreen();

        void onRename(String path, String name);

        void onDelete(String path);
    }
}
