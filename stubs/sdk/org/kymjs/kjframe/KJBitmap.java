// Stand-in for KJFrame's KJBitmap: loads an image URL (http/https, file:// or a file path) off the
// main thread and sets it on the view on the main thread; when the URL is empty or the load fails,
// the view gets the error drawable instead.
package org.kymjs.kjframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

public class KJBitmap {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * This stub starts a new thread and decodes the image again on every call, keeping no memory
     * or disk cache of bitmaps, unlike KJFrame's KJBitmap, which caches loaded images.
     */
    public void displayWithErrorBitmap(final View view, final String imageUrl, final int errorResId) {
        if (view == null) {
            return;
        }
        if (imageUrl == null || imageUrl.trim().isEmpty()) {
            show(view, null, errorResId);
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = imageUrl.startsWith("http://") || imageUrl.startsWith("https://")
                            || imageUrl.startsWith("file:")
                            ? new URL(imageUrl).openStream() : new FileInputStream(imageUrl);
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    Log.w("KJBitmap", "cannot load " + imageUrl, e);
                }
                final Bitmap loaded = bitmap;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        show(view, loaded, errorResId);
                    }
                });
            }
        }, "KJBitmap");
        thread.setDaemon(true);
        thread.start();
    }

    private static void show(View view, Bitmap bitmap, int errorResId) {
        if (view instanceof ImageView) {
            if (bitmap != null) {
                ((ImageView) view).setImageBitmap(bitmap);
            } else {
                ((ImageView) view).setImageResource(errorResId);
            }
        } else if (bitmap != null) {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        } else {
            view.setBackgroundResource(errorResId);
        }
    }
}
