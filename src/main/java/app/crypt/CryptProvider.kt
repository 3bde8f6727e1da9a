/*
 * Defines the contract each cipher backend meets, so a caller can pick one by type and encrypt,
 * decrypt or obtain a key through the same calls. What resolveKey accepts depends on the
 * implementation; AesCrypt, for example, takes null or a Context.
 */
package app.crypt

interface CryptProvider {
    /**
     * 解析密钥
     *
     * @param value 需要配合提供的导入数据
     * @return 解析结果密钥
     */
    fun resolveKey(value: Any?): String

    /**
     * 加密
     *
     * @param content 需要加密的内容
     * @param keyStr  用于加密的密钥
     * @return 加密后的内容
     */
    fun encrypt(content: String, keyStr: String): String

    /**
     * 加密
     * @param content 等待加密的字符串
     * @param keyStr 加密的秘钥
     * @param mode 密钥类型：1 公钥，2 私钥
     */
    fun encryptWithMode(content: String, keyStr: String, mode: Int): String

    /**
     * 解密
     *
     * @param content 需要解密的内容
     * @param keyStr  解密的密钥
     * @return 解密后的内容
     */
    fun decrypt(content: String, keyStr: String): String


    /**
     * 解密
     *
     * @param content 需要解密的内容
     * @param keyStr  解密的密钥
     * @return 解密后的内容
     */
    fun decryptWithMode(content: String, keyStr: String, mode: Int): String
}
