package com.welmebex.ep.net.client;

import android.content.Context;
import android.preference.PreferenceManager;

import j.b0;
import j.d0;
import j.w;

import java.io.IOException;
import java.util.HashSet;

//拦截请求
public class CookieRequestInterceptor implements j.w {
  public static final String cookiesPrefKey = "PREF_COOKIES";
  private Context context;

  public CookieRequestInterceptor(Context context) {
    this.context = context;
  }

  @Override
  public d0 a(w.a chain) throws IOException {
    b0.a builder = chain.request().l();
    // Reads the set that CookieResponseInterceptor saves under this key. When nothing is stored
    // yet the set is empty, and the request goes out unchanged.
    HashSet<String> cookies = (HashSet<String>) PreferenceManager.getDefaultSharedPreferences(this.context).getStringSet(cookiesPrefKey, new HashSet<String>());
    // Each stored entry is sent under the Cookie header name.
    for (String cookie : cookies) {
      builder.a("Cookie", cookie);
    }
    return chain.a(builder.a());
  }
}
