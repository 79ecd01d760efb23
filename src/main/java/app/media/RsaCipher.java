/*
 * RSA helper around one X.509-encoded public key kept as Base64 text, obtained through
 * publicKeyBase64(). Each public method parses the key again and runs a single Cipher doFinal with
 * PKCS#1 padding in encrypt or decrypt mode, converting between Base64 text and bytes. Checked
 * crypto exceptions are printed and become null inside crypt, which callers then see as null bytes
 * or an empty string.
 */
package app.media;

import android.text.TextUtils;
import android.util.Base64;

import com.fendadex.common.utils.LogUtils;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {
    /**
     * With no block mode, one doFinal handles one RSA block, so input may be at most the key size
     * in bytes minus 11. For a 2048-bit key that is 256 − 11 = 245 bytes; longer input throws
     * IllegalBlockSizeException, which crypt turns into null.
     */
    final private static String transformation = "RSA/NONE/PKCS1Padding";
    /**
     * DEFAULT flags make encoded output contain line breaks.
     */
    final private static int base64Flags = Base64.DEFAULT;
    /**
     * 公钥字符串Base64
     */
    private static String publicKeyBase64 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApfg5fmVtixEj75Q7Dwqr\n" +
            "0WK9o5YQjuvWbnDBYsQhElFp2FaddL7iAem66k38NsVdF8eq6gQs6iVHT5HtN4Cq\n" +
            "u/hDphS4b5AqgYfieyG0fIuuSVg41IIB11B3enXa2G6HfDARn4SnXNz2IXOowo2Y\n" +
            "71V5XBqwPbCh1JneZpvViNYFcXsvgLxtZSlA5NXlByGUikyl6oEOSWaySkNrlMl2\n" +
            "5S4dTwo8REEUDvcep2MFgOi2fUMLIB/2gmbnbY57YDqgk6ym4WE67jom0Ebc8X6A\n" +
            "+WnNt23uZPByxvFWgR4YDoIICWAa3BSgghMX4HQ6FRhAgn+bvQHfYN4MpwKFJcIU\n" +
            "2QIDAQAB";

    /**
     * The key in use: the system property app.rsa_public_key when set (a run or test against the
     * stand-in backend, which holds its own key pair), else the one above.
     */
    private static String publicKeyBase64() {
        return System.getProperty("app.rsa_public_key", publicKeyBase64);
    }

    /**
     * Returns null when crypt fails. Malformed Base64 input throws IllegalArgumentException out of
     * this method, because only crypto exceptions are caught.
     */
    public static byte[] decryptToBytes(String cipherTextBase64)   {
        byte[] bytes = crypt(Base64.decode(cipherTextBase64, base64Flags), loadPublicKey(publicKeyBase64()), Cipher.DECRYPT_MODE);
        if (bytes == null) {
            return null;
        }
        LogUtils.logVerbose("解密明文",String.valueOf(bytes.length));
        return bytes;
    }

    /**
     * Same steps as decryptToBytes, but failure gives "" and the bytes are decoded with the
     * platform default charset.
     */
    public static String decryptToString(String cipherTextBase64) {
        byte[] bytes = crypt(Base64.decode(cipherTextBase64, base64Flags), loadPublicKey(publicKeyBase64()), Cipher.DECRYPT_MODE);
        if (bytes == null) {
            return "";
        }
        LogUtils.logVerbose("解密明文",String.valueOf(bytes.length));
        return new String(bytes);
    }

    public static String encryptToBase64(String plainText) {
        byte[] data = new byte[0];
        String text = "";
        // Null or empty text skips encryption and yields "". Otherwise the text is turned into
        // bytes with the platform default charset.
        if (!TextUtils.isEmpty(plainText)) {
            data = crypt(plainText.getBytes(), loadPublicKey(publicKeyBase64()), Cipher.ENCRYPT_MODE);
            if (data != null && data.length > 0) {
                text = Base64.encodeToString(data, base64Flags);
            }
        }
        return text;
    }

    public static String encryptBytesToBase64(byte[] bytes) {
        // Null input returns "" without loading the key.
        byte[] data = bytes == null ? null : crypt(bytes, loadPublicKey(publicKeyBase64()), Cipher.ENCRYPT_MODE);
        String text = "";
        if (data != null && data.length > 0) {
            text = Base64.encodeToString(data, base64Flags);//将字节数组转换成Base64编码格式的字符串
        }
        LogUtils.logInfoLong("加密数据",text);
        return text;
    }

    /**
     * Parses the decoded bytes as an X.509 public key spec. Returns null when RSA is unavailable
     * or the encoding is rejected.
     */
    private static PublicKey loadPublicKey(String publicKeyBase64) {
        PublicKey key = null;
        byte[] bytes = Base64.decode(publicKeyBase64, base64Flags);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bytes);
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            key = keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return key;
    }

    // 按mode加密或解密，失败返回null
    private static byte[] crypt(byte[] data, Key key, int mode) {
        byte[] result = null;
        try {
            // A new Cipher is created per call, so no cipher state is shared between calls.
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, key);
            result = cipher.doFinal(data);// 最终处理操作
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return result;
    }
}
