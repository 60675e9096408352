/*
 * Turns bitmaps into PNG bytes, either for upload after scaling down to a side limit or as a plain
 * byte array, and saves a bitmap into the public Pictures folder, where the media scanner makes it
 * visible to gallery apps.
 */
package com.qn.ncp.qsy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class FileUtil {
    private static final int MAX_SIDE = 1024;

    private FileUtil() {
    }

    /** Scales the photo down to at most 1024 px on its longer side and encodes it as PNG for upload. */
    public static ByteArrayOutputStream compressupimg(Bitmap bmp) {
        int w = bmp.getWidth(), h = bmp.getHeight(), m = Math.max(w, h);
        // Both sides are scaled by MAX_SIDE/m, multiplying before dividing. Example: 3000x2000
        // gives m=3000, so 1024x682 (2000*1024/3000 truncates 682.67). Smaller photos are encoded
        // as they are.
        Bitmap b = m > MAX_SIDE ? Bitmap.createScaledBitmap(bmp, w * MAX_SIDE / m, h * MAX_SIDE / m, true) : bmp;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and only the scaling shrinks the
        // data.
        b.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos;
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling comes after compress because a recycled bitmap can't be encoded. With true,
        // the caller must not touch bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /** Writes the image into the public Pictures folder and has the media scanner add it to the gallery. */
    public static boolean saveBmp2Gallery(Context ctx, Bitmap bmp, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File f = new File(dir, fileName);
        try {
            // Creates the Pictures folder if it is missing; if it cannot be created, nothing is
            // written.
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            // An existing file with the same name is truncated and overwritten.
            FileOutputStream out = new FileOutputStream(f);
            try {
                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    return false;
                }
            } finally {
                // Closes the stream on success, on a failed compress and on an exception. A
                // failing close lands in the catch below and returns false.
                out.close();
            }
        } catch (Exception e) {
            return false;
        }
        // Scanning runs only after a complete write; it is asynchronous and has no completion
        // callback.
        MediaScannerConnection.scanFile(ctx, new String[]{f.getAbsolutePath()}, new String[]{"image/png"}, null);
        return true;
    }
}
