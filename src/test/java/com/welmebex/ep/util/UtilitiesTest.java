/*
 * Checks small helpers: phone and name masking, blank amounts shown as zero, saved preference
 * strings, and server date shortening. It also checks the manifest channel lookup, and that
 * AntiHijackingUtil records each system package once however often it runs.
 */
package com.welmebex.ep.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import app.util.DeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void masksKeepTheEndsOfPhonesAndTheFirstCharacterOfNames() {
        // Eleven digits keep the first three and the last four around ****; the ten-digit number
        // comes back unchanged.
        assertEquals("138****5678", MaskUtils.INSTANCE.maskPhone("13812345678"));
        assertEquals("1381234567", MaskUtils.INSTANCE.maskPhone("1381234567"));
        assertEquals("张**", MaskUtils.INSTANCE.maskName("张三丰"));
        assertEquals("* 三", MaskUtils.INSTANCE.maskName("张三"));
    }

    @Test
    public void missingAmountsReadAsZero() {
        assertEquals("0", NullStringToMoney.Companion.emptyToZero(""));
        assertEquals("12.50", NullStringToMoney.Companion.emptyToZero("12.50"));
        // The literal text null reads as 0.00.
        assertEquals("0.00", NullStringToMoney.Companion.emptyOrNullToZeroAmount("null"));
        assertEquals("0.00", NullStringToMoney.Companion.emptyOrNullToZeroAmount(""));
    }

    @Test
    public void savedStringsAreReadBackAndMissingOnesAreEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a fresh application, so the value read back is the one saved
        // just above.
        PrefsHelper.saveString(context, "EHBPartnerFile", "EHBPartnerPhone", "13812345678");
        assertEquals("13812345678", PrefsHelper.getString(context, "EHBPartnerFile", "EHBPartnerPhone"));
        assertEquals("", PrefsHelper.getString(context, "EHBPartnerFile", "missing"));
    }

    @Test
    public void datesAreShortenedFromTheServerFormat() {
        // A server timestamp in yyyy-MM-dd HH:mm:ss shortens to MM-dd; any other layout gives an
        // empty string.
        assertEquals("03-09", DateStringUtils.getShortDate("2026-03-09 08:15:00"));
        assertEquals("", DateStringUtils.getShortDate("09/03/2026"));
    }

    @Test
    public void noChannelWhenTheManifestHasNoMetaData() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's test manifest declares no channel meta-data, so both lookups give null.
        assertNull(DeviceUtil.INSTANCE.getChannel(context));
        assertNull(DeviceInfo.INSTANCE.getChannel(context));
    }

    @Test
    public void systemPackagesDoNotPileUpAcrossForegroundChecks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo system = new PackageInfo();
        system.packageName = "com.android.systemui";
        system.applicationInfo = new ApplicationInfo();
        system.applicationInfo.packageName = system.packageName;
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        // A package flagged FLAG_SYSTEM is installed so that the list checked below has a system
        // package to hold.
        shadowOf(context.getPackageManager()).installPackage(system);
        AntiHijackingUtil.isAppOnTop(context);
        AntiHijackingUtil.isAppOnTop(context);
        // The private static list is read by reflection, with get(null) since it is static; a
        // count of 1 after two calls shows the second call added no duplicate.
        Field field = AntiHijackingUtil.class.getDeclaredField("systemPackages");
        field.setAccessible(true);
        assertEquals(1, Collections.frequency((List<?>) field.get(null), "com.android.systemui"));
    }
}
