/*
 * loadPublicKey decodes an embedded base64 X.509 key into a public key for encrypt. encrypt
 * RSA-encrypts the string in chunks and returns the concatenated ciphertext blocks as base64.
 */
package app.util2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import lib.encoding.base64.core.Base64Codec;
import lib.encoding.base64.core.Base64Provider;

public class RsaEncryptor {

    /**
     * Plaintext bytes per block; PKCS#1 v1.5 padding accepts at most the modulus size minus 11
     * bytes, so this must stay within that.
     */
    public final static int chunkSize = 20 + "a".getBytes()[0];
    public static byte[] algorithmBytes = {82, 83, 65};

    public static PublicKey loadPublicKey() throws Exception {
        byte[] keyBytes;
        Base64Provider codec = Base64Codec.instance;

        String keyText = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDe8o2Q1jQaS1S6nPGPxuBX5CmkxrYpSQKFXkSzmK4a38pOxjaKa2MvqXXCQVT9xw+wDJPX47VbV/2t6t7by/Wgi1u91fj9tL7MpY0JnGmWHa+fmKe+alhAwbfmpx/obSybaQTaFP9LredLUZLiJCbsEXpFPNrH9asXhSQYv8ORZQIDAQAB";
        // Presized to three quarters of the text, since every four base64 characters decode to at
        // most three bytes.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(3 * keyText.length() / 4);
        try {
            Base64Codec.instance.decode(keyText, bytes);
        } catch(IOException ex) {
            throw new RuntimeException("exception decoding base64 string: " + ex);
        }
        keyBytes = bytes.toByteArray();
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
        return KeyFactory.getInstance(new String(algorithmBytes)).generatePublic(spec);
    }

    public static String encrypt(String content , PublicKey key) throws Exception{
        Cipher cipher =  Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        int content_len = content.getBytes().length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Loops while bytes remain: content two and a half chunks long gives two full blocks and
        // one partial block, each producing ciphertext as long as the modulus.
        for (int i = 0; content_len - i * chunkSize > 0; i++) {
            byte[] doFinal;
            if (content_len - i * chunkSize > chunkSize) {
                // getBytes re-encodes the whole string in the platform default charset on each
                // call, and the offsets index into those bytes.
                doFinal = cipher.doFinal(content.getBytes(), i * chunkSize,
                        chunkSize);
            } else {
                doFinal = cipher.doFinal(content.getBytes(), i * chunkSize,
                        content_len - i * chunkSize);
            }
            out.write(doFinal, 0 ,doFinal.length);
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return new String(Base64Codec.encode(encryptedData));
    }
}
