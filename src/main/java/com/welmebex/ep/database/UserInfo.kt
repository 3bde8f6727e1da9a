/*
 * Serializable user record whose fields all default to empty strings.
 */
package com.welmebex.ep.database

import java.io.Serializable

class UserInfo:Serializable {
    var userId: String = ""
    var userName: String = ""
    var phone: String = ""
    var token: String = ""
}
