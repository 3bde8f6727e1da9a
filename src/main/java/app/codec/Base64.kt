/*
 * Thin wrappers over android.util.Base64: decode uses DEFAULT flags, so line breaks inside the
 * input are skipped, while both encoders use NO_WRAP and give one line with no trailing newline.
 */
package app.codec

/**
 * Base64 编解码：解码容忍换行，编码不换行
 */
object Base64 {
    @JvmStatic
    fun decode(value: String): ByteArray = android.util.Base64.decode(value, android.util.Base64.DEFAULT)

    @JvmStatic
    fun encodeBase64(bytes: ByteArray): ByteArray = android.util.Base64.encode(bytes, android.util.Base64.NO_WRAP)

    @JvmStatic
    fun encodeBase64String(bytes: ByteArray): String = String(encodeBase64(bytes), Charsets.US_ASCII)
}
