/*
 * Static shortcuts onto Logs. log and debug go to debug level and error and logError to error
 * level, all under TAG unless log is given its own tag. A null msg becomes the text "null" through
 * toString.
 */
package app.util

import app.logging.Logs

/**
 * The app's one-line log calls, forwarded to the shared [Logs] facade.
 */
object Logger {
    private const val TAG = "EP"

    @JvmStatic
    fun log(msg: String?) = Logs.debug(TAG, msg.toString())

    @JvmStatic
    fun log(tag: String, msg: String?) = Logs.debug(tag, msg.toString())

    @JvmStatic
    fun debug(msg: String?) = Logs.debug(TAG, msg.toString())

    @JvmStatic
    fun error(msg: String?) = Logs.error(TAG, msg.toString())

    @JvmStatic
    fun logError(msg: String?) = Logs.error(TAG, msg.toString())
}
