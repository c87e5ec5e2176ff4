package com.drasavel.storage.utils;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

/**
 * Wraps the "AndroidKeyStore" RSA key pairs and keeps each encrypted value, Base64 encoded, in
 * PrefsHelper under the same alias as its key.
 */
public class StorageManager {

    private final static String TAG = "StorageManager";

    private final PrefsHelper prefsHelper;

    private KeyStore keystore;

    public StorageManager(PrefsHelper prefsHelper) {
        this.prefsHelper = prefsHelper;

        try {
            keystore = KeyStore.getInstance("AndroidKeyStore");
            // If getInstance or load throws, keystore stays null. Later calls then fail inside
            // their own catch blocks and fall back to an empty list or an empty string.
            keystore.load(null);
        } catch (Exception error) {
            Log.d(TAG, "Exception Constructor", error);
        }
    }

    /**
     * Get the list of aliases for the store
     *
     * @return The Aliases
     */
    public List<String> getAliases() {
        List<String> aliasList = new ArrayList<>();

        try {
            Enumeration<String> aliases = keystore.aliases();
            while (aliases.hasMoreElements()) {
                aliasList.add(aliases.nextElement());
            }
        } catch(Exception error) {
            Log.d(TAG, "Exception getAliases", error);
        }

        return aliasList;
    }

    /**
     * Used to clear the keys in the store
     *
     * @throws KeyStoreException When the clear fails
     * @throws SecurityException When the clear fails
     */
    public void clear() throws SecurityException, KeyStoreException {
        List<String> aliasList = getAliases();
        for (String alias : aliasList) {
            keystore.deleteEntry(alias);
            prefsHelper.setKey(alias, null);
        }
    }


    /**
     * Used to clear the keys in the store asynchronously
     */
    public void clearAsync() {
        // Any exception is dropped, so the caller never learns whether the clear finished.
        new Thread(() -> {
           try {
               clear();
           } catch (Exception ignore) {
           }
        }).start();
    }

    /**
     * Used to encrypt and then persist the given value
     *
     * @param value The value to encrypt and store
     * @return Whether the value was stored
     */
    public boolean encrypt(Context context, String alias, String value) {
        try {

            // Clear old values
            clear();

            // Create start and end dates
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // The self-signed certificate is valid for one year from now, with serial number 1.
            end.add(Calendar.YEAR, 1);

            // Create the generator spec
            KeyPairGeneratorSpec generatorSpec =
                    new KeyPairGeneratorSpec.Builder(context)
                            .setAlias(alias)
                            .setSubject(new X500Principal("CN=Card Key, O=Example Company"))
                            .setSerialNumber(BigInteger.ONE)
                            .setStartDate(start.getTime())
                            .setEndDate(end.getTime())
                            .build();

            // Create keypair
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            keyPairGenerator.initialize(generatorSpec);
            keyPairGenerator.generateKeyPair();

            // Get public key
            RSAPublicKey publicKey =
                    (RSAPublicKey)((KeyStore.PrivateKeyEntry)keystore.getEntry(alias, null)).
                            getCertificate().getPublicKey();

            // Create the cipher and encrypt the value
            Cipher inputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
            inputCipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // Write it to the output stream
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream =
                    new CipherOutputStream(outputStream, inputCipher);
            cipherOutputStream.write(value.getBytes("UTF-8"));
            // close() runs the cipher's final step. Without it, nothing reaches outputStream.
            cipherOutputStream.close();

            // Store the out value in prefs
            byte[] vals = outputStream.toByteArray();

            String outVal = Base64.encodeToString(vals, Base64.DEFAULT);
            prefsHelper.setKey(alias, outVal);
            return true;
        } catch (Exception error) {
            Log.d(TAG, "Exception encrypt", error);
            return false;
        }
    }

    /**
     * Used to decrypt a value for the given key
     *
     * @param alias The value key
     * @return The value or an empty string if not found or an error
     */
    public String decrypt(String alias) {

        try {
            // Both the prefs entry and the key must exist. If either is missing, the method
            // returns "" without touching the keystore entry.
            if (prefsHelper.hasKey(alias) && keystore.containsAlias(alias)) {
                String vals = prefsHelper.getKey(alias);
                KeyStore.PrivateKeyEntry privateKeyEntry =
                        (KeyStore.PrivateKeyEntry) keystore.getEntry(alias, null);

                Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                c.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());

                CipherInputStream cipherInputStream = new CipherInputStream(
                        new ByteArrayInputStream(Base64.decode(vals, Base64.DEFAULT)), c);

                // The stream is read one byte at a time and copied into a byte array, because the
                // plaintext length is not known up front.
                ArrayList<Byte> values = new ArrayList<>();
                int nextByte;
                while ((nextByte = cipherInputStream.read()) != -1) {
                    values.add((byte) nextByte);
                }

                byte[] bytes = new byte[values.size()];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = values.get(i);
                }

                return new String(bytes, 0, bytes.length, "UTF-8");
            }
        } catch (Exception error) {
            Log.d(TAG, "Exception decrypt", error);
        }

        return "";
    }
}
