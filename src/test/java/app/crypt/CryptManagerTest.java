/*
 * Tests, on Robolectric, encrypting a body with a fresh AES key and wrapping that key with RSA.
 * The JDK's keytool generates a keystore and certificate, and CertKeyReader reads the private and
 * public key strings from them. The AES key is wrapped with the public key, unwrapped with the
 * private key and used to decrypt. A second test shows that a keystore under another password
 * reads as an empty private key. The last test checks that a second FileCipher pass restores a
 * file.
 */
package app.crypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import app.crypt.impl.utils.Md5Util;
import app.crypt.impl.utils.RsaUtil;

import com.base.crypto.impl.factory.CryptServiceFactory;
import com.welmebex.ep.util.CertKeyReader;
import com.welmebex.ep.util.FileCipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.nio.file.Files;

/** AES and RSA through CryptManager with the member key read by CertKeyReader; FileCipher. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CryptManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Keytool (from the running JDK) makes an RSA PKCS12 and exports its certificate. */
    private File keytool(String password, File p12, File cer) throws Exception {
        // keytool comes from the JDK running the test. It makes a 2048-bit RSA key under alias
        // member and exports the certificate as PEM text (-rfc).
        String tool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        run(tool, "-genkeypair", "-keystore", p12.getPath(), "-storetype", "PKCS12", "-storepass", password,
                "-keypass", password, "-alias", "member", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=member");
        run(tool, "-exportcert", "-keystore", p12.getPath(), "-storetype", "PKCS12", "-storepass", password,
                "-alias", "member", "-rfc", "-file", cer.getPath());
        return p12;
    }

    private static void run(String... cmd) throws Exception {
        // inheritIO sends keytool's output to the test log, and a non-zero exit fails the test at
        // once.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        assertEquals(0, p.waitFor());
    }

    @Test
    public void memberKeyFromPkcs12WrapsAndUnwrapsTheAesKey() throws Exception {
        File p12 = tmp.newFile("m.p12"), cer = tmp.newFile("m.cer");
        // newFile creates an empty file, which keytool rejects as a keystore, so the file is
        // deleted and keytool creates the keystore itself.
        p12.delete();
        // The password is the MD5 of the seed string. The next test shows that a keystore under
        // any other password gives CertKeyReader an empty key.
        keytool(Md5Util.Companion.hashMd5("YOUR_KEYSTORE_SEED"), p12, cer);
        String privateKey = CertKeyReader.INSTANCE.readPrivateKey(p12.getPath());
        String publicKey = CertKeyReader.INSTANCE.readPublicKey(cer.getPath());
        assertNotEquals("", privateKey);
        assertNotEquals("", publicKey);

        CryptService crypt = CryptServiceFactory.getInstance();
        String aesKey = crypt.generateDefaultKey();
        assertTrue(aesKey.matches("[0-9A-Za-z]{16}"));
        String json = "{\"phoneNumber\":\"13800000000\",\"message\":\"成功\"}";
        String body = crypt.encrypt(json, aesKey, CryptService.CryptTypes.aes());
        String header = crypt.encrypt(aesKey, publicKey, CryptService.CryptTypes.rsa());

        // RsaUtil.PRIVATE_KEY selects decryption with the private key, the reverse of the
        // public-key wrap above.
        String unwrapped = crypt.decryptWithMode(header, privateKey, CryptService.CryptTypes.rsa(), RsaUtil.PRIVATE_KEY);
        assertEquals(aesKey, unwrapped);
        assertEquals(json, crypt.decrypt(body, unwrapped, CryptService.CryptTypes.aes()));
    }

    @Test
    public void pkcs12UnderAnotherPasswordReadsAsEmpty() throws Exception {
        File p12 = tmp.newFile("o.p12"), cer = tmp.newFile("o.cer");
        p12.delete();
        keytool("another-password", p12, cer);
        assertEquals("", CertKeyReader.INSTANCE.readPrivateKey(p12.getPath()));
    }

    @Test
    public void fileCipherSecondPassRestoresTheFile() throws Exception {
        byte[] data = new byte[40000];
        // Worked values: data[0] is 3, data[300] is 2103 mod 256 = 55, and data[32769] is 229386
        // mod 256 = 10.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7 + 3);
        File f = tmp.newFile("doc.bin");
        Files.write(f.toPath(), data);
        assertTrue(FileCipher.encryptFile(f.getPath(), null));
        File ciphered = new File(f.getPath() + FileCipher.CIPHER_SUFFIX);
        byte[] changed = Files.readAllBytes(ciphered.toPath());
        // Byte 0 stays 3, byte 300 becomes 55 ^ 44 = 27, and byte 32769 becomes 10 ^ 1 = 11;
        // because each change is an XOR, a second pass undoes it.
        assertEquals(data[0], changed[0]);
        assertEquals((byte) (data[300] ^ 44), changed[300]);
        assertEquals((byte) (data[32769] ^ 1), changed[32769]);
        // Decryption works in place on the suffixed file, which is why the restored bytes are read
        // from ciphered.
        assertTrue(FileCipher.decryptFile(ciphered.getPath(), null));
        assertTrue(java.util.Arrays.equals(data, Files.readAllBytes(ciphered.toPath())));
    }
}
