/*
 * Keys are looked up per environment in one shared static map.
 */
package com.ehking.crypt.core.cxx

import app.crypt.CryptProvider

/**
 * Stand-in for the payment SDK's native-backed RsaImpl (com.ehking.crypt.core.cxx, not served):
 * a base for RSA providers whose resolveKey(env) returns the Base64 public key registered for
 * that environment in [envKeys] ("" when none is).
 */
abstract class RsaImpl : CryptProvider {

    override fun resolveKey(value: Any?): String = envKeys[value] ?: ""

    companion object {
        @JvmField
        val envKeys = HashMap<Any?, String>()
    }
}
