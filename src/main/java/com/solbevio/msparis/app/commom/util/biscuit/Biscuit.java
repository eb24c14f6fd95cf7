/*
 * Compresses a batch of image files on a background AsyncTask and hands a CompressResult to the
 * listener on the main thread. The Builder sets fields on one shared instance before build returns
 * it. asyncCompress snapshots the current path list. compress then decides per file whether to
 * reuse it as is, re-encode it as JPEG into the target directory, or report it as failed.
 */
package com.solbevio.msparis.app.commom.util.biscuit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传前压缩图片：小于 ignoreLessThan（KB）的原样使用，其余按 quality 重新存成 JPEG 放到 targetDir，
 * 在后台线程做，做完在主线程回调 listener。
 * 用法：Biscuit.with(activity).path(list).loggingEnabled(..).quality(..).listener(..).targetDir(..).ignoreLessThan(..).build()，
 * 再 asyncCompress()；同一个对象再压一批时先 addPaths。
 */
public class Biscuit {

    private final List<String> paths = new ArrayList<>();
    /**
     * JPEG quality passed to Bitmap.compress, on a 0 to 100 scale. It stays 60 unless the builder
     * sets another value.
     */
    private int quality = 60;
    private String targetDir;
    /**
     * Size threshold in KB. At 0 every existing file is re-encoded, because no length is below
     * zero.
     */
    private long ignoreLessThan;
    private OnCompressCompletedListener listener;

    private Biscuit() {
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    public void addPaths(ArrayList<String> newPaths) {
        // Replaces rather than appends, so the next asyncCompress handles only the new batch. Null
        // leaves the list empty.
        paths.clear();
        if (newPaths != null) {
            paths.addAll(newPaths);
        }
    }

    public void asyncCompress() {
        // Copies the list so that an addPaths call during the background run cannot change the
        // batch being processed.
        final List<String> batch = new ArrayList<>(paths);
        new AsyncTask<Void, Void, CompressResult>() {
            @Override
            protected CompressResult doInBackground(Void... voids) {
                CompressResult result = new CompressResult();
                for (String path : batch) {
                    String out = compress(path);
                    if (out != null) {
                        result.mSuccessPaths.add(out);
                    } else {
                        // Failures record the original path and successes the new or reused path,
                        // so the two lists together hold one entry per input.
                        result.mExceptionPaths.add(path);
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(CompressResult result) {
                // onPostExecute runs on the main thread. With no listener set, the result is
                // dropped.
                if (listener != null) {
                    listener.onCompressCompleted(result);
                }
            }
        }.execute();
    }

    private String compress(String path) {
        File in = new File(path);
        if (!in.exists()) {
            return null;
        }
        // Example: with ignoreLessThan at 100, files under 102400 bytes are returned unchanged,
        // and that same path goes into the success list.
        if (in.length() < ignoreLessThan * 1024) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        // Prefixing the current time keeps repeated runs from overwriting each other, so a.png
        // becomes millis_a.png.jpg. Without a targetDir the output goes next to the source.
        File out = new File(targetDir != null ? targetDir : in.getParent(), System.currentTimeMillis() + "_" + in.getName() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static class Builder {
        private final Biscuit biscuit = new Biscuit();

        public Builder path(List<String> paths) {
            if (paths != null) {
                biscuit.paths.addAll(paths);
            }
            return this;
        }

        public Builder loggingEnabled(boolean enabled) {
            return this;
        }

        public Builder quality(int quality) {
            biscuit.quality = quality;
            return this;
        }

        public Builder listener(OnCompressCompletedListener listener) {
            biscuit.listener = listener;
            return this;
        }

        public Builder targetDir(String dir) {
            biscuit.targetDir = dir;
            return this;
        }

        public Builder ignoreLessThan(long kb) {
            biscuit.ignoreLessThan = kb;
            return this;
        }

        public Biscuit build() {
            return biscuit;
        }
    }
}
