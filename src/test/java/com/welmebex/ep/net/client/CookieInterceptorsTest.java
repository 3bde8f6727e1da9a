/*
 * Checks that CookieRequestInterceptor and CookieResponseInterceptor, both built on the
 * application context, store a Set-Cookie response header and send it back as the Cookie header on
 * later requests. The last interceptor plays the server: it records the Cookie headers each
 * request arrives with and answers the first two calls with different Set-Cookie values.
 */
package com.welmebex.ep.net.client;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Cookies a response sets are stored and sent with every later request; a new value replaces the old. */
@RunWith(RobolectricTestRunner.class)
public class CookieInterceptorsTest {

    @Test
    public void setCookieIsEchoedOnLaterCalls() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<List<String>> sent = new ArrayList<>();
        // The request interceptor comes first, so the header the fake server sees already carries
        // any stored cookie. The response interceptor stores Set-Cookie on the way back.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CookieRequestInterceptor(context))
                .addInterceptor(new CookieResponseInterceptor(context))
                .addInterceptor(chain -> {
                    sent.add(chain.request().headers("Cookie"));
                    Response.Builder r = new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("{}", null));
                    // sent.size() is the call number here: call 1 sets abc, call 2 sets def, and
                    // call 3 sets nothing.
                    if (sent.size() == 1) r.addHeader("Set-Cookie", "EPSESSION=abc; Path=/");
                    if (sent.size() == 2) r.addHeader("Set-Cookie", "EPSESSION=def; Path=/");
                    return r.build();
                })
                .build();
        Request request = new Request.Builder().url("http://localhost/partner/v2/authorize/login").build();
        client.newCall(request).execute().close();
        client.newCall(request).execute().close();
        // Nothing is stored before the first call, so that call has no Cookie header.
        assertEquals(Arrays.asList(), sent.get(0));
        // The whole stored header value, including "; Path=/", is sent back unchanged.
        assertEquals(Arrays.asList("EPSESSION=abc; Path=/"), sent.get(1));
        client.newCall(request).execute().close();
        // Only def is sent on the third call, so the second Set-Cookie replaced abc instead of
        // adding to it.
        assertEquals(Arrays.asList("EPSESSION=def; Path=/"), sent.get(2));
    }
}
