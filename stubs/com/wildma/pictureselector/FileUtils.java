// Stand-in for the picture selector com.wildma.pictureselector: clears the cropped pictures it keeps.
package com.wildma.pictureselector;

import android.content.Context;

import java.io.File;

public class FileUtils {
    public static void deleteAllCacheImage(Context context) {
        File dir = new File(context.getExternalCacheDir(), "crop");
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
