/*
 * Routes crypt requests to a per-algorithm provider. The constructor registers an AesCrypt and an
 * RsaCrypt under the CryptService AES and RSA keys, and every call looks up the provider for the
 * given type and forwards to it. Key helpers are fixed to one algorithm: RSA for environment keys,
 * AES for random and Context-based keys. MD5 hashing bypasses the providers entirely.
 */
package app.crypt.impl

import android.content.Context
import app.crypt.CryptProvider
import app.crypt.CryptService
import app.crypt.impl.utils.Md5Util

class CryptManager : CryptService {

    /** 缓存 */
    private val providers: HashMap<String, CryptProvider> = HashMap()

    /**
     * Registration happens once per instance, so lookups for the two built-in types always find a
     * provider.
     */
    init {
        providers[CryptService.AES] = AesCrypt()
        providers[CryptService.RSA] = RsaCrypt()
    }


    /**
     * 使用 RSA 工具解析密钥
     */
    override  fun keyForEnv(env: Int): String {
        // The Int env goes to the resolveKey that RsaCrypt inherits from RsaImpl.
        return getProvider(CryptService.RSA).resolveKey(env)
    }


    /**
     * 加密
     * @param content 等待加密的字符串
     * @param keyStr 加密的秘钥
     * @param type 加密的类型 AES RSA
     */
    override fun encrypt(content: String, keyStr: String, type: String): String {
        return getProvider(type).encrypt(content, keyStr)
    }

    /**
     * 生成默认秘钥
     */
    override fun generateDefaultKey(): String {
        // Null makes AesCrypt generate a random key, so each call returns a different value.
        return getProvider(CryptService.AES).resolveKey(null)
    }

    override fun encryptWithMode(content: String, keyStr: String, type: String, mode: Int): String {
        // For AES this reaches the encryptWithMode that AesCrypt inherits from AesImpl, since
        // AesCrypt overrides only encrypt and decrypt.
        return getProvider(type).encryptWithMode(content, keyStr,mode)
    }

    /**
     * 获取加密工具
     */
    private fun getProvider(type: String): CryptProvider {
        // An unregistered type gives null from the map, and the cast to the non-null CryptProvider
        // then throws instead of returning a default.
        return providers.get(type) as CryptProvider
    }

    /**
     * 基于上下文生成加密 key
     */
    override fun resolveKeyFromContext(mContext: Context): String {
        return getProvider(CryptService.AES).resolveKey(mContext)
    }


    /**
     * 解密
     * @param content 等待解密的字符串
     * @param keyStr 解密的秘钥
     * @param type 加密的类型 AES RSA
     */
    override fun decrypt(content: String, keyStr: String, type: String): String {
        return getProvider(type).decrypt(content, keyStr)
    }

    override fun decryptWithMode(content: String, keyStr: String, type: String, mode: Int): String {
        return getProvider(type).decryptWithMode(content, keyStr,mode)
    }

    /**
     * 生成MD5字符串
     */
    override fun hashMd5(source: String): String {
        return Md5Util.hashMd5(source)
    }
}
