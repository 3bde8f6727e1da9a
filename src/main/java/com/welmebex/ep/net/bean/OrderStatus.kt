/*
 * Maps order status strings to enum constants, each carrying a Chinese description for display.
 */
package com.welmebex.ep.net.bean

/**
 * 订单状态及其描述
 */
enum class OrderStatus(val orderStatusDesc: String) {
    INIT("初始化"),
    UNPAID("未付"),
    PROCESS("处理中"),
    WAIT_CONFIRM("待取货"),
    COMPLETED("已完成"),
    FAILED("失败")
    ;

    companion object {
        fun getOrderStatus(orderStatus: String): OrderStatus {
            // Upper-cases the input before lookup, so "unpaid" yields UNPAID; unknown names throw
            // IllegalArgumentException.
            return OrderStatus.valueOf(orderStatus.toUpperCase())
        }
    }

}
