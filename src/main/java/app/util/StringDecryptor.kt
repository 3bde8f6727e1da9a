/*
 * decrypt is the identity and returns the same String instance it receives.
 */
package app.util

/**
 * Stand-in for the hidden-string helper: nothing is decoded, each argument comes back as it is.
 */
object StringDecryptor {
    fun decrypt(value: String): String = value
}
