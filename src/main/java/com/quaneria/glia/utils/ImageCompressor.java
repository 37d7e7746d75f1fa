/*
 * Shrinks an image file so it fits inside 1280x1280, applies its EXIF rotation, and saves it as a
 * JPEG, returning the new file's path. A bounds-only decode reads the original size, the target
 * size is fitted to it, calculateInSampleSize picks a subsampling factor, the subsampled bitmap is
 * drawn scaled onto a fresh canvas, rotated, then written to a path from getFilename. Failures in
 * each step are caught and dropped, so the method returns the path in every case.
 */
package com.quaneria.glia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class ImageCompressor {
    private static final float maxHeight = 1280.0f;
    private static final float maxWidth = 1280.0f;

    public static String compress(String imgPath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels.
        opt.inJustDecodeBounds = true;
        Bitmap scaledBitmap = null;
        Bitmap bmp = BitmapFactory.decodeFile(imgPath, opt);
        int actualHeight = opt.outHeight;
        int actualWidth = opt.outWidth;
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;
        // Fit the image into 1280x1280 while keeping its aspect ratio
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                // Portrait case, for example a 3000x4000 photo: ratio 0.75 is below 1, so width
                // becomes (1280/4000)*3000 = 960 and height 1280.
                actualWidth = (int) ((maxHeight / actualHeight) * actualWidth);
                actualHeight = 1280;
            } else if (imgRatio > maxRatio) {
                // Landscape case, for example 4000x3000: height becomes (1280/4000)*3000 = 960 and
                // width 1280.
                actualHeight = (int) ((maxWidth / actualWidth) * actualHeight);
                actualWidth = 1280;
            } else {
                actualHeight = 1280;
                actualWidth = 1280;
            }
        }
        opt.inSampleSize = calculateInSampleSize(opt, actualWidth, actualHeight);
        opt.inJustDecodeBounds = false;
        opt.inDither = false;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // Gives the decoder a 16 KB scratch buffer.
        opt.inTempStorage = new byte[16384];
        try {
            bmp = BitmapFactory.decodeFile(imgPath, opt);
        } catch (Exception e) {
        }
        try {
            // RGB_565 uses two bytes per pixel and no alpha, so a 1280x1280 target costs 3,276,800
            // bytes.
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
        } catch (Exception e) {
        }
        // After the real decode, outWidth and outHeight describe the subsampled bitmap, so these
        // ratios stretch it to exactly the target size.
        float ratioX = actualWidth / (float) opt.outWidth;
        float ratioY = actualHeight / (float) opt.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;
        Matrix scaleMatrix = new Matrix();
        // Scaling about the centre, with the bitmap drawn centred on the same point, makes the
        // decoded image fill the target canvas.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
        if (scaledBitmap != null) {
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            // FILTER_BITMAP_FLAG smooths pixels while scaling.
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        if (bmp != null) {
            bmp.recycle();
        }
        try {
            // A missing tag reads as ORIENTATION_UNDEFINED, and mirrored values are left as they
            // are.
            int orientation = new ExifInterface(imgPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270.0f);
            }
            if (scaledBitmap != null) {
                // For 90 and 270 degrees, the returned bitmap has width and height swapped.
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            }
        } catch (Exception e) {
        }
        String filename = getFilename();
        try {
            FileOutputStream out = new FileOutputStream(filename);
            if (scaledBitmap != null) {
                // JPEG quality 80 trades some detail for a smaller file.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            out.close();
        } catch (Exception e) {
        }
        return filename;
    }

    /**
     * Starts from the smaller of the rounded height and width ratios, then raises the factor until
     * the sampled pixel count is at most twice the target's. Example: 4000x3000 into 1280x960
     * gives ratios 3 and 3, and 12,000,000/9 is about 1,333,333, under the cap of 2,457,600, so it
     * returns 3.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // An image already within the target keeps factor 1, and its pixel count never exceeds the
        // cap.
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / reqHeight);
            int widthRatio = Math.round((float) width / reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        float totalPixels = width * height;
        float totalReqPixelsCap = reqWidth * reqHeight * 2;
        while (true) {
            if (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            } else {
                return inSampleSize;
            }
        }
    }

    private static String getFilename() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MYM");
        try {
            if (!file.exists() && !file.mkdirs()) {
                Log.d("Error", "Unable to create directory");
            }
        } catch (Exception e) {
        }
        // Millisecond timestamps make names distinct across calls made at different times.
        return file.getAbsolutePath() + "/IMG_" + System.currentTimeMillis() + ".jpg";
    }
}
