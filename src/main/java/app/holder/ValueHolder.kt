/*
 * Mutable container pairing a nullable name and url with one nullable value.
 */
package app.holder

class ValueHolder<T> {
    var name: String? = null
    var url: String? = null
    var data: T? = null
}
