package com.opensource.svgaplayer

import android.graphics.Matrix
import org.json.JSONObject

/**
 * Built either from JSON or from a u.a object. Fields left unset by the source keep the defaults
 * declared here, and both constructors use the same fallbacks.
 */
class t {

    var a: Double = 0.0
    var b: n = n(0.0, 0.0, 0.0, 0.0)
    var c: Matrix = Matrix()
    var d: k_2? = null
    var e: List<p> = emptyList()

    internal constructor(obj: JSONObject) {
        // A missing alpha gives 0.0.
        this.a = obj.optDouble("alpha", 0.0)
        obj.optJSONObject("layout")?.also {
            this.b = n(
                it.optDouble("x", 0.0),
                it.optDouble("y", 0.0),
                it.optDouble("width", 0.0),
                it.optDouble("height", 0.0)
            )
        }
        obj.optJSONObject("transform")?.also {
            val a = it.optDouble("a", 1.0).toFloat()
            val b = it.optDouble("b", 0.0).toFloat()
            val c = it.optDouble("c", 0.0).toFloat()
            val d = it.optDouble("d", 1.0).toFloat()
            val tx = it.optDouble("tx", 0.0).toFloat()
            val ty = it.optDouble("ty", 0.0).toFloat()
            // setValues takes the 3x3 matrix row by row, so x' = a*x + c*y + tx and y' = b*x + d*y
            // + ty. With a=2, d=1, tx=10, the point (1,1) maps to (12,1). Missing keys give the
            // identity.
            this.c.setValues(
                floatArrayOf(
                a, c, tx,
                b, d, ty,
                    0.0f, 0.0f, 1.0f))
        }
        // An empty clipPath is treated as absent, so d stays null.
        obj.optString("clipPath")?.takeIf { it.isNotEmpty() }?.also {
            this.d = k_2(it)
        }
        obj.optJSONArray("shapes")?.also {
            val shapes = ArrayList<p>()
            for (i in 0 until it.length()) {
                // Entries that are not objects are skipped.
                it.optJSONObject(i)?.also {
                    shapes.add(p(it))
                }
            }
            this.e = shapes.toList()
        }
    }

    internal constructor(obj: com.opensource.svgaplayer.u.a) {
        // Converting through Float keeps only float precision.
        this.a = obj.E?.toFloat()?.toDouble() ?: 0.0
        obj.F?.also {
            this.b = n(
                it.E?.toFloat()?.toDouble() ?: 0.0,
                it.F?.toFloat()?.toDouble() ?: 0.0,
                it.G?.toFloat()?.toDouble() ?: 0.0,
                it.H?.toFloat()?.toDouble() ?: 0.0
            )
        }
        obj.G?.also {
            val a = it.E?.toFloat() ?: 1f
            val b = it.F?.toFloat() ?: 0.0f
            val c = it.G?.toFloat() ?: 0.0f
            val d = it.H?.toFloat() ?: 1f
            val tx = it.I?.toFloat() ?: 0.0f
            val ty = it.J?.toFloat() ?: 0.0f
            this.c.setValues(
                floatArrayOf(
                a, c, tx,
                b, d, ty,
                    0.0f, 0.0f, 1.0f))
        }
        obj.H?.takeIf { it.isNotEmpty() }?.also {
            this.d = k_2(it)
        }
        this.e = obj.I.map { p(it) }
    }
}
