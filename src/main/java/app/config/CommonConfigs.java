/*
 * Supplies one lazily created configuration object to the whole app; BaseConfig does the loading,
 * using the application context and the properties asset name this subclass returns.
 */
package app.config;

import android.content.Context;

import com.welmebex.ep.util.AppContextHolder;

import lib.toolkit.base.common.config.BaseConfig;

/**
* 公共配置
*/
public class CommonConfigs extends BaseConfig {

    /**
     * 版本号字段
     */
    public static final String VERSION_KEY = "VERSION";
    private static final String CONFIG_FILE_NAME = "common-configs.properties";

    private static CommonConfigs instance;

    private CommonConfigs() {
        // NO OP
    }

    /**
     * The method is synchronized, so concurrent first calls cannot build two instances; later
     * calls return the same object.
     */
    public static synchronized CommonConfigs getInstance() {
        if (instance == null) {
            synchronized (CommonConfigs.class) {
                if (instance == null) {
                    instance = new CommonConfigs();
                }
            }
        }
        return instance;
    }

    @Override
    protected Context getContext() {
        return AppContextHolder.getAppContext();
    }

    @Override
    protected String getAssetName() {
        return CONFIG_FILE_NAME;
    }
}
