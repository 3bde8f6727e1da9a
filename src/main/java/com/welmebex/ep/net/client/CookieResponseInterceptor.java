/*
 * Captures Set-Cookie headers from each response into the shared preference set that
 * CookieRequestInterceptor replays, keeping one stored entry per cookie name. The response itself
 * is returned untouched. Preferences are written only when at least one Set-Cookie header is
 * present.
 */
package com.welmebex.ep.net.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

public class CookieResponseInterceptor implements Interceptor {
  private Context context;

  public CookieResponseInterceptor(Context context) {
    this.context = context;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request=chain.request();
    Response originalResponse = chain.proceed(request);
    if (!originalResponse.headers("Set-Cookie").isEmpty()) {
      // 复制一份, 不直接修改 SharedPreferences 返回的集合
      HashSet<String> cookies = new HashSet<String>(PreferenceManager.getDefaultSharedPreferences(this.context).getStringSet(CookieRequestInterceptor.cookiesPrefKey, new HashSet<String>()));
      for (String header : originalResponse.headers("Set-Cookie")) {
        // Entries are whole header strings; a new value for a cookie name replaces the stored one.
        String name = header.split("=", 2)[0] + "=";
        Iterator<String> stored = cookies.iterator();
        while (stored.hasNext()) {
          if (stored.next().startsWith(name)) {
            stored.remove();
          }
        }
        // The whole header is stored with its attributes, and the request interceptor sends it
        // back verbatim.
        cookies.add(header);
      }

      //存入preference
      SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
      prefsEditor.putStringSet(CookieRequestInterceptor.cookiesPrefKey, cookies).apply();
      prefsEditor.commit();
    }
    return originalResponse;
  }
}
