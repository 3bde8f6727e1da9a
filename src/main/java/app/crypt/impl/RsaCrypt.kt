/*
 * Supplies the RSA backend by forwarding encryption and decryption, with or without a key mode,
 * unchanged to RsaUtil. resolveKey is inherited from RsaImpl.
 */
package app.crypt.impl

import com.ehking.crypt.core.cxx.RsaImpl
import app.crypt.impl.utils.RsaUtil

class RsaCrypt : RsaImpl() {

    /**
     * 加密
     *
     * @param content 需要加密的内容
     * @param keyStr  用于加密的密钥
     * @return 加密后的内容
     */
    override fun encrypt(content: String, keyStr: String): String {
        return RsaUtil.encrypt(content, keyStr)
    }


    /**
     * 解密
     *
     * @param content 需要解密的内容
     * @param keyStr  解密的密钥
     * @return 解密后的内容
     */
    override fun decrypt(content: String, keyStr: String): String {
        return RsaUtil.decrypt(content, keyStr)
    }

    /**
     * 加密
     *
     * @param content 需要加密的内容
     * @param keyStr  用于加密的密钥
     * @return 加密后的内容
     */
    override fun encryptWithMode(content: String, keyStr: String, mode: Int): String {
        // The mode passes through untouched, so its meaning is whatever RsaUtil.encryptWithMode
        // gives it. CryptManager hands over the caller's value as is.
        return RsaUtil.encryptWithMode(content, keyStr, mode)
    }


    /**
     * 解密
     *
     * @param content 需要解密的内容
     * @param keyStr  解密的密钥
     * @return 解密后的内容
     */
    override fun decryptWithMode(content: String, keyStr: String, mode: Int): String {
        return RsaUtil.decryptWithMode(content, keyStr, mode)
    }
}
