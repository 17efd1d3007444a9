/*
 * Signs text with an RSA private key and returns the signature as Base64.
 */
package com.meldavel.yunyisheng.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
    public static String signWithRsa(String data, String privateKey) {
        String signBase64 = null;
        try {
            // The key string is Base64 of a PKCS#8-encoded private key. The UTF-8 bytes of data
            // are signed with SHA1withRSA.
            byte[] encodedKey = Base64.decode(privateKey, Base64.DEFAULT);
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(encodedKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            PrivateKey key = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(data.getBytes("UTF-8"));
            byte[] signature_bytes = signature.sign();
            // NO_WRAP keeps the output on one line. Any failure, such as a malformed key, is
            // printed and null is returned.
            signBase64 = Base64.encodeToString(signature_bytes, Base64.NO_WRAP);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return signBase64;
    }
}
