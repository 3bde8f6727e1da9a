package com.welmebex.ep.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void masksKeepTheEndsOfPhonesAndTheFirstCharacterOfNames() {
        assertEquals("138****5678", MaskUtils.INSTANCE.maskPhone("13812345678"));
        assertEquals("1381234567", MaskUtils.INSTANCE.maskPhone("1381234567"));
        assertEquals("张**", MaskUtils.INSTANCE.maskName("张三丰"));
        assertEquals("* 三", MaskUtils.INSTANCE.maskName("张三"));
    }

    @Test
    public void missingAmountsReadAsZero() {
        assertEquals("0", NullStringToMoney.Companion.emptyToZero(""));
        assertEquals("12.50", NullStringToMoney.Companion.emptyToZero("12.50"));
        assertEquals("0.00", NullStringToMoney.Companion.emptyOrNullToZeroAmount("null"));
        assertEquals("0.00", NullStringToMoney.Companion.emptyOrNullToZeroAmount(""));
    }

    @Test
    public void savedStringsAreReadBackAndMissingOnesAreEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.saveString(context, "EHBPartnerFile", "EHBPartnerPhone", "13812345678");
        assertEquals("13812345678", PrefsHelper.getString2(context, "EHBPartnerFile", "EHBPartnerPhone"));
        assertEquals("", PrefsHelper.getString2(context, "EHBPartnerFile", "missing"));
    }

    @Test
    public void datesAreShortenedFromTheServerFormat() {
        assertEquals("03-09", DateUtils2.getShortDate("2026-03-09 08:15:00"));
        assertEquals("", DateUtils2.getShortDate("09/03/2026"));
    }
}
