/*
 * Adds each cookie string that CookieResponseInterceptor saved under PREF_COOKIES in the default
 * shared preferences to every outgoing request, one Cookie header per entry. It then passes the
 * rebuilt request down the chain.
 */
package com.welmebex.ep.net.client;

import android.content.Context;
import android.preference.PreferenceManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

//拦截请求
public class CookieRequestInterceptor implements Interceptor {
  public static final String cookiesPrefKey = "PREF_COOKIES";
  private Context context;

  public CookieRequestInterceptor(Context context) {
    this.context = context;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request.Builder builder = chain.request().newBuilder();
    // With nothing stored, the empty default set is returned and the request goes out without
    // Cookie headers.
    Set<String> cookies = PreferenceManager.getDefaultSharedPreferences(this.context).getStringSet(cookiesPrefKey, new HashSet<String>());
    for (String cookie : cookies) {
      builder.addHeader("Cookie", cookie);
    }
    return chain.proceed(builder.build());
  }
}
