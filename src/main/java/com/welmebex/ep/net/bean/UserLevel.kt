/*
 * Two user levels, partner and salesman, carrying no data.
 */
package com.welmebex.ep.net.bean

/**
 * 用户级别
 */
enum class UserLevel {
    PARTNER,
    SALESMAN
}
