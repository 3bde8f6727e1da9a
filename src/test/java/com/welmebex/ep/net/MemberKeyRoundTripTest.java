/*
 * Runs the whole member-key flow against the shared StubServer through RetrofitClient. It requests
 * a registration SMS, registers with the code the server recorded, downloads the member
 * certificate, writes it to a PKCS12 file, reads its private key and then makes an encrypted call.
 * The steps pass state only through AppConfig's static fields memberId, storePath and privateKey,
 * which later calls read, so they must run in this order.
 */
package com.welmebex.ep.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.welmebex.ep.config.AppConfig;
import com.welmebex.ep.net.api.ApiService;
import com.welmebex.ep.net.bean.Beans;
import com.welmebex.ep.net.client.RetrofitClient;
import com.welmebex.ep.server.StubServer;
import com.welmebex.ep.util.CertKeyReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** Register by SMS, fetch the member key, then an encrypted, signed call through the app's own client. */
@RunWith(RobolectricTestRunner.class)
public class MemberKeyRoundTripTest {

    @Test
    public void registeredMemberSignsAndReadsEncryptedBaseInfo() throws Exception {
        RetrofitClient.Companion.getRequestInfo().setBASE_URL(StubServer.startShared());
        Context context = RuntimeEnvironment.getApplication();
        // The suffix runs from 10000000 to 99999998, giving an 11-digit number. Because the server
        // is shared, a fresh number per run avoids reusing an already registered phone.
        String phone = "139" + (10000000 + new Random().nextInt(89999999));

        Map<String, String> sms = new HashMap<>();
        sms.put("phone", phone);
        api(context).getRegistrationSms(sms).blockingFirst();
        Map<String, String> register = new HashMap<>(sms);
        // The verification code is read from the server's record of the REGISTER SMS it sent to
        // this phone.
        register.put("verifyCode", StubServer.sharedSms(phone, "REGISTER"));
        register.put("password", "abc12345");
        register.put("confirmPassword", "abc12345");
        register.put("inviteCode", StubServer.DEMO_INVITE_CODE);
        // The member id is stored in AppConfig because the certificate request below and later
        // calls take it from there.
        AppConfig.memberId = api(context).submitRegistration(register).blockingFirst().getMemberId();

        Beans.GenerateCertResult cert = api(context)
                .getMemberPfx(new Beans.GenerateCert(AppConfig.deviceNo, AppConfig.memberId)).blockingFirst();
        File store = new File(context.getFilesDir(), "member.p12");
        try (FileOutputStream out = new FileOutputStream(store)) {
            // The certificate arrives base64-encoded in the privateKey field, and the decoded
            // bytes are written unchanged as the key store file.
            out.write(java.util.Base64.getDecoder().decode(cert.getPrivateKey()));
        }
        AppConfig.storePath = store.getPath();
        AppConfig.privateKey = CertKeyReader.INSTANCE.readPrivateKey(store.getPath());
        // An empty key would leave the encrypted call with nothing to sign with.
        assertFalse(AppConfig.privateKey.isEmpty());

        Beans.GetBaseInfoResult info = api(context).getUserBaseInfo(new Beans.IsEncryption()).blockingFirst();
        assertEquals(phone, info.getPhoneNumber());
        // A new member registered with DEMO_INVITE_CODE is expected to start with a 0.00 balance
        // and partner level "2".
        assertEquals("0.00", info.getBalance());
        assertEquals("2", info.getPartnerLevel());
    }

    /**
     * Builds a new ApiService from the shared RetrofitClient instance on every call.
     */
    private static ApiService api(Context context) {
        return RetrofitClient.Companion.getInstance().create(context, ApiService.class);
    }
}
