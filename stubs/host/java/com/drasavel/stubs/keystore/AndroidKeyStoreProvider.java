// Stand-in for the device's Android keystore (see the class comment below); host side only.
package com.drasavel.stubs.keystore;

import android.security.KeyPairGeneratorSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

/**
 * A stand-in for the device's Android keystore, which Robolectric lacks: the "AndroidKeyStore" provider's
 * KeyStore (in memory) and RSA KeyPairGenerator, which keeps each pair under its KeyPairGeneratorSpec alias,
 * and the "AndroidOpenSSL" provider's "RSA/ECB/PKCS1Padding" Cipher, handed on to the JDK's.
 * The host side installs it (install()); the app only looks the providers up by name.
 */
public final class AndroidKeyStoreProvider extends Provider {

    private static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

    private AndroidKeyStoreProvider(String name) {
        super(name, "1.0", "Stand-in for the " + name + " provider");
    }

    /** Installs both providers with an empty key store, in place of any earlier ones. */
    public static void install() {
        KEYS.clear();
        Security.removeProvider("AndroidKeyStore");
        Security.removeProvider("AndroidOpenSSL");
        AndroidKeyStoreProvider keyStore = new AndroidKeyStoreProvider("AndroidKeyStore");
        keyStore.put("KeyStore.AndroidKeyStore", Store.class.getName());
        keyStore.put("KeyPairGenerator.RSA", Generator.class.getName());
        Security.addProvider(keyStore);
        AndroidKeyStoreProvider openSsl = new AndroidKeyStoreProvider("AndroidOpenSSL");
        openSsl.put("Cipher.RSA/ECB/PKCS1Padding", RsaCipher.class.getName());
        Security.addProvider(openSsl);
    }

    /** The key store: each alias holds an RSA key pair, read as a PrivateKeyEntry. */
    public static final class Store extends KeyStoreSpi {
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            KeyPair pair = KEYS.get(alias);
            return pair == null ? null : new KeyStore.PrivateKeyEntry(pair.getPrivate(),
                    new Certificate[] {new KeyCertificate(pair.getPublic())});
        }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(new ArrayList<>(KEYS.keySet())); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public void engineLoad(InputStream stream, char[] password) { }
        @Override public Key engineGetKey(String alias, char[] password) { throw new UnsupportedOperationException(); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { throw new UnsupportedOperationException(); }
        @Override public Certificate engineGetCertificate(String alias) { throw new UnsupportedOperationException(); }
        @Override public Date engineGetCreationDate(String alias) { throw new UnsupportedOperationException(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public String engineGetCertificateAlias(Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
    }

    /** The generator: a JDK RSA pair of the spec's size (2048 bits when unset), kept under the spec's alias. */
    public static final class Generator extends KeyPairGeneratorSpi {
        private KeyPairGeneratorSpec spec;

        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyPairGeneratorSpec)) {
                throw new InvalidAlgorithmParameterException("KeyPairGeneratorSpec required");
            }
            spec = (KeyPairGeneratorSpec) params;
        }

        @Override public void initialize(int keySize, SecureRandom random) { throw new UnsupportedOperationException(); }

        @Override public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                rsa.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048);
                KeyPair pair = rsa.generateKeyPair();
                KEYS.put(spec.getKeystoreAlias(), pair);
                return pair;
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The certificate of a stored pair: only its public key is read. */
    private static final class KeyCertificate extends Certificate {
        private final PublicKey key;

        KeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        @Override public PublicKey getPublicKey() { return key; }
        @Override public byte[] getEncoded() { return key.getEncoded(); }
        @Override public void verify(PublicKey key) { throw new UnsupportedOperationException(); }
        @Override public void verify(PublicKey key, String sigProvider) { throw new UnsupportedOperationException(); }
        @Override public String toString() { return "Certificate of " + key; }
    }

    /** "RSA/ECB/PKCS1Padding", done by the JDK's own cipher. */
    public static final class RsaCipher extends CipherSpi {
        private final Cipher jdk;

        public RsaCipher() throws GeneralSecurityException {
            jdk = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
        }

        @Override protected void engineInit(int mode, Key key, SecureRandom random) throws InvalidKeyException {
            jdk.init(mode, key, random);
        }
        @Override protected byte[] engineUpdate(byte[] in, int off, int len) { return jdk.update(in, off, len); }
        @Override protected int engineUpdate(byte[] in, int off, int len, byte[] out, int outOff)
                throws ShortBufferException {
            return jdk.update(in, off, len, out, outOff);
        }
        @Override protected byte[] engineDoFinal(byte[] in, int off, int len)
                throws IllegalBlockSizeException, BadPaddingException {
            return in == null ? jdk.doFinal() : jdk.doFinal(in, off, len);
        }
        @Override protected int engineDoFinal(byte[] in, int off, int len, byte[] out, int outOff)
                throws IllegalBlockSizeException, ShortBufferException, BadPaddingException {
            return in == null ? jdk.doFinal(out, outOff) : jdk.doFinal(in, off, len, out, outOff);
        }
        @Override protected int engineGetOutputSize(int len) { return jdk.getOutputSize(len); }
        @Override protected int engineGetBlockSize() { return jdk.getBlockSize(); }
        @Override protected byte[] engineGetIV() { return null; }
        @Override protected AlgorithmParameters engineGetParameters() { return null; }
        @Override protected void engineSetMode(String mode) { throw new UnsupportedOperationException(); }
        @Override protected void engineSetPadding(String padding) { throw new UnsupportedOperationException(); }
        @Override protected void engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random) {
            throw new UnsupportedOperationException();
        }
        @Override protected void engineInit(int mode, Key key, AlgorithmParameters params, SecureRandom random) {
            throw new UnsupportedOperationException();
        }
    }
}
