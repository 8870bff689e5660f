/*
 * Signs the UTF-8 bytes of a string with SHA1-with-RSA and returns the signature as Base64. The
 * private key arrives as Base64 text of a PKCS#8 key, which is decoded with Base64Codec.
 */
package com.wd.view.order.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public final class RsaSigner {
    public static String sign(String content, String privateKey) {
        // On any failure, such as an undecodable or malformed key, the stack trace is printed and
        // "" is returned, so callers must check for an empty result.
        String str = "";
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
                    Base64Codec.decode(privateKey));

            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature.getInstance("SHA1WithRSA");

            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));

            byte[] signed = signature.sign();

            str = Base64Codec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }
}
