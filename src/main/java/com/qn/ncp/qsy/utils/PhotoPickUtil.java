/*
 * Gets a bitmap from the gallery or the camera for an activity and hands it to a listener. The
 * doPickPhotoAction methods store the crop settings and start the picker with a private request
 * code. The activity must pass its onActivityResult to pickResult on the same instance, because
 * crop, outX, outY and cameraUri live in its fields. pickResult chooses the uri by request code,
 * decodes a sampled-down bitmap, falls back to a "data" bitmap extra, optionally crops, and calls
 * photoPicked.
 */
package com.qn.ncp.qsy.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * Picks a photo from the gallery (doPickPhotoAction2) or, after asking, from the camera or the gallery
 * (doPickPhotoAction3). With crop the photo is centre-cropped to outX:outY and scaled to outX x outY.
 * The activity forwards onActivityResult to pickResult; the listener gets the source uri and the bitmap.
 */
public class PhotoPickUtil {
    /**
     * path is the source uri as text. It is null when the bitmap came only from the intent's
     * "data" extra.
     */
    public interface OnPhotoPickedlistener {
        void photoPicked(String path, Bitmap bmp);
    }

    /**
     * pickResult ignores any other request code, so the activity's own codes must not collide with
     * these two.
     */
    private static final int REQ_GALLERY = 3021;
    private static final int REQ_CAMERA = 3023;
    private final Activity act;
    private final OnPhotoPickedlistener listener;
    private boolean crop;
    private int outX, outY;
    /**
     * Written by takePhoto before the camera starts and read back when the camera result comes in.
     */
    private Uri cameraUri;

    public PhotoPickUtil(Activity act, OnPhotoPickedlistener l) {
        this.act = act;
        this.listener = l;
    }

    public void doPickPhotoAction2(boolean crop, int outX, int outY) {
        setOut(crop, outX, outY);
        pickFromGallery();
    }

    public void doPickPhotoAction3(boolean crop, int outX, int outY) {
        setOut(crop, outX, outY);
        // Item 0 opens the camera and item 1 the gallery. Cancel just dismisses, with no result
        // and no callback.
        new AlertDialog.Builder(act).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    takePhoto();
                } else {
                    pickFromGallery();
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    public void pickResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick ends here, and the listener is never called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri uri;
        // A gallery result needs the returned intent's data uri. The camera instead uses the uri
        // it was told to write to, since its result may carry no data.
        if (requestCode == REQ_GALLERY && data != null) {
            uri = data.getData();
        } else if (requestCode == REQ_CAMERA) {
            uri = cameraUri;
        } else {
            return;
        }
        Bitmap bmp = uri == null ? null : load(uri);
        // Used when there is no uri or decoding failed: the camera's small "data" bitmap extra, if
        // it has one.
        if (bmp == null && data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            bmp = (Bitmap) data.getExtras().get("data");
        }
        if (bmp != null) {
            // Cropping applies only when setOut enabled it.
            listener.photoPicked(uri == null ? null : uri.toString(), crop ? crop(bmp) : bmp);
        }
    }

    private void setOut(boolean crop, int outX, int outY) {
        // Crop is turned on only with both sizes positive, because crop() divides by outX and
        // outY.
        this.crop = crop && outX > 0 && outY > 0;
        this.outX = outX;
        this.outY = outY;
    }

    private void pickFromGallery() {
        Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        it.setType("image/*");
        act.startActivityForResult(it, REQ_GALLERY);
    }

    private void takePhoto() {
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // Inserts an empty MediaStore image row so the camera has a uri to write the full
            // photo to. If that fails, the camera is started without EXTRA_OUTPUT.
            cameraUri = act.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } catch (Exception e) {
            cameraUri = null;
        }
        if (cameraUri != null) {
            it.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        }
        act.startActivityForResult(it, REQ_CAMERA);
    }

    /** Decodes the image, sampled down so it stays near twice the wanted size. */
    private Bitmap load(Uri uri) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            o.inJustDecodeBounds = true;
            decode(uri, o);
            // The target is at least 1024 px. Example: out 300x200 gives max(300,512)*2 = 1024.
            int want = Math.max(Math.max(outX, outY), 512) * 2;
            o.inSampleSize = 1;
            // Halves while a further halving would still stay at or above want. Example: a 4000 px
            // side with want 1024 gives 4000/2=2000, so the sample becomes 2; then 4000/4=1000 is
            // below 1024, so it stops at 2 and decodes about 2000 px.
            while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= want) {
                o.inSampleSize *= 2;
            }
            // The second decode reopens the uri, because the stream from the first pass is already
            // consumed and closed.
            o.inJustDecodeBounds = false;
            return decode(uri, o);
        } catch (Exception e) {
            // Any failure returns null, which lets pickResult try the "data" extra instead.
            return null;
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options o) throws Exception {
        InputStream in = act.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, o);
        } finally {
            in.close();
        }
    }

    private Bitmap crop(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight(), cw = w, ch = h;
        // Long cross-multiplication compares the aspect ratios w/h and outX/outY without int
        // overflow. Example: 4000x3000 to 100x100 makes the source wider, so cw=3000 and the crop
        // starts at x=500.
        if ((long) w * outY > (long) h * outX) {
            cw = h * outX / outY;
        } else {
            ch = w * outY / outX;
        }
        // Centres the crop. The max(…,1) keeps both sizes at least 1 px for extreme ratios.
        Bitmap c = Bitmap.createBitmap(b, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
        return Bitmap.createScaledBitmap(c, outX, outY, true);
    }
}
