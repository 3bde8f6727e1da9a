/*
 * Produces the MD5 digest of a string's UTF-8 bytes as lowercase hexadecimal. The 16-byte digest
 * always gives 32 characters.
 */
package app.crypt.impl.utils

import java.nio.charset.Charset
import java.security.MessageDigest

class Md5Util {
    companion object {
        /**
         * MD5编码
         */
        @Throws(Exception::class)
        fun hashMd5(source: String): String {
            var md5: MessageDigest = MessageDigest.getInstance("MD5")
            var hashCode: ByteArray = md5.digest(source.toByteArray(Charset.forName("UTF-8")))
            return toHexString(hashCode)
        }


        private fun toHexString(hashCode: ByteArray): String {
            var sb: StringBuffer = StringBuffer()
            for (i in hashCode.indices) {
                // Masking with 0xFF stops negative bytes being sign-extended, so byte -1 becomes
                // "ff" rather than "ffffffff". Byte 10 gives "a", which the padding below turns
                // into "0a".
                var hexString = Integer.toHexString(hashCode.get(i).toInt() and 0xFF)
                if (hexString.length < 2) {
                    hexString = "0" + hexString
                }
                sb.append(hexString)
            }
            return sb.toString();
        }
    }
}
