/*
 * Exercises RetrofitClient against a fresh StubServer for each test. setUp registers a fixed phone
 * with plain calls and stores the memberId, and each test then decides whether to download the
 * member key before an encrypted, signed base-info call. Shared state lives in AppConfig's static
 * fields. setUp clears privateKey and points storePath into a temporary folder so that keys do not
 * carry over between tests. The tests cover the signed success path, a call that fails when there
 * is no key, and the EQ0006015 failure after the server issues a new certificate.
 */
package com.welmebex.ep.net.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.welmebex.ep.config.AppConfig;
import com.welmebex.ep.net.api.ApiService;
import com.welmebex.ep.net.bean.Beans;
import com.welmebex.ep.net.exception.ApiException;
import com.welmebex.ep.server.StubServer;
import com.welmebex.ep.util.CertKeyReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/** The client against the backend stand-in: plain sign-up and key download, then signed, encrypted calls. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    /**
     * A fixed phone can be reused because every test starts its own server.
     */
    private static final String PHONE = "13800000001";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        RetrofitClient.Companion.getRequestInfo().setBASE_URL(server.url());
        api = RetrofitClient.Companion.getInstance().create(RuntimeEnvironment.getApplication(), ApiService.class);
        // Cleared so that a key left by an earlier test cannot make the no-key test succeed.
        AppConfig.privateKey = "";
        AppConfig.storePath = tmp.getRoot() + "/member.pfx";
        Map<String, String> sms = new HashMap<>();
        sms.put("phone", PHONE);
        api.getRegistrationSms(sms).blockingFirst();
        Map<String, String> form = new HashMap<>(sms);
        // lastSms returns the code the server generated for this phone's REGISTER request.
        form.put("verifyCode", server.lastSms(PHONE, "REGISTER"));
        form.put("password", "abc12345");
        form.put("confirmPassword", "abc12345");
        AppConfig.memberId = api.submitRegistration(form).blockingFirst().getMemberId();
    }

    @After
    public void tearDown() {
        // Stopping the server ensures the next test's setUp registers against a new, empty one.
        server.stop();
    }

    /** Security/getMemberPfx (plain, session cookie) -> PKCS12 file -> the key the client signs with. */
    private void downloadMemberKey() throws Exception {
        Beans.GenerateCertResult cert = api.getMemberPfx(new Beans.GenerateCert(AppConfig.deviceNo, AppConfig.memberId)).blockingFirst();
        // The decoded PKCS12 bytes go to storePath, which is where CertKeyReader reads them from
        // on the next line.
        Files.write(new File(AppConfig.storePath).toPath(), Base64.getDecoder().decode(cert.getPrivateKey()));
        AppConfig.privateKey = CertKeyReader.INSTANCE.readPrivateKey(AppConfig.storePath);
        assertNotEquals("", AppConfig.privateKey);
    }

    private Beans.GetBaseInfoResult baseInfo() {
        // IsEncryption(true) asks for an encrypted, signed call, which needs AppConfig.privateKey.
        return api.getUserBaseInfo(new Beans.IsEncryption(true)).blockingFirst();
    }

    @Test
    public void signedEncryptedBaseInfo() throws Exception {
        downloadMemberKey();
        Beans.GetBaseInfoResult info = baseInfo();
        assertEquals(PHONE, info.getPhoneNumber());
        // The balance must be digits, a point and exactly two decimals, for example "0.00" or
        // "12.50".
        assertTrue(info.getBalance().matches("[0-9]+\\.[0-9]{2}"));
        assertEquals("false", info.getTradePasswordConfigured());
    }

    @Test
    public void withoutAMemberKeyTheCallFailsInsteadOfGoingPlain() {
        try {
            baseInfo();
            fail("sent unsigned");
        } catch (ApiException e) {
            assertEquals("加密失败", e.getMessage());
        }
    }

    @Test
    public void reissuedKeyFailsWithEQ0006015UntilDownloadedAgain() throws Exception {
        downloadMemberKey();
        // Requesting the certificate again makes the server issue a new one. The test does not
        // save it, so the key in AppConfig no longer matches.
        api.getMemberPfx(new Beans.GenerateCert(AppConfig.deviceNo, AppConfig.memberId)).blockingFirst();
        try {
            baseInfo();
            fail("signed with a replaced key");
        } catch (ApiException e) {
            // EQ0006015 is the code that ErrorConsumer answers by asking for a new key.
            assertEquals("EQ0006015", e.getCode());
        }
        // Downloading again replaces the stale key, and the same call then succeeds.
        downloadMemberKey();
        assertEquals(PHONE, baseInfo().getPhoneNumber());
    }
}
