package com.welmebex.ep.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the bundled shop_area.sqlite from assets into the app's databases directory.
 */
public class ShopAreaDbCopier {
    public static final String DB_FILE_NAME = "shop_area.sqlite";
    public static final String PACKAGE_NAME = "com.welmebex.ep";
    public static final String DB_FILE_PATH = "data/data/"+ PACKAGE_NAME + "/databases/" + DB_FILE_NAME;
    public static final String DB_DIR_PATH ="data/data/"+ PACKAGE_NAME + "/databases";

    public static String prepareDatabase(Context context) {
        String filePath = "data/data/"+ PACKAGE_NAME + "/databases/" + DB_FILE_NAME;
        System.out.println("filePath:"+filePath);

        File file = new File(filePath);
        // An existing file is always reused, even if the bundled asset has changed.
        if (file.exists()) {
            return filePath;
        }
        File dirPath = new File(DB_DIR_PATH);
        dirPath.mkdir();
        // The asset is read through the class loader under the "assets/" prefix. Only
        // IOException is caught below; both streams are closed either way.
        try (InputStream is = context.getClass().getClassLoader().getResourceAsStream("assets/" + DB_FILE_NAME);
             FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024 * 10];
            int count = 0;
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy is removed, so the next call copies again instead of reusing it.
            file.delete();
        }
        // null means the copy failed with an IOException.
        return null;
    }
}
