/*
 * Streams a file as a request body. Each writeTo opens a fresh source and closes it afterwards. A
 * null file makes both contentLength and writeTo throw NullPointerException.
 */
package com.welmebex.ep.net.factory

import okhttp3.MediaType

import okio.BufferedSink
import okio.source

import java.io.File
import java.io.IOException

internal class FileBody(private val mediaType: MediaType?, private val file: File?) :
    com.welmebex.ep.net.factory.RequestBody() {
    override fun contentType(): MediaType? {
        return this.mediaType
    }

    override fun contentLength(): Long {
        return this.file!!.length()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        this.file?.source().use { source ->
            sink.writeAll(source!!)
        }
    }
}
