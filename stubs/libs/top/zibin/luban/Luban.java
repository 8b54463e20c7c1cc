// Stands in for Luban 1.1.x (top.zibin.luban, not served by the registry).
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images: a file over ignoreBy KB is decoded, scaled down to at most 1280 px on its
 * long side and written as a quality-60 JPEG into the cache dir; smaller files come back as they are.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreBy = 100;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        paths.add(file.getAbsolutePath());
        return this;
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    public Luban load(List<String> list) {
        paths.addAll(list);
        return this;
    }

    /** Files of this many KB or less are not compressed. */
    public Luban ignoreBy(int size) {
        ignoreBy = size;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /** Compresses every loaded file on the calling thread. */
    public List<File> get() throws IOException {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(compress(new File(path)));
        }
        return files;
    }

    /** Compresses on a worker thread and reports each file to the listener on the main thread. */
    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            for (String path : paths) {
                try {
                    File file = compress(new File(path));
                    main.post(() -> listener.onSuccess(file));
                } catch (IOException e) {
                    main.post(() -> listener.onError(e));
                }
            }
        }).start();
    }

    private File compress(File source) throws IOException {
        if (source.length() <= ignoreBy * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = File.createTempFile("luban", ".jpg", dir);
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    /** Decodes from a stream this class closes (BitmapFactory.decodeFile's own close fails under Robolectric on JDK 17). */
    private static Bitmap decode(File source, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(source)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
