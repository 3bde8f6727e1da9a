/*
 * Puts the demo partner into a signed-in state with direct ApiService calls instead of the
 * screens, so shell tests start where a login would leave the app. start makes io and main-thread
 * work synchronous and clears the cached view-model factories. It then starts a server, logs in,
 * downloads the member key into the given directory, reads it back, and loads the base info and
 * phone. stop must run in teardown to stop the server and undo the scheduler changes.
 */
package com.welmebex.ep.ui.shell;

import android.app.Application;

import com.welmebex.ep.config.AppConfig;
import com.welmebex.ep.net.api.ApiService;
import com.welmebex.ep.net.bean.Beans;
import com.welmebex.ep.net.client.RetrofitClient;
import com.welmebex.ep.server.StubServer;
import com.welmebex.ep.util.CertKeyReader;
import com.welmebex.ep.util.PrefsHelper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The demo partner signed in on a fresh stand-in, as the login screen leaves the app (key, token, base info, phone). */
final class DemoSession {
    /**
     * Shared with the tests and rebuilt on each start for the current Application.
     */
    static ApiService api;

    static StubServer start(File dir) throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // a new Application each test: view models must not keep the last test's (its cookie store)
        com.welmebex.ep.app.AppViewModelFactory.destroyInstance();
        // fragments' view models come from the framework's factory, which keeps the first Application too
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        StubServer server = StubServer.start();
        RetrofitClient.Companion.getRequestInfo().setBASE_URL(server.url());
        Application app = RuntimeEnvironment.getApplication();
        api = RetrofitClient.Companion.getInstance().create(app, ApiService.class);
        // privateKey stays empty while logging in and fetching the key, and is set only once the
        // key file has been read.
        AppConfig.privateKey = "";
        // The key file lives in the caller's folder, so each test gets its own.
        AppConfig.storePath = dir + "/member.pfx";
        Map<String, String> form = new HashMap<>();
        form.put("phone", StubServer.DEMO_PHONE);
        form.put("password", StubServer.DEMO_PASSWORD);
        // blockingFirst waits for the first emission; with io on trampoline, the request runs on
        // this thread.
        AppConfig.memberId = api.login(form).blockingFirst().getMemberId();
        Beans.GenerateCertResult cert = api.getMemberPfx(new Beans.GenerateCert(AppConfig.deviceNo, AppConfig.memberId)).blockingFirst();
        // The Base64 field is decoded and the bytes are written to storePath, which CertKeyReader
        // then reads to fill privateKey.
        Files.write(new File(AppConfig.storePath).toPath(), Base64.getDecoder().decode(cert.getPrivateKey()));
        AppConfig.privateKey = CertKeyReader.INSTANCE.readPrivateKey(AppConfig.storePath);
        AppConfig.baseInfo = api.getUserBaseInfo(new Beans.IsEncryption(true)).blockingFirst();
        // This is the same preference the sign-in test checks after a real login.
        PrefsHelper.saveString(app, AppConfig.prefsFileName, "EHBPartnerPhone", StubServer.DEMO_PHONE);
        return server;
    }

    static void stop(StubServer server) {
        // The server is stopped first, then the scheduler handlers set in start are removed.
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
