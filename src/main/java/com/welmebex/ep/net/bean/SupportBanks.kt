/*
 * Enumerates the supported banks, each constant pairing a bank code with its Chinese name, a
 * mipmap logo resource and a background colour string. getBank maps a code to its constant, and
 * OTHER is not returned for unknown codes.
 */
package com.welmebex.ep.net.bean

import com.welmebex.ep.R

/**
 * 支持的银行卡对应列表
 */
enum class SupportBanks(
        val bankCode: String,
        val bankName: String,
        val bankLogo: Int,
        var bankBgColor: String) {
    /**
     * bankBgColor is a var, so changing it affects every use of that constant.
     */
    ABC("ABC", "农业银行", R.mipmap.abc, "#50009773"),
    BCCB("BCCB", "北京银行", R.mipmap.bccb, "#50C70000"),
    BOC("BOC", "中国银行", R.mipmap.boc, "#50C70000"),
    BOCO("BOCO", "交通银行", R.mipmap.boco, "#5027008C"),
    CCB("CCB", "建设银行", R.mipmap.ccb, "#50053294"),
    CEB("CEB", "光大银行", R.mipmap.ceb, "#50FFA600"),
    CIB("CIB", "兴业银行", R.mipmap.cib, "#5000408A"),
    CMBC("CMBC", "民生银行", R.mipmap.cmbc, "#501A9D5A"),
    CMBCHINA("CMBCHINA", "招商银行", R.mipmap.cmbcchina, "#50F70000"),
    ECITIC("ECITIC", "中信银行", R.mipmap.ecitic, "#50CB0000"),
    HXB("HXB", "华夏银行", R.mipmap.hxb, "#50C70000"),
    ICBC("ICBC", "工商银行", R.mipmap.icbc, "#50E80000"),
    PINGANBANK("PINGANBANK", "平安银行", R.mipmap.pinganbank, "#50FC8200"),
    POST("POST", "中国邮政储蓄银行", R.mipmap.post, "#50284C86"),
    SHB("SHB", "上海银行", R.mipmap.shb, "#50293C8F"),
    SPDB("SPDB", "浦发银行", R.mipmap.spdb, "#50284C86"),
    GDB("GDB", "广发银行", R.mipmap.gdb, "#50E90000"),
    OTHER("OTHER", "其它银行", R.mipmap.other, "#50BDD16A");

    companion object {
        fun getBank(bankCode: String): SupportBanks {
            // Matches the upper-cased code against constant names, so "icbc" yields ICBC and
            // unknown codes throw IllegalArgumentException.
            return SupportBanks.valueOf(bankCode.toUpperCase())
        }
    }

}
