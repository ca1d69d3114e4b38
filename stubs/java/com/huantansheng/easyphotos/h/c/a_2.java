// Stand-in for the photo picker library's bitmap helper: a snapshot of a view as drawn.
package com.huantansheng.easyphotos.h.c;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class a_2 {
    public static Bitmap c(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
