/*
 * Stand-in for Compressor 1.x (id.zelory.compressor, zetbaitsu/Compressor), which the registry does
 * not serve. Only the members the app calls: Builder(context) with quality, format and destination
 * folder, and compressToFile, which re-encodes the image there (the original file when it cannot
 * be decoded or written).
 */
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Compressor {

    private final Context context;
    private int quality = 80;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private String destinationDirectoryPath;

    private Compressor(Context context) {
        this.context = context;
    }

    public File compressToFile(File file) {
        // Decodes at full size with no downscaling, whereas Compressor 1.x also shrinks the image
        // to a maximum width and height before re-encoding.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return file;
        }
        File dir = destinationDirectoryPath != null ? new File(destinationDirectoryPath) : context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            return file;
        }
        File out = new File(dir, file.getName());
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            bitmap.compress(compressFormat, quality, os);
            return out;
        } catch (IOException e) {
            return file;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static class Builder {
        private final Compressor compressor;

        public Builder(Context context) {
            compressor = new Compressor(context);
        }

        public Builder setQuality(int quality) {
            compressor.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            compressor.compressFormat = compressFormat;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            compressor.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public Compressor build() {
            return compressor;
        }
    }
}
