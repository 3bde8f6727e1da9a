/*
 * Holds process-wide settings as public static fields that any class reads or reassigns directly,
 * with no synchronization or persistence here. Some are constants used as names elsewhere:
 * areaDbFileName names both the bundled asset and the database file the area helpers open.
 * baseInfo starts null and must be assigned before isSalesman is called.
 */
package com.welmebex.ep.config;

import com.welmebex.ep.net.bean.Beans;
import com.welmebex.ep.net.bean.UserLevel;

public class AppConfig {
    public static final String toolbarName = "toolbar";
    public static String privateKey = "";
    public static String partnerId = "YOUR_PARTNER_ID";
    public static final String partnerCode = "EHB_PARTNER";
    public static String appId = "YOUR_APP_ID";
    public static String signature = "";
    public static String cachedUserCode;
    public static String cachedUserName;
    public static String lastToken = "";
    public static String memberId = "";
    public static String deviceNo = "wepay";
    public static String key = "";
    public static String storePath = "";

    public static String rsaPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgxRB8PzgqBm1ragmbVnPvaO1ja/006gLjhMtkLhuw07ViN6krZJxjm0wumZzRE6RMDAbjOJswLg6Ent+XVxKEYt5abv7l8MPXiNXqa9jBu7GK3EfEuyzn2cNHX7hh/EtGB5UUTgmQDqnPLKahIkImT51drEPccaUBPcQhKbH1hkVDf/5iqre0nwlUhbCaA6v+dpQ2ZVaCUQgfpfaOQl0uHVIKu45tXXZF6f6WtVUvV7zCW7E3Glzk5EsOVtnkteWtNVSjtU1SfyWe/AHVDB9GMqmlxPdQvZHrd15TXYt27nXXlEi84yw8VKwolFZ1WQ/aHghGWNjSKyeNAx3W6TaKQIDAQAB";
    public static String appSecret = "YOUR_APP_SECRET";

    public static final String partnerName = "EHB_PARTNER";
    public static final boolean debugEnabled = true;

    public static String prefsFileName = "EHBPartnerFile";

    public static Beans.GetBaseInfoResult baseInfo;

    public static final String areaDbFileName = "shop_area.sqlite";

    /**
     * 判断是否为业务员
     *
     * @return isSalesman
     */
    public static boolean isSalesman() {
        // Compares the SALESMAN constant's name with the stored level text. A null baseInfo throws
        // NullPointerException, while a null or differently cased level simply yields false.
        return UserLevel.SALESMAN.name().equals(AppConfig.baseInfo.getUserLevel());
    }
}
