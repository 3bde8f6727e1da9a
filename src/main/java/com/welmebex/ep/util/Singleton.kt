/*
 * Declares an empty object with no members or state.
 */
package com.welmebex.ep.util

object Singleton
