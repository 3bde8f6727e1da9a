/*
 * Reads and writes a city list and a search history in the SQLite file opened through
 * AreaDbHelper. Every method opens the database, runs one query or upsert, maps rows into UserInfo
 * objects and closes the database in its finally block, so each call gets a fresh connection.
 * Errors are printed and swallowed: the list methods then return whatever rows were collected so
 * far, and findAreaByName returns null.
 */
package com.welmebex.ep.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class AreaDao {
  private AreaDbHelper dbHelper;
  /**
   * Reassigned by every method and closed in that method's finally block; it carries no state
   * between calls.
   */
  private SQLiteDatabase database = null;

  public AreaDao(Context context) {
    dbHelper = new AreaDbHelper(context);
  }

  /**
   * 获取所有区域
   */
  public List<UserInfo> getAreas() {
    List<UserInfo> areaList = new ArrayList<UserInfo>();
    try {
      database = dbHelper.getReadableDatabase();
      String sql = "select * from  area_info";
      Cursor cursor = database.rawQuery(sql, null);
      if (cursor != null) {
        while (cursor.moveToNext()) {
          UserInfo areaInfo = new UserInfo();
          // UserInfo is reused as an area holder: userId takes city_code, userName takes
          // city_name, phone takes province_code and token takes province_name. saveHistoryArea
          // reads the same four getters back in this mapping.
          areaInfo.setUserId(cursor.getString(cursor.getColumnIndex("city_code")));
          areaInfo.setUserName(cursor.getString(cursor.getColumnIndex("city_name")));
          areaInfo.setPhone(cursor.getString(cursor.getColumnIndex("province_code")));
          areaInfo.setToken(cursor.getString(cursor.getColumnIndex("province_name")));

          areaList.add(areaInfo);
        }
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (database != null) {
        database.close();
      }
    }
    return areaList;
  }

  /**
   * 通过areaName查找区域,为空时返回所有
   */
  public List<UserInfo> searchAreas(String areaName) {
    List<UserInfo> areaList = new ArrayList<UserInfo>();
    try {
      database = dbHelper.getReadableDatabase();
      String sql = "SELECT * FROM area_info where city_name like ?";
      // The name is wrapped for a substring match. An empty name gives "%%", which matches every
      // row whose city_name is not null, while a null name becomes the literal pattern "%null%".
      Cursor cursor = database.rawQuery(sql, new String[]{"%" + areaName + "%"});
      if (cursor != null) {
        while (cursor.moveToNext()) {
          UserInfo areaInfo = new UserInfo();
          areaInfo.setUserId(cursor.getString(cursor.getColumnIndex("city_code")));
          areaInfo.setUserName(cursor.getString(cursor.getColumnIndex("city_name")));
          areaInfo.setPhone(cursor.getString(cursor.getColumnIndex("province_code")));
          areaInfo.setToken(cursor.getString(cursor.getColumnIndex("province_name")));

          areaList.add(areaInfo);
        }
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (database != null) {
        database.close();
      }
    }
    return areaList;
  }

  /**
   * 通过areaName查找第一个匹配的区域,没有时返回null
   */
  public UserInfo findAreaByName(String areaName) {
    UserInfo areaInfo = null;
    try {
      database = dbHelper.getReadableDatabase();
      // There is no ORDER BY, so when a partial name matches several cities, the result is
      // whichever row SQLite produces first rather than the closest match.
      String sql = "SELECT  * FROM area_info WHERE city_name LIKE ?";
      Cursor cursor = database.rawQuery(sql, new String[]{"%" + areaName + "%"});

      if (cursor != null) {
        while (cursor.moveToNext()) {
          areaInfo = new UserInfo();
          areaInfo.setUserId(cursor.getString(cursor.getColumnIndex("city_code")));
          areaInfo.setUserName(cursor.getString(cursor.getColumnIndex("city_name")));
          areaInfo.setPhone(cursor.getString(cursor.getColumnIndex("province_code")));
          areaInfo.setToken(cursor.getString(cursor.getColumnIndex("province_name")));
          // Returns on the first row, after closing the cursor; the finally block still closes
          // the database.
          cursor.close();
          return areaInfo;
        }
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (database != null) {
        database.close();
      }
    }
    // Reached when no row matches or when an exception was caught.
    return null;
  }

  /**
   * 获取6条历史纪录
   */
  public List<UserInfo> getHistoryAreas() {
    List<UserInfo> areaList = new ArrayList<UserInfo>();
    try {
      database = dbHelper.getReadableDatabase();
      // Returns at most six rows, newest time first. time holds the millisecond stamp written by
      // saveHistoryArea, so a city saved again moves back to the top.
      String sql = "select * from history_area  ORDER BY  time  DESC limit 6 ";
      Cursor cursor = database.rawQuery(sql, null);

      if (cursor != null) {
        while (cursor.moveToNext()) {
          UserInfo areaInfo = new UserInfo();
          areaInfo.setUserId(cursor.getString(cursor.getColumnIndex("city_code")));
          areaInfo.setUserName(cursor.getString(cursor.getColumnIndex("city_name")));
          areaInfo.setPhone(cursor.getString(cursor.getColumnIndex("province_code")));
          areaInfo.setToken(cursor.getString(cursor.getColumnIndex("province_name")));

          areaList.add(areaInfo);
        }
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (database != null) {
        database.close();
      }
    }
    return areaList;
  }

  /**
   * 保存此次搜索
   */
  public void saveHistoryArea(UserInfo areaInfo) {
    try {
      database = dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();

      values.put("city_name", areaInfo.getUserName());
      values.put("city_code", areaInfo.getUserId());
      values.put("province_code", areaInfo.getPhone());
      values.put("province_name", areaInfo.getToken());
      values.put("time", System.currentTimeMillis());
      // Looks up an existing entry by city_code, the history table's primary key, to choose
      // between update and insert so that each city appears only once.
      Cursor cursor = database.query("history_area", null, "city_code=?",
              new String[]{areaInfo.getUserId()}, null, null, null);
      // For example, saving a city already in history only refreshes its names and time, while a
      // new city adds a row.
      if (cursor != null && cursor.getCount() > 0) {
        database.update("history_area", values, "city_code=?", new String[]{areaInfo.getUserId()});
      } else {
        database.insert("history_area", null, values);
      }
      if (cursor != null) {
        cursor.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (database != null) {
        database.close();
      }
    }
  }
}
