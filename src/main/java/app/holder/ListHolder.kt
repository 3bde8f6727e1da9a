/*
 * Mutable container pairing a nullable name and url with a nullable item list.
 */
package app.holder

class ListHolder<T> {
    var name: String? = null
    var url: String? = null
    var items: ArrayList<T>? = null
}
