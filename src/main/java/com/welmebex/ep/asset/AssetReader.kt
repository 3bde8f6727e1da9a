/*
 * Opens a named asset through the context's AssetManager and returns its text, passing on any
 * IOException from opening or reading it.
 */
package com.welmebex.ep.asset

import android.content.Context

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object AssetReader {

    @Throws(IOException::class)
    fun readAsset(context: Context, fileName: String): String {
        val builder = StringBuilder()
        val reader = BufferedReader(InputStreamReader(context.assets.open(fileName)))
        reader.use {
            // Only the first line is read, so any later lines are dropped.
            builder.append(it.readLine())
        }
        reader.close()
        return builder.toString()
    }
}
