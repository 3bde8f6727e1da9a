/*
 * Sends a slice of a byte array as a request body. writeTo writes byteCount bytes starting at
 * offset, and contentLength reports that same count. The array is held by reference, not copied.
 */
package com.welmebex.ep.net.factory

import okhttp3.MediaType

import okio.BufferedSink

import java.io.IOException

internal class ByteArrayBody(
    private val mediaType: MediaType?,
    private val byteCount: Int,
    private val content: ByteArray,
    private val offset: Int
) : com.welmebex.ep.net.factory.RequestBody() {
    override fun contentType(): MediaType? {
        return this.mediaType
    }

    override fun contentLength(): Long {
        return this.byteCount.toLong()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        sink.write(this.content, this.offset, this.byteCount)
    }
}
