package com.welmebex.ep.config

/**
 * @Description: SharedPreference相关Key
 */
object PreferenceKeys {
    /**
     * 是否首次启动
     */
    const val isFirstKey = "is_first"

}
