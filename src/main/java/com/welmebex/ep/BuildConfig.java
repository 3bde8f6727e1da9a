package com.welmebex.ep;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welmebex.ep";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.3";
  public static final String SSO_BASE_URL = "https://sso.payment.example/api/";
  public static final String EHB_BASE_URL = "https://ehb.payment.example/";
  public static final String CLIENT_ID = "YOUR_CLIENT_ID";
  public static final String TERMS_VERSION = "1.1";
  public static final String EPARTNER_TERMS_PATH = "front/epartnerUserTerms";
  public static final String PRIVACY_TERMS_PATH = "front/privacyTerms";
}
