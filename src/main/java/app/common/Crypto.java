/*
 * Encrypts and decrypts strings with AES, deriving both the key and the IV from one key string.
 * encrypt and decrypt each get a freshly initialised Cipher from init, so calls share no cipher
 * state and may run in any order. Text goes from UTF-8 bytes through the cipher to Base64, and
 * decrypt runs the same steps in reverse.
 */
package app.common;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode. The key and the IV are both the key string's UTF-8 bytes, cut or zero-padded
 * to 16. The cipher text is Base64 (DEFAULT), which breaks lines; callers strip the breaks.
 */
public abstract class Crypto {

    public static String encrypt(String text, String key) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // PKCS5 padding rounds the output up to whole 16-byte blocks: 34 bytes of UTF-8 input give
        // 48 cipher bytes, which become 64 Base64 characters.
        byte[] encrypted = init(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    public static String decrypt(String text, String key) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // The cipher text must come from encrypt with the same key string. With another key,
        // doFinal typically fails the padding check and throws BadPaddingException.
        byte[] decrypted = init(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.DEFAULT));
        return new String(decrypted, "UTF-8");
    }

    private static Cipher init(int mode, String key) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException {
        // copyOf gives exactly 16 bytes, so AES-128 is used whatever the key's length. A 20-byte
        // key loses its last 4 bytes, and a 10-byte key gets 6 zero bytes appended.
        byte[] keyBytes = Arrays.copyOf(key.getBytes("UTF-8"), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The same 16 bytes act as key and IV, so one plaintext under one key always gives the
        // same cipher text.
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
        return cipher;
    }
}
