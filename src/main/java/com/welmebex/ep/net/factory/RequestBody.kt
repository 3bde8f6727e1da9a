/*
 * Extends OkHttp's RequestBody with create overloads that pick a subclass for a String,
 * ByteString, File or byte-array slice. Every subclass inherits non-duplex, repeatable defaults.
 * The String overload encodes the text and passes the bytes to the byte-array overload.
 */
package com.welmebex.ep.net.factory

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.internal.checkOffsetAndCount

import okio.BufferedSink
import okio.ByteString

import java.io.File
import java.io.IOException
import java.nio.charset.Charset

abstract class RequestBody : okhttp3.RequestBody() {
    companion object {
        fun create(
            contentType: MediaType? = null,
            content: String
        ): com.welmebex.ep.net.factory.RequestBody {
            // With no content type at all, the text is encoded as UTF-8 and the body's media type
            // stays null.
            var charset: Charset = contentType?.charset() ?: Charsets.UTF_8
            var finalContentType = contentType
            // A content type that declares no charset is parsed again; the text is then encoded as UTF-8
            if (contentType != null && contentType.charset() == null) {
                charset = Charsets.UTF_8
                finalContentType = ("" + contentType).toMediaType()
            }
            val bytes = content.toByteArray(charset)
            return create(finalContentType, bytes)
        }

        fun create(
            contentType: MediaType? = null,
            content: ByteString
        ): com.welmebex.ep.net.factory.RequestBody {
            return ByteStringBody(contentType, content)
        }

        fun create(
            contentType: MediaType? = null,
            file: File?
        ): com.welmebex.ep.net.factory.RequestBody {
            return FileBody(contentType, file)
        }

        /**
         * byteCount defaults to the whole array, so a null content throws before the range check
         * runs.
         */
        @JvmOverloads
        fun create(
            contentType: MediaType? = null,
            content: ByteArray?,
            offset: Int = 0,
            byteCount: Int = content!!.size
        ): com.welmebex.ep.net.factory.RequestBody {
            // Throws ArrayIndexOutOfBoundsException for a negative or overrunning slice. For
            // example, with a 10-byte array, offset 4 and byteCount 7 fails because 4 + 7 > 10.
            checkOffsetAndCount(content!!.size.toLong(), offset.toLong(), byteCount.toLong())
            return ByteArrayBody(contentType, byteCount, content, offset)
        }
    }

    abstract override fun contentType(): MediaType?

    @Throws(IOException::class)
    abstract override fun writeTo(sink: BufferedSink)

    @Throws(IOException::class)
    override fun contentLength(): Long {
        // -1 tells OkHttp the length is unknown; each subclass here overrides it with a real size.
        return -1L
    }

    override fun isDuplex(): Boolean {
        return false
    }

    /**
     * Returning false lets OkHttp write the body more than once, for example on a retry.
     */
    override fun isOneShot(): Boolean {
        return false
    }
}
