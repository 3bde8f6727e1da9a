package com.welmebex.ep.net.bean.event

/**
 * 触发更新余额
 */
class UpdateBalance
