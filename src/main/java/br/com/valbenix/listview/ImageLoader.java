package br.com.valbenix.listview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images off the UI thread into a cache folder of the context and shows them on the UI
 * thread. List rows are reused, so an image is only set on a view still waiting for its URL.
 */
public class ImageLoader {

    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    private final Map<ImageView, String> imageViews =
            Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final File cacheDir;

    public ImageLoader(Context context) {
        cacheDir = new File(context.getCacheDir(), "imagens");
        cacheDir.mkdirs();
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        imageViews.put(imageView, url);
        executor.execute(new Runnable() {
            public void run() {
                final Bitmap bitmap = getBitmap(url);
                handler.post(new Runnable() {
                    public void run() {
                        if (bitmap != null && url.equals(imageViews.get(imageView))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap getBitmap(String url) {
        File f = new File(cacheDir, String.valueOf(url.hashCode()));
        try {
            if (!f.exists()) {
                try (InputStream is = new URL(url).openStream(); OutputStream os = new FileOutputStream(f)) {
                    Utils.CopyStream(is, os);
                }
            }
            return BitmapFactory.decodeFile(f.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            // A broken download must not stay in the cache as the image.
            f.delete();
            return null;
        }
    }
}
