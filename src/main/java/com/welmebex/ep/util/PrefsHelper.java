/*
 * Reads and writes values in named SharedPreferences files: name selects the file and key selects
 * the entry. Strings and booleans are stored directly. Bitmaps are stored as PNG bytes, and
 * objects and lists as Java serialization. Every write calls commit(), and most reads turn a
 * missing entry or a decoding error into a default or null instead of throwing.
 */
package com.welmebex.ep.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences helpers. Objects, lists and bitmaps are stored as Base64 strings.
 */
public class PrefsHelper {
    /**
     * commit() writes synchronously, so the value is on disk when this returns.
     */
    public static void saveString(Context context, String name, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String name, String key) {
        // A missing key gives the empty string.
        String value = "";

        try {
            SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            value = prefs.getString(key, "");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return value;
    }

    public static void saveBitmap(Context context, String name, String key, Bitmap bitmap) {
        ByteArrayOutputStream out = null;

        try {
            SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 80 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
            // Base64.DEFAULT inserts line breaks. getBitmap decodes with the same flag.
            String encoded = new String(Base64.encode(out.toByteArray(), Base64.DEFAULT));
            // Any failure, such as a null bitmap, is caught and logged, and nothing is written.
            editor.putString(key, encoded);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Returns null when the stored bitmap cannot be read.
    public static Bitmap getBitmap(Context context, String name, String key) {
        ByteArrayInputStream in = null;

        try {
            SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // A missing key yields an empty string, which decodes to zero bytes and then to a null
            // bitmap.
            String encoded = prefs.getString(key, "");
            byte[] bytes = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
            in = new ByteArrayInputStream(bytes);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static <T> void saveObject(Context context, T object, String name) {
        // The file name doubles as the key, so getObject(context, name) reads the value back.
        saveObject(context, object, name, name);
    }

    // Stores the object as a Base64-encoded Java serialization.
    public static <T> void saveObject(Context context, T object, String name, String key) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        ObjectOutputStream out = null;

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bytes);
            // The object graph must be Serializable. Otherwise writeObject throws an IOException,
            // which is logged, and nothing is stored.
            out.writeObject(object);
            String encoded = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, encoded);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static <T> T getObject(Context context, String name) {
        return getObject(context, name, name);
    }

    /**
     * Removes every entry in the named file, not just one key.
     */
    public static void clear(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    // Returns null when nothing is stored or the data cannot be deserialized.
    @SuppressWarnings("unchecked")
    public static <T> T getObject(Context context, String name, String key) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        String encoded = prefs.getString(key, "");
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        Object result = null;
        ObjectInputStream in = null;

        try {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
            in = new ObjectInputStream(byteStream);
            result = in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The cast is unchecked, so a stored object of another type fails with ClassCastException
        // only where the caller uses it as T.
        return (T) result;
    }

    /**
     * Unlike the other helpers, encodeList and decodeList use no preferences and pass their
     * exceptions on to the caller.
     */
    public static String encodeList(List list) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(list);
        String encoded = new String(Base64.encode(bytes.toByteArray(), Base64.DEFAULT));
        out.close();
        return encoded;
    }

    public static ArrayList decodeList(String encoded) throws StreamCorruptedException, IOException, ClassNotFoundException {
        byte[] bytes = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
        ObjectInputStream in = new ObjectInputStream(byteStream);
        // The stored list must have been serialized as an ArrayList, or this cast throws
        // ClassCastException.
        ArrayList list = (ArrayList) in.readObject();
        in.close();
        return list;
    }

    public static Boolean getBoolean(Context context, String name, String key) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A missing key reads as true, not false.
        return prefs.getBoolean(key, true);
    }

    public static void saveBoolean(Context context, String name, String key, Boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static ArrayList getList(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Lists are stored under a key equal to the file name, so each file holds one list.
        String encoded = prefs.getString(name, "");

        try {
            return decodeList(encoded);
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void saveList(Context context, String name, List list) {
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        try {
            // If serialization fails, the exception is dropped and the previous value stays in
            // place.
            String encoded = encodeList(list);
            editor.putString(name, encoded);
            editor.commit();
        } catch (IOException e) {
        }
    }
}
