/*
 * Sends an immutable okio ByteString as a request body. contentLength is its byte size and writeTo
 * writes it whole, so every write produces the same bytes.
 */
package com.welmebex.ep.net.factory

import okhttp3.MediaType

import okio.BufferedSink
import okio.ByteString

import java.io.IOException

internal class ByteStringBody(private val mediaType: MediaType?, private val content: ByteString) :
    com.welmebex.ep.net.factory.RequestBody() {
    override fun contentType(): MediaType? {
        return this.mediaType
    }

    @Throws(IOException::class)
    override fun contentLength(): Long {
        return this.content.size.toLong()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        sink.write(this.content)
    }
}
