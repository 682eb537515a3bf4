/*
 * Encrypts a string in one static call: its UTF-8 bytes pass through a fresh AES cipher built from
 * the two constant strings below, and the ciphertext comes back as single-line Base64 text.
 */
package spin.earnmoneyonline.freewheel.spintowincash.services;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request encryption shared with the server: AES/CBC/PKCS5Padding, Base64 without line breaks.
 */
public class MyEncrypt {

    private static final String KEY = "SpinWheelKey2019";
    private static final String IV = "SpinWheelIv-2019";

    /**
     * Any cipher or encoding failure is thrown to the caller. Because the key and IV never change,
     * equal inputs always give equal output.
     */
    public static String EncryptData(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(IV.getBytes("UTF-8")));
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
