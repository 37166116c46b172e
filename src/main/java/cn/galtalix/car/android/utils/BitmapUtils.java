/*
 * Static helpers for shrinking, rotating, decoding and releasing bitmaps. compressImageFile reads
 * an image's size, decodes it subsampled, turns it upright through readExifRotation and
 * rotateBitmap, and hands it to compressToFile, which lowers JPEG quality until the data fits a
 * kilobyte limit and then writes it to a file. decodeRawResource decodes a raw resource at
 * RGB_565. The two recycle methods detach bitmaps from ImageViews before recycling them. A
 * recycled bitmap can no longer be drawn, so callers must use only the bitmap that rotateBitmap
 * returns.
 */
package cn.galtalix.car.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class BitmapUtils
{

    /**
     * Opens the file first and returns without writing if it cannot be opened. Otherwise it
     * encodes into memory at quality 50 and re-encodes at lower quality until the size is within
     * maxSizeKb. The size is measured in whole kilobytes, so 1500 bytes counts as 1 KB and passes
     * a limit of 1.
     */
    public static void compressToFile(Bitmap bitmap, File file, int maxSizeKb)
    {
        FileOutputStream fileOutputStream = null;
        try
        {
            fileOutputStream = new FileOutputStream(file);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return;
        }
        // Encoding into memory lets the loop measure each attempt before anything reaches the
        // file.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 50;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > maxSizeKb)
        {
            // Quality drops by ten while above 10 and by one after that. The line below also takes
            // one off a value that has just reached 10, so from 50 the attempts are 40, 30, 20, 9,
            // 8 and so on down to 1.
            quality = quality > 10 ? quality - 10 : quality;
            quality = quality > 10 ? quality : quality - 1;
            // Reaching 0 ends the loop with the quality-1 encoding still in baos, and that
            // encoding is written even if it is over maxSizeKb.
            if (quality == 0)
            {
                break;
            }
            // Clears the previous attempt so that baos holds only the latest encoding.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        try
        {
            // The JPEG data is written out before an ObjectOutputStream adds its stream header to
            // baos, so the file holds only the JPEG.
            baos.writeTo(fileOutputStream);
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.flush();
            oos.close();
            baos.flush();
            baos.close();
            fileOutputStream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Decodes in two passes: the first reads only the dimensions, and the second decodes pixels at
     * a reduced sample size. The upright result is then written by compressToFile and recycled.
     */
    public static void compressImageFile(String path, File file, int maxSizeKb)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // pixels. The flag is cleared again so that the second decode returns a real bitmap.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        int originalWidth = opts.outWidth;
        int originalHeight = opts.outHeight;
        final float maxSize = 1920;
        final float maxSmallSize = 1080;
        int inSampleSize = 1;
        // Landscape and square are scaled against 1080 and portrait against 1920. For example, 4000
        // wide gives inSampleSize 3.
        if (originalWidth >= originalHeight && originalWidth > maxSmallSize)
        {
            inSampleSize = (int)(opts.outWidth / maxSmallSize);
        }
        else if (originalWidth < originalHeight && originalHeight > maxSize)
        {
            // Example of a portrait image: 1500 by 4000 gives 4000 / 1920 = 2.08, which truncates
            // to 2. Android's decoder rounds sample sizes down to a power of two, so the 3 from a
            // 4000-wide image acts as 2.
            inSampleSize = (int)(opts.outHeight / maxSize);
        }
        // Keeps the size at 1 or more when the bounds read fails and leaves outWidth and outHeight
        // at 0 or -1.
        inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
        opts.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);

        // Both branches go through rotateBitmap. The bitmap passed on may therefore be a new
        // rotated copy, in which case the decoded bitmap has already been recycled.
        Bitmap rotateBitmap = (readExifRotation(path) != 0) ? rotateBitmap(bitmap, readExifRotation(path)) : rotateBitmap(bitmap, 0);

        compressToFile(rotateBitmap, file, maxSizeKb);

        // The encoded bytes are already in the file, so the pixels are no longer needed.
        rotateBitmap.recycle();

        System.gc();
    }

    /**
     * Returns null if the resource cannot be opened or decoded. The input stream is closed by
     * try-with-resources either way.
     */
    public static Bitmap decodeRawResource(Context context, int resId)
    {
        Bitmap bitmap = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and has no alpha, so transparent areas of the
        // resource lose their transparency.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        try (InputStream is = context.getResources().openRawResource(resId))
        {
            bitmap = BitmapFactory.decodeStream(is, null, opt);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Clears the view's drawable before recycling its bitmap so that the view never draws a
     * recycled bitmap. A null view or a view with no drawable only triggers the gc request.
     */
    public static void recycleImageView(ImageView mImageView)
    {
        Bitmap bitmap = null;
        try
        {
            if (mImageView != null && mImageView.getDrawable() != null)
            {
                BitmapDrawable bd = (BitmapDrawable)mImageView.getDrawable();
                bitmap = bd.getBitmap();
                mImageView.setImageDrawable(null);
                if (bitmap != null)
                {
                    bitmap.recycle();
                }
            }
        }
        catch (ClassCastException e)
        {
            // A drawable that is not a BitmapDrawable is dropped from the view, and nothing is
            // recycled.
            mImageView.setImageDrawable(null);
            e.printStackTrace();
        }
        finally
        {
            // 回收
            System.gc();
        }
    }


    /**
     * Handles each view in order. Null entries and views whose drawable is not a BitmapDrawable
     * are skipped by the instanceof check and keep their drawable; an empty list only triggers the
     * gc request.
     */
    public static void recycleImageViews(List<ImageView> mImageViews)
    {
        Bitmap bitmap = null;
        try
        {
            if (mImageViews.size() > 0)
            {
                for (int i = 0; i < mImageViews.size(); i++)
                {
                    if (mImageViews.get(i) != null && mImageViews.get(i).getDrawable() instanceof BitmapDrawable)
                    {
                        BitmapDrawable bd = (BitmapDrawable)mImageViews.get(i).getDrawable();
                        bitmap = bd.getBitmap();
                        mImageViews.get(i).setImageDrawable(null);
                        if (bitmap != null)
                        {
                            bitmap.recycle();
                        }
                    }
                }
            }
        }
        catch (ClassCastException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // 回收
            System.gc();
        }
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees: 90, 180 or 270. A missing tag counts as
     * normal. Mirrored orientations, other values and an unreadable file all give 0.
     */
    public static int readExifRotation(String path)
    {
        int degrees = 0;
        try
        {
            ExifInterface exifReader = new ExifInterface(path);
            int attrOrientation = exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (attrOrientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    degrees = 0;
                    break;
                default:
                    break;
            }
        }
        catch (IOException e)
        {
        }
        return degrees;
    }

    /**
     * Returns a copy rotated clockwise by degrees and recycles the input once a new bitmap exists.
     * If memory runs out, the input is returned unrotated and left intact.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees)
    {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        Bitmap rotateBitmap = null;
        try
        {
            // The true argument turns on filtering, which smooths the pixels when the matrix is
            // not a multiple of 90 degrees.
            rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        catch (OutOfMemoryError ex)
        {
            rotateBitmap = null;
        }
        if (rotateBitmap == null)
            rotateBitmap = bitmap;
        // Recycling only when the two differ keeps the bitmap alive in the cases where it is the
        // one being returned.
        if (bitmap != rotateBitmap)
        {
            bitmap.recycle();
        }
        return rotateBitmap;
    }
}
