/*
 * Stand-in for the SVGAPlayer library's binary-format messages (not served): the fields
 * SVGAVideoSpriteFrameEntity reads.
 */
package com.opensource.svgaplayer.proto

class Layout(val x: Float?, val y: Float?, val width: Float?, val height: Float?)

class Transform(val a: Float?, val b: Float?, val c: Float?, val d: Float?, val tx: Float?, val ty: Float?)

class ShapeEntity(val args: Map<String, Any?>)

class FrameEntity(
    val alpha: Float?,
    val layout: Layout?,
    val transform: Transform?,
    val clipPath: String?,
    val shapes: List<ShapeEntity>
)
