/*
 * Replaces the app's area database file with a fresh copy of the bundled asset of the same name,
 * creating the databases directory when it is missing. AreaDbHelper opens that same file name and
 * then adds its history table to the copied contents.
 */
package com.welmebex.ep.database;

import android.annotation.SuppressLint;
import android.content.Context;

import com.welmebex.ep.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AreaDatabaseCopier {

  /**
   * 复制数据库文件到指定目录
   */
  @SuppressLint("SdCardPath")
  public static void copyDatabase(Context context) {
    // 获取app的数据库文件
    File file = context.getDatabasePath(AppConfig.areaDbFileName);
    // 删除原有数据库文件
    file.delete();
    String dbname = file.getPath();
    // Because the file was just deleted, this branch runs unless the delete failed.
    if (!(new File(dbname).exists())) {
      // 判断数据库文件夹是否存在
      File f = file.getParentFile();
      if (!f.exists()) {
        f.mkdirs();
      }
      try {
        InputStream is = context.getAssets().open(AppConfig.areaDbFileName);
        OutputStream os = new FileOutputStream(dbname);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = is.read(buffer)) > 0) {
          os.write(buffer, 0, length);
        }
        os.flush();
        os.close();
        is.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
