/*
 * Declares read access to keyed configuration values as strings, numbers and booleans, each with a
 * form that takes a fallback for absent keys; the short and long fallbacks are typed int.
 */
package lib.toolkit.base.common.api;

public interface ConfigSource {
    public String getString(String key);

    public int getInt(String key);

    public long getLong(String key);

    public short getShort(String key);

    public String getString(String key, String defaultValue);

    public int getInt(String key, int defaultValue);

    public short getShort(String key, int defaultValue);

    public long getLong(String key, int defaultValue);

    public boolean getBoolean(String key, boolean defaultValue);

    public boolean getBoolean(String key);
}
