/*
 * Holds one frame of a sprite: its opacity, layout rectangle, affine transform, optional mask path
 * and shapes. Each constructor overwrites a property only when its source holds the matching
 * block. A frame with no transform therefore keeps a fresh Matrix, which is the identity.
 */
package com.opensource.svgaplayer

import android.graphics.Matrix
import com.opensource.svgaplayer.proto.FrameEntity
import org.json.JSONObject

/**
 * Built either from JSON or from a FrameEntity. Fields left unset by the source keep the defaults
 * declared here, and both constructors use the same fallbacks.
 */
class SVGAVideoSpriteFrameEntity {

    var alpha: Double = 0.0
    var layout: SVGARect = SVGARect(0.0, 0.0, 0.0, 0.0)
    /**
     * The constructors write into this instance with setValues rather than replacing it.
     */
    var transform: Matrix = Matrix()
    var maskPath: SVGAPathEntity? = null
    var shapes: List<SVGAVideoShapeEntity> = emptyList()

    /**
     * Reads use opt* calls throughout, so missing or mistyped keys fall back to defaults instead
     * of throwing JSONException.
     */
    internal constructor(obj: JSONObject) {
        // A missing alpha gives 0.0.
        this.alpha = obj.optDouble("alpha", 0.0)
        // Only a present layout object replaces the zero rectangle, and inside it each missing key
        // gives 0.0.
        obj.optJSONObject("layout")?.also {
            this.layout = SVGARect(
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
            this.transform.setValues(
                floatArrayOf(
                a, c, tx,
                b, d, ty,
                    0.0f, 0.0f, 1.0f))
        }
        // An empty clipPath is treated as absent, so d stays null.
        obj.optString("clipPath")?.takeIf { it.isNotEmpty() }?.also {
            this.maskPath = SVGAPathEntity(it)
        }
        obj.optJSONArray("shapes")?.also {
            val shapes = ArrayList<SVGAVideoShapeEntity>()
            for (i in 0 until it.length()) {
                // Entries that are not objects are skipped.
                it.optJSONObject(i)?.also {
                    shapes.add(SVGAVideoShapeEntity(it))
                }
            }
            // Without a shapes array, the property stays the empty list.
            this.shapes = shapes.toList()
        }
    }

    /**
     * Each null proto field takes the same fallback as a missing JSON key.
     */
    internal constructor(obj: FrameEntity) {
        // Converting through Float keeps only float precision.
        this.alpha = obj.alpha?.toFloat()?.toDouble() ?: 0.0
        obj.layout?.also {
            this.layout = SVGARect(
                it.x?.toFloat()?.toDouble() ?: 0.0,
                it.y?.toFloat()?.toDouble() ?: 0.0,
                it.width?.toFloat()?.toDouble() ?: 0.0,
                it.height?.toFloat()?.toDouble() ?: 0.0
            )
        }
        obj.transform?.also {
            // Defaults of 1 for a and d and 0 elsewhere give the identity, as in the JSON path.
            val a = it.a?.toFloat() ?: 1f
            val b = it.b?.toFloat() ?: 0.0f
            val c = it.c?.toFloat() ?: 0.0f
            val d = it.d?.toFloat() ?: 1f
            val tx = it.tx?.toFloat() ?: 0.0f
            val ty = it.ty?.toFloat() ?: 0.0f
            this.transform.setValues(
                floatArrayOf(
                a, c, tx,
                b, d, ty,
                    0.0f, 0.0f, 1.0f))
        }
        obj.clipPath?.takeIf { it.isNotEmpty() }?.also {
            this.maskPath = SVGAPathEntity(it)
        }
        // Unlike the JSON path, shapes is always replaced, with one entity per proto shape in the
        // same order.
        this.shapes = obj.shapes.map { SVGAVideoShapeEntity(it) }
    }
}
