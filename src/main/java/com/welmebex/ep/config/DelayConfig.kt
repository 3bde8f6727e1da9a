/*
 * Holds a delay length, named for the splash screen, as a Long constant.
 */
package com.welmebex.ep.config

/**
 * @Description: 延迟执行时长配置
 */
object DelayConfig {
    const val splashDelay = 500L
}
