/*
 * Wraps one X.509 certificate for native callers. It checks signatures with the certificate's
 * public key, exports its DER bytes, gives its issuer name and matches host names. CryptoCertStore
 * builds instances from key stores and parsed data.
 */
package io.agora.utils;

import io.agora.base.internal.CalledByNative;

import java.nio.ByteBuffer;
import java.security.Signature;
import java.security.cert.X509Certificate;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

class CryptoCertification
{
    private X509Certificate cert_;

    @CalledByNative
    public CryptoCertification(X509Certificate certificate) {
        cert_ = certificate;
    }

    public X509Certificate Get() {
        return cert_;
    }

    @CalledByNative
    public boolean VerifySignature(ByteBuffer data, ByteBuffer signature) {
        // Both buffers are consumed, and empty data or an empty signature is rejected outright.
        if (!data.hasRemaining() || !signature.hasRemaining()) {
            return false;
        }

        byte[] arr_data = new byte[data.remaining()];
        data.get(arr_data);
        byte[] signature_data = new byte[signature.remaining()];
        signature.get(signature_data);

        int algorithm_count = 2;
        Signature[] algorithms = new Signature[algorithm_count];
        for(int i=0;i<algorithm_count;++i) { algorithms[i] = null; }

        // Try to load RSA / PKCS#1 signature verify algorithm
        try {
            algorithms[0] = Signature.getInstance("SHA256withRSA"); // RSA/PKCS#1 v1.5
        } catch(Exception e) {}

        // Try to load RSA-PSS signature verify algorithm
        try {
            algorithms[1] = Signature.getInstance("SHA256withRSA/PSS"); // RSASSA-PSS
        } catch(Exception e) {}

        if (cert_.getPublicKey() == null) {
            return false;
        }

        // Each SHA-256 scheme that loaded is tried in turn, PKCS#1 v1.5 before PSS. The first one
        // to verify returns true, and an exception in one only moves on to the next.
        for(int i=0;i<algorithm_count;++i) {
            if (algorithms[i] != null) {
                try {
                    // Initialising with the certificate also honours a critical key usage
                    // extension that forbids signing; that case throws and counts as a failure.
                    algorithms[i].initVerify(cert_);
                    algorithms[i].update(arr_data);
                    if (algorithms[i].verify(signature_data)) {
                        return true;
                    }
                } catch (Exception e) {}
            }
        }

        return false;
    }

    @CalledByNative
    public ByteBuffer Export() {
        try{
            byte[] data_encoded = cert_.getEncoded();
            // A direct buffer holding the DER bytes, returned with its position at the end.
            ByteBuffer data_buffer = ByteBuffer.allocateDirect(data_encoded.length);
            data_buffer.put(data_encoded);
            return data_buffer;
        } catch (Exception e) {
            return null;
        }
    }

    @CalledByNative
    public String GetIssuerName() {
        // getName gives the issuer in RFC 2253 string form.
        return cert_.getIssuerX500Principal().getName();
    }

    @CalledByNative
    public boolean VerifyHost(String host) {
        X509HostnameVerifier hostnameVerifier = new BrowserCompatHostnameVerifier();
        try {
            // The browser-compatible rules match the host against the certificate's names,
            // wildcards included; a mismatch throws and yields false.
            hostnameVerifier.verify(host, cert_);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
