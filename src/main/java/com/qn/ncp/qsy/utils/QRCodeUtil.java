/*
 * Renders ZXing BitMatrix output as opaque black-and-white ARGB bitmaps. One builder makes a QR
 * code that can carry a centred logo, the other a CODE_128 barcode. Both return null if encoding
 * or drawing throws, so callers must check for null.
 */
package com.qn.ncp.qsy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public final class QRCodeUtil {
    private QRCodeUtil() {
    }

    /** QR code of content; a non-null logo is drawn over the centre (error correction H keeps it readable). */
    public static Bitmap createQRImage(String content, int widthPix, int heightPix, Bitmap logo) {
        try {
            // UTF-8 lets non-ASCII content such as Chinese encode correctly. A margin of 1 keeps
            // the white quiet zone to one module.
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            // The requested pixel sizes go to the encoder, so the bitmap follows the size it
            // produces. toBitmap creates the bitmap mutable, which Canvas needs below.
            Bitmap bmp = toBitmap(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints));
            if (logo != null) {
                // The logo is a square a fifth of the shorter side, centred. Example: 500x500
                // gives 100 px at (200,200). A null source rect scales the whole logo into it.
                int s = Math.min(widthPix, heightPix) / 5;
                int l = (widthPix - s) / 2, t = (heightPix - s) / 2;
                new Canvas(bmp).drawBitmap(logo, null, new Rect(l, t, l + s, t + s), null);
            }
            return bmp;
        } catch (Exception e) {
            return null;
        }
    }

    /** CODE_128 barcode of contents (displayCode is not used: callers show the code in their own view). */
    public static Bitmap creatBarcode(Context ctx, String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
        try {
            // Encoded with no hints, so the library's default character set and margin apply.
            return toBitmap(new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight));
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap toBitmap(BitMatrix m) {
        int w = m.getWidth(), h = m.getHeight();
        // Stored row-major: pixel (x,y) sits at y*w+x. Set bits are black and clear bits white,
        // both fully opaque.
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                px[y * w + x] = m.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.setPixels(px, 0, w, 0, 0, w, h);
        return b;
    }
}
