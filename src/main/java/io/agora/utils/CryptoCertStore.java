/*
 * Reaches the platform key stores for native callers and parses certificates supplied as raw DER
 * bytes, a file or PEM text. The system CA store supplies trusted certificates, and the Android
 * key store supplies private key entries. Certificates come back as CryptoCertification objects
 * and key store entries as CryptoAsymKeyPair objects. Every public method catches all exceptions
 * and answers with null or an empty list instead. The CA store is loaded once and kept in a static
 * field shared by all instances, while the Android key store is opened afresh on each call.
 */
package io.agora.utils;

import android.util.Base64;

import io.agora.base.internal.CalledByNative;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;

class CryptoCertStore
{
    /**
     * Cache of the loaded CA store; volatile so that a store set by one thread is seen by others.
     */
    private static volatile KeyStore root_ca_store_;

    /**
     * Loads the store on first use. A failed load leaves the field null, so the next call tries
     * again rather than keeping the failure.
     */
    public static KeyStore AndroidCAStore() {
        if (root_ca_store_ != null) {
            return root_ca_store_;
        }

        try {
            KeyStore store = KeyStore.getInstance("AndroidCAStore");
            store.load(null);
            root_ca_store_ = store;
        } catch (Exception e) {
            root_ca_store_ = null;
        }

        return root_ca_store_;
    }

    /**
     * Parses certificates until the stream reports no bytes left, and returns only the first X.509
     * one, or null if there is none. A malformed certificate throws to the caller, whose catch
     * turns it into null.
     */
    private CryptoCertification ImportFromStream(BufferedInputStream ca_stream)
            throws IOException, CertificateException {
        CertificateFactory certificate_factory = CertificateFactory.getInstance("X.509");
        if (certificate_factory == null) {
            return null;
        }

        ArrayList<CryptoCertification> cert_list = new ArrayList<CryptoCertification>();
        while (ca_stream.available() > 0) {
            Certificate certificate = certificate_factory.generateCertificate(ca_stream);
            if (certificate instanceof X509Certificate) {
                cert_list.add(new CryptoCertification((X509Certificate) certificate));
            }
        }

        if (cert_list.size() == 0) {
            return null;
        }

        return cert_list.get(0);
    }

    @CalledByNative
    public CryptoCertStore() {
    }

    @CalledByNative
    public ArrayList<String> GetAllKeys() {
        try {
            ArrayList<String> all_key_names;

            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            if (ks == null) {
                return new ArrayList<String>();
            }

            // load(null) opens the platform key store, which takes no stream or password.
            ks.load(null);

            all_key_names = new ArrayList<String>();
            Enumeration<String> en_alias = ks.aliases();
            while (en_alias.hasMoreElements()) {
                String alias = en_alias.nextElement();
                // Only key entries are listed; certificate-only aliases are skipped.
                if (ks.isKeyEntry(alias)) {
                    all_key_names.add(alias);
                }
            }

            return all_key_names;
        } catch (Exception e) {
            return new ArrayList<String>();
        }
    }

    @CalledByNative
    public ArrayList<String> GetAllTrustedCerts() {
        try {
            ArrayList<String> all_trusted_certs;

            KeyStore ks = AndroidCAStore();
            if (ks == null) {
                return new ArrayList<String>();
            }

            all_trusted_certs = new ArrayList<String>();
            Enumeration<String> en_alias = ks.aliases();
            while (en_alias.hasMoreElements()) {
                String alias = en_alias.nextElement();
                // Only certificate entries holding X.509 certificates are listed, the same ones
                // GetCertByName can return.
                if (ks.isCertificateEntry(alias)) {
                    Certificate cert = ks.getCertificate(alias);
                    if (cert instanceof X509Certificate) {
                        all_trusted_certs.add(alias);
                    }
                }
            }
            return all_trusted_certs;
        } catch (Exception e) {
            return new ArrayList<String>();
        }
    }

    @CalledByNative
    public CryptoCertification GetCertByName(String name) {
        try {
            KeyStore ks = AndroidCAStore();
            if (ks == null) {
                return null;
            }

            Certificate cert_ = ks.getCertificate(name);
            if (cert_ == null) {
                return null;
            }

            if (!(cert_ instanceof X509Certificate)) {
                return null;
            }

            return new CryptoCertification((X509Certificate) cert_);
        } catch (Exception e) {
            return null;
        }
    }

    @CalledByNative
    public CryptoAsymKeyPair GetKeyPairByName(String name, String pass) {
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);

            // The entry is read with no protection parameter.
            KeyStore.Entry key = ks.getEntry(name, null);
            if (key == null) {
                return null;
            }

            if (!(key instanceof KeyStore.PrivateKeyEntry)) {
                return null;
            }

            PrivateKey priv_key = ((KeyStore.PrivateKeyEntry) key).getPrivateKey();
            // The public key comes from the entry's certificate, and SetKeyPair derives the
            // algorithm and rounded length from it.
            PublicKey pub_key = ((KeyStore.PrivateKeyEntry) key).getCertificate().getPublicKey();

            CryptoAsymKeyPair key_pair = new CryptoAsymKeyPair();
            key_pair.SetKeyPair(priv_key, pub_key);

            return key_pair;
        } catch (Exception e) {
            return null;
        }
    }

    @CalledByNative
    public CryptoCertification ImportCertFromData(ByteBuffer cert_data) {

        try {
            // The remaining bytes are taken as DER and consumed from the buffer.
            byte[] base64_data = new byte[cert_data.remaining()];
            cert_data.get(base64_data);
            // DEFAULT wraps the Base64 into newline-ended lines. So adding the PEM markers puts
            // the END marker on its own line, and the factory reads the result as PEM.
            String base64_str = new String(Base64.encode(base64_data, Base64.DEFAULT));
            return ImportFromStream(new BufferedInputStream(new ByteArrayInputStream(
                    "-----BEGIN CERTIFICATE-----\n".concat(base64_str)
                            .concat("-----END CERTIFICATE-----").getBytes())));
        } catch (Exception e) {
            return null;
        }
    }
    @CalledByNative
    public CryptoCertification ImportCertFromFile(String ca_path) {
        // try-with-resources closes the file whether parsing succeeds or throws.
        try (FileInputStream ca_file_stream = new FileInputStream(ca_path)) {
            return ImportFromStream(new BufferedInputStream(ca_file_stream));
        } catch (Exception e) {
            return null;
        }
    }

    @CalledByNative
    public CryptoCertification ImportCertFromPemString(String pem_certification) {
        try {
            // getBytes uses the platform default charset, which carries PEM's ASCII text
            // unchanged; a null string throws and returns null.
            return ImportFromStream(new BufferedInputStream(
                    new ByteArrayInputStream(pem_certification.getBytes())));
        } catch (Exception e) {
            return null;
        }
    }
}
