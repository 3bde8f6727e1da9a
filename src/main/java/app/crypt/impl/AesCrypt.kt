/*
 * Supplies the AES backend. resolveKey either makes a fresh random key or derives one from a
 * Context, while encrypt and decrypt hand the text and key string straight to AesUtil. The
 * mode-based calls come from AesImpl.
 */
package app.crypt.impl

import android.content.Context
import com.ehking.crypt.core.cxx.AesImpl
import app.crypt.impl.utils.AesUtil
import java.security.SecureRandom

class AesCrypt : AesImpl() {
    override fun resolveKey(value: Any?): String {
        var key: String
        // A null value yields a new random 16-character key, which encodes to 16 UTF-8 bytes and
        // so serves AesUtil as an AES-128 key. Any other value is cast to Context, so a
        // non-Context argument throws ClassCastException.
        if (value == null) {
            key = randomString(16)
        } else {
            key = getLocalKey(value as Context)
        }
        return key
    }


    /**
     * 加密
     *
     * @param content 需要加密的内容
     * @param keyStr  用于加密的密钥
     * @return 加密后的内容
     */
    override fun encrypt(content: String, keyStr: String): String {
        return AesUtil.encrypt(content, keyStr)
    }


    /**
     * 解密
     *
     * @param content 需要解密的内容
     * @param keyStr  解密的密钥
     * @return 解密后的内容
     */
    override fun decrypt(content: String, keyStr: String): String {
        return AesUtil.decrypt(content, keyStr)
    }


    /**
     * 生成规则字符串
     *
     * @param number 字符串长度
     * @return 结果字符串
     */
    private fun randomString(number: Int): String {
        // 传入的number不符合规则，返回空
        if (number < 1) return ""
        // 声明一个StringBuilder用来装载字符串
        val sb = StringBuilder()
        // 创建对应的随机数对象
        val random = SecureRandom()
        // A second generator picks the character class for each position, apart from the one that
        // picks the character itself.
        val kindRandom = SecureRandom()
        for (i in 0 until number) {
            // Each position is a digit (kind 0), an uppercase letter A-Z (kind 1) or a lowercase
            // letter a-z (kind 2). For example, kinds 0,1,2 with draws 7,16,10 give "7Qk".
            when (kindRandom.nextInt(3)) {
                0 -> sb.append(random.nextInt(10))
                1 -> {
                    // 产生65到90以内的随机数，然后强转为char类型
                    val ran1 = (random.nextInt(26) + 65).toChar()
                    sb.append(ran1)
                }
                2 -> {
                    // 产生97到122以内的随机数，然后强转为char类型
                    val ran2 = (random.nextInt(26) + 97).toChar()
                    sb.append(ran2)
                }
            }
        }
        // 返回值
        return sb.toString()
    }
}
