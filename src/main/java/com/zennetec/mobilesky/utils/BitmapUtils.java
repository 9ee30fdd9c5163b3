package com.zennetec.mobilesky.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Utility for manipulating Bitmaps.
 */
public class BitmapUtils
{
    /**
     * Decodes a Bitmap from the specified file path scaling function is applied to determine how
     * much small version of the image is
     *
     * @param path            path of the image file to decode
     * @param requiredSize    the size the scaled image is
     * @param degreesRotation not used
     * @return decoded bitmap
     */
    public static Bitmap decodeSampled(String path, int requiredSize, int degreesRotation)
    {

        // Any failure, including a missing file or unreadable EXIF, is logged and yields null.
        try
        {
            // decode image size
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            int width = options.outWidth;
            int height = options.outHeight;

            // inSampleSize uses the smaller axis ratio so neither side drops below requiredSize;
            // e.g. 4000x3000 with 500 gives 6, which the decoder may round down to 4.
            int scale = Math.max(1, Math.min(width / requiredSize, height / requiredSize));

            // decode and scale with inSampleSize
            options.inJustDecodeBounds = false;
            options.inSampleSize = scale;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);

            // Set orientation of the bitmap
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            Matrix matrix = new Matrix();
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
                default:
                    break;
            }

            // Other non-normal orientations, such as flips, still create a copy, with an identity
            // matrix.
            if (orientation != ExifInterface.ORIENTATION_NORMAL)
            {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
            }

            return bitmap;
        }
        catch (Exception e)
        {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Decodes a Bitmap from the specified file path, accounting for the image's orientation
     *
     * @param path path of the image file to decode
     * @return decoded bitmap
     */
    public static android.graphics.Bitmap decodeOriented(String path)
    {
        // May be null if the file cannot be decoded; rotateBitmap would then throw.
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
        ExifInterface exif;
        try
        {
            exif = new ExifInterface(path);
        }
        catch (IOException e)
        {
            Logger.error(e);
            return bitmap;
        }
        // With no orientation tag the value is 0, and the bitmap is returned unrotated.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        switch (orientation)
        {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateBitmap(bitmap, 90);

            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateBitmap(bitmap, 180);

            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateBitmap(bitmap, 270);
        }

        return bitmap;
    }


    /**
     * Re-encodes a JPEG file in place with its orientation applied, then writes the saved
     * EXIF data back to it.
     *
     * @param input the JPEG file
     * @return the same file, rewritten
     */
    public static File rewriteJpeg(File input) throws IOException
    {
        // EXIF is read before the file is overwritten, because the rewrite discards it.
        ExifInterface oldExif = new ExifInterface(input.getAbsolutePath());
        android.graphics.Bitmap newImage = decodeOriented(input.getAbsolutePath());
        try (FileOutputStream output = new FileOutputStream(input))
        {
            // Re-encoding at quality 75 is lossy and shrinks the file.
            newImage.compress(android.graphics.Bitmap.CompressFormat.JPEG, 75, output);
        }
        // Copying back the old EXIF may restore the rotation tag on pixels that are already
        // rotated.
        ExifCopierKt.copyExifAttributes(oldExif, input);
        return input;
    }

    /**
     * Size limit for image
     */
    private static final float ONE_MB = 1E6F;
    private static final float MAX_SIZE = 12.0F;

    /**
     * Resize a Bitmap if necessary.
     *
     * @param image the image to resize
     * @return the resized image
     */
    public static android.graphics.Bitmap scaleBitmap(android.graphics.Bitmap image, float maxAspectRatio)
    {
        int width = image.getWidth();
        int height = image.getHeight();
        // Estimates pixel count in millions, assuming 4 bytes per pixel.
        float size = image.getAllocationByteCount() / 4.f / ONE_MB;
        if (size > MAX_SIZE)
        {
            // The square root scales each side so area drops to MAX_SIZE; e.g. 48 Mpx gives
            // sqrt(12/48) = 0.5 per side.
            float power = (float) Math.sqrt(MAX_SIZE / size);
            width = (int) (power * width);
            height = (int) (power * height);
        }
        // aspect ratio of the original image
        float aspectRatio = image.getWidth() / (float) image.getHeight();
        // Compares the original ratio but adjusts the possibly reduced sides, so the output
        // matches maxAspectRatio exactly, cropping by stretching instead of cutting.
        if (aspectRatio > maxAspectRatio)
        {
            width = (int) (maxAspectRatio * height);
        }
        else
        {
            height = (int) (width / maxAspectRatio);
        }
        return android.graphics.Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Rotates the Bitmap by the specified number of degrees
     *
     * @param source  the original Bitmap
     * @param degrees the number of degrees to rotate the image
     * @return a newly created Bitmap reflecting the rotation of the original
     */
    public static android.graphics.Bitmap rotateBitmap(android.graphics.Bitmap source, float degrees)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Creates a new bitmap; the source is left unchanged.
        return android.graphics.Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
