/*
 * Serves ConfigSource lookups from a Properties table that is filled once, at construction, from
 * an asset the subclass names through getAssetName() and reaches through getContext(). The numeric
 * and boolean getters fetch the stored text, substitute the default rendered as a string when the
 * key is absent, and then parse it. The one-argument forms use 0 or false as that default.
 */
package lib.toolkit.base.common.config;

import android.content.Context;

import lib.toolkit.base.common.api.ConfigSource;
import app.logging.Logs;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public abstract class BaseConfig implements ConfigSource {
    private final Properties properties = new Properties();

    protected BaseConfig() {
        super();
        // This runs inside the base constructor, so both abstract methods are called before any
        // subclass constructor body or field initializer runs; they must not rely on subclass
        // fields.
        loadProperties();
    }

    // Reads the properties from the asset named by getAssetName(); a missing asset is only logged.
    private void loadProperties() {
        Context context = getContext();
        InputStream io = null;
        try {
            io = context.getAssets().open(getAssetName());
            // No exception escapes a failed open or load, so any key that was not loaded returns
            // its default afterwards.
            properties.load(io);
        } catch (IOException e) {
            Logs.info(BaseConfig.class, e, "Cannot open: %s",
                    getAssetName());
        } finally {
            try {
                if (io != null) {
                    io.close();
                }
            } catch (IOException e) {

            }
        }
    }

    @Override
    public String getString(String key) {
        return properties.getProperty(key);
    }

    @Override
    public int getInt(String key) {
        return getInt(key, 0);
    }

    @Override
    public long getLong(String key) {
        return getLong(key, 0);
    }

    @Override
    public short getShort(String key) {
        return getShort(key, 0);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        // The default applies only when the key is absent. A stored value that is not a valid int,
        // such as "12a", makes parseInt throw NumberFormatException. Example: with the key missing
        // and a default of 5, the text "5" parses to 5.
        return Integer.parseInt(properties.getProperty(key,
                Integer.toString(defaultValue)));
    }

    @Override
    public long getLong(String key, int defaultValue) {
        // Because the default parameter is an int, a fallback outside the int range cannot be
        // expressed, although stored values can be any long.
        return Long.parseLong(properties.getProperty(key,
                Integer.toString(defaultValue)));
    }

    @Override
    public short getShort(String key, int defaultValue) {
        // parseShort throws for text outside -32768..32767, and that includes an out-of-range int
        // default such as 40000.
        return Short.parseShort(properties.getProperty(key,
                Integer.toString(defaultValue)));
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return Boolean.parseBoolean(properties.getProperty(key,
                Boolean.toString(defaultValue)));
    }

    @Override
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    protected abstract Context getContext();

    protected abstract String getAssetName();

}
