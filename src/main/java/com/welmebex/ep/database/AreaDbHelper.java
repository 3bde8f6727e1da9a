/*
 * Opens the area database file under version 1 and makes sure the history_area table exists in it,
 * whatever the file's origin.
 */
package com.welmebex.ep.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welmebex.ep.config.AppConfig;

public class AreaDbHelper extends SQLiteOpenHelper {
  private static final String dbName = "shop_area.sqlite";
  private static final int dbVersion = 1;

  public AreaDbHelper(Context context) {
    super(context, AppConfig.areaDbFileName , null, dbVersion);
    // 确保历史记录表存在
    SQLiteDatabase db = getWritableDatabase();
    // Calling onCreate directly covers a file that already carries version 1, for which
    // SQLiteOpenHelper would not call onCreate itself. The "if not exists" clause makes the repeat
    // harmless.
    onCreate(db);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    String add_history_table = "create table if not exists history_area (" +
            " time Long, city_code text primary key,city_name text,province_code text,province_name text)";
    db.execSQL(add_history_table);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
