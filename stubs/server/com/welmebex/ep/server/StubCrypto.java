package com.welmebex.ep.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;
import java.util.TreeSet;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Crypto of the partner backend stand-in (tests and local runs): the hybrid scheme the app's
 * RetrofitClient speaks (AES/ECB/PKCS5 body, RSA/PKCS1 wrapped key, SHA256withRSA over the hex
 * SHA-256 of the sorted field string) and the member PKCS12 files it issues.
 * The server key pair is fixed test material; its certificate is the app asset YOUR_PARTNER_ID.cer.
 */
final class StubCrypto {

    static final Charset UTF8 = Charset.forName("UTF-8");
    /** Store and entry password of issued member files, as CertKeyReader derives it (md5 hex of the seed). */
    static final String MEMBER_STORE_PASSWORD = md5Hex("YOUR_KEYSTORE_SEED");

    private static final String SERVER_PRIVATE_KEY =
            "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQC/0RYxH8CeqeQYEK/jk7KXxKSeCbQG+K6sLSXvXFrZF/Lo2HwY" +
            "XDVsMXBgWFZhPTeoVsird8ACD4PFmybA+adcW4pyQUTlR/29KK7/jdc96MjZGreT7c03IJl4ytI0IRlegkwXUM6nZPnev7+5dLg5" +
            "TuAAvIHt9QRAnEHSi3oN2/wGmzZB2BiCm0bt8CBiJwvA1ucUB8mD5fm2wJdE5Px2XnYZaXIi+rn3IWkdXA+Jcukw41pxYF1/GgVC" +
            "JE4kUWBTMN309H00tLcJuqoOJ43WBluwYNdvqaWgn/+s6U/pTb5yxn7ndJtWSnIszUnSMgeRXc+yPm+LsNOKjvM644+tAgMBAAEC" +
            "ggEAGeERx2rrR/zP41dNA71HmSZUt2XDvjULC/vDZHnnX+bVRQkAJSE7q+83pCgG73Oc8L9Ur52mcCC7vItkPSDxrYpEMYoQy4Zc" +
            "+4pjoeL3KUkg3/m0zuaEi22Ah0WF+raEf7XAolyqpPcAp0bjjRfsSv8TRcYpGXu3KShr0QY0X24Uhk35cgFJUlGYL+qMgvlcVSRO" +
            "evL98J+X29i6eAhNWZakyMl/71CxXLbGi+hIpLQOs+b/sgqLYyj4/s8xycrgxxYrheb7TZkwwcsKkLAQLQY4p9pesdu6XGchXnO1" +
            "WChssEtwgqkk2f9ucMgHOM58/9MPpsgfnlL1jjvjkN+kWQKBgQDINwnI8K16hLZEpgjDWFUEuBCclHCid0bRXJUiylabUqqLSuCL" +
            "n4g1AbnRSLYDtoFm4W0z+9NtrN0VQTslcevOGSDcKwU6nDWYQPdJJNFL8exsyytmIGP/j7y4uh4Bc9FeLJj/NF3dESLV3h0X4aVY" +
            "QFWU+vRCpMu7mSH4tCgTNwKBgQD1QwRgZ5zTggIe5nxIq2FdETXT7fk3+AVYxwPWqhMANXremu7LCu2MgOUYeg9536mMvAr6mDqc" +
            "nqJEfnG9meIqzwab0LHnQxJdD+B+n/PZ3IEScnfm94h3GdHpgEitfFNL7bHKGuxe3eavlW9mFpoRDUfwxnetcGdTjRd1Q4buOwKB" +
            "gDfLFp/3afCFgSF6P2DogbCx9ncb6pNrt8FqEmlCh4X7MGlmsVJXX6ad14FZyNcaCc94rGzbFV0v2eAtcGUL7RFe8UhJeMiPdWP7" +
            "Xq30Y5rNTPw4Vdy81AEItieoPepbsxGSTgR4PFv5hYKhxeu8xs3kB7Vfhaf4somRr+TVl4FbAoGAKJT6OGlsjaLJbwt8LRoOdjPO" +
            "0E5kGlqzp8jmXbKuii5PMl44fOhF/iWlwrMPtH7Jszu6JVTi/d9RwjuZ3mGEBslSsp2JklaKx1NFNi6JTtcplD/UjycOMYbYMObF" +
            "H8+eiMW/0U07J0dYUF1NnXrH62JjMPfl/ZDHyA9kfka6INkCgYEArIvELEcXOlHlhqIGE5W7sDoU41IlM6aRjXbMfPwkRrIjPPsN" +
            "Bps+OhLeqhoxQz8E+8NXQixPMysPhrUEQst6hpSiSJvSoK5JdieAqiCnYKKV22gCANaeinMpMUuWfmgODCZw80X0o82j0YKlTsTR" +
            "4kjNHx2RayRqAyyqmbjrSu8=";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static PrivateKey serverKey;

    private StubCrypto() {
    }

    static synchronized PrivateKey serverKey() throws Exception {
        if (serverKey == null) {
            serverKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(SERVER_PRIVATE_KEY)));
        }
        return serverKey;
    }

    /** encryptKey header of a request: Base64 of the AES key wrapped with the server certificate's key. */
    static String unwrapRequestKey(String header) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, serverKey());
        return new String(rsa.doFinal(Base64.getMimeDecoder().decode(header)), UTF8);
    }

    static String wrapKey(String aesKey, PublicKey memberKey) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, memberKey);
        return Base64.getEncoder().encodeToString(rsa.doFinal(aesKey.getBytes(UTF8)));
    }

    static String aesDecrypt(String base64, String key) throws Exception {
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
        return new String(aes.doFinal(Base64.getMimeDecoder().decode(base64.trim())), UTF8);
    }

    static String aesEncrypt(String text, String key) throws Exception {
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
        return Base64.getEncoder().encodeToString(aes.doFinal(text.getBytes(UTF8)));
    }

    /** 16 characters of [0-9A-Za-z], the shape of the client's generated AES keys. */
    static String randomKey() {
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /** The string both sides sign: the values by sorted key, each followed by '#' (the client's sortValue). */
    static String sortedString(JSONObject origin) {
        StringBuilder sb = new StringBuilder();
        for (String key : new TreeSet<String>(origin.keySet())) {
            Object obj = origin.get(key);
            if (obj instanceof JSONObject) {
                sb.append(sortedString((JSONObject) obj));
            } else if (obj instanceof JSONArray) {
                JSONArray array = (JSONArray) obj;
                for (int i = 0; i < array.size(); i++) {
                    if (array.get(i) instanceof JSONObject) {
                        sb.append(sortedString(array.getJSONObject(i)));
                    } else {
                        // the client compares the array itself with "", so every element gets its '#'
                        sb.append(array.get(i)).append('#');
                    }
                }
            } else {
                sb.append(obj);
                if (obj != null && !"".equals(obj)) {
                    sb.append('#');
                }
            }
        }
        return sb.toString();
    }

    static String sha256Hex(String s) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF8)));
    }

    static String md5Hex(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static String sign(JSONObject fields) throws Exception {
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(serverKey());
        s.update(sha256Hex(sortedString(fields)).getBytes(UTF8));
        return Base64.getEncoder().encodeToString(s.sign());
    }

    static boolean verify(JSONObject fields, String hmac, PublicKey key) {
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initVerify(key);
            s.update(sha256Hex(sortedString(fields)).getBytes(UTF8));
            return s.verify(Base64.getMimeDecoder().decode(hmac));
        } catch (Exception e) {
            return false;
        }
    }

    /** A fresh member key pair: [0] = the PKCS12 file bytes (one alias), [1] = the public key. */
    static Object[] issueMemberStore(String memberId) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, RANDOM);
        KeyPair pair = generator.generateKeyPair();
        Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(selfSigned(pair, "member " + memberId)));
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        char[] password = MEMBER_STORE_PASSWORD.toCharArray();
        store.setKeyEntry(memberId, pair.getPrivate(), password, new Certificate[]{cert});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        store.store(out, password);
        return new Object[]{out.toByteArray(), pair.getPublic()};
    }

    // a minimal X.509 v3 certificate in DER: subject = issuer = CN=<name>, SHA256withRSA
    private static byte[] selfSigned(KeyPair pair, String name) throws Exception {
        byte[] alg = der(0x30, new byte[]{0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x0b}, new byte[]{0x05, 0x00});
        byte[] dn = der(0x30, der(0x31, der(0x30, new byte[]{0x06, 0x03, 0x55, 0x04, 0x03}, der(0x0c, name.getBytes(UTF8)))));
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        byte[] validity = der(0x30, der(0x17, utc.format(new Date(now - 86400000L)).getBytes(UTF8)),
                der(0x17, utc.format(new Date(now + 3650L * 86400000L)).getBytes(UTF8)));
        byte[] tbs = der(0x30, der(0xa0, der(0x02, new byte[]{2})), der(0x02, new BigInteger(63, RANDOM).add(BigInteger.ONE).toByteArray()),
                alg, dn, validity, dn, pair.getPublic().getEncoded());
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(pair.getPrivate());
        s.update(tbs);
        byte[] sig = s.sign();
        byte[] bits = new byte[sig.length + 1];
        System.arraycopy(sig, 0, bits, 1, sig.length);
        return der(0x30, tbs, alg, der(0x03, bits));
    }

    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            content.write(p, 0, p.length);
        }
        int len = content.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (len < 0x80) {
            out.write(len);
        } else if (len < 0x100) {
            out.write(0x81);
            out.write(len);
        } else {
            out.write(0x82);
            out.write(len >> 8);
            out.write(len & 0xff);
        }
        out.write(content.toByteArray(), 0, len);
        return out.toByteArray();
    }
}
