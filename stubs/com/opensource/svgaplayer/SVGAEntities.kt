/*
 * Stand-in for the SVGAPlayer library (not served): the entity types SVGAVideoSpriteFrameEntity builds,
 * with only the constructors it calls. Nothing draws them.
 */
package com.opensource.svgaplayer

import com.opensource.svgaplayer.proto.ShapeEntity
import org.json.JSONObject

/** A frame's layout box. */
data class SVGARect(val x: Double, val y: Double, val width: Double, val height: Double)

/** A mask path, kept as its SVG path text. */
class SVGAPathEntity(val originValue: String)

/** One shape of a frame, from JSON or from the binary format. */
class SVGAVideoShapeEntity {
    val args: Map<String, Any?>

    constructor(obj: JSONObject) {
        // Keeps the raw key values only, whereas the library parses type, styles and transform
        // from them.
        args = obj.keys().asSequence().associateWith { obj.opt(it) }
    }

    constructor(obj: ShapeEntity) {
        args = obj.args
    }
}
