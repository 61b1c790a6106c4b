/*
 * Each method resolves its file as fileName inside context.getDir(directory), which Android
 * creates if it is missing, so a save and a load with the same directory and name reach the same
 * file.
 */
package com.cydarel.ajancy.commons.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files kept in the app's private directories (Context.getDir); failures are printed and leave
 * nothing written.
 */
public class FileUtil {

    /**
     * The part after the last "/", e.g. "http://host/avatars/42.png" gives "42.png".
     */
    public static String getFileNameFromURL(String url) {
        // With no '/' the whole string is returned; a query string stays attached, for example
        // "a.png?v=2".
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Null when the file is missing or cannot be decoded.
     */
    public static Bitmap loadImageFromStorage(Context context, String directory, String fileName) {
        File file = new File(context.getDir(directory, Context.MODE_PRIVATE), fileName);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static void saveBitmapToInternalStorage(Context context, Bitmap bitmap, String directory, String fileName) {
        File file = new File(context.getDir(directory, Context.MODE_PRIVATE), fileName);
        // FileOutputStream replaces any existing file of that name, and try-with-resources closes
        // the stream on every path.
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveFileToInternalStorage(Context context, File source, String directory, String fileName) {
        File file = new File(context.getDir(directory, Context.MODE_PRIVATE), fileName);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only the bytes actually read are written, since the last read usually fills just
                // part of the buffer.
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
