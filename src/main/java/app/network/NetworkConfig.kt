/*
 * Settings NetworkClient reads; timeouts are seconds, env selects the encryption key.
 */
package app.network

/**
 * NetworkClient的配置
 */
class NetworkConfig {
    var key = ""
    var secret = ""
    var token = ""
    var salt = ""
    var baseUrl = ""
    var connectTimeout: Long = 60
    var readTimeout: Long = 60
    var writeTimeout: Long = 60
    var userAgent = ""
    var debug = true
    var env = "dev"//dev, qa, pro
}
