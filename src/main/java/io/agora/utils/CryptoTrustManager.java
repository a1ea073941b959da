/*
 * Validates certificate chains against the platform's X509 trust manager, with an optional
 * hostname check. The host name and user CAs must be set before Initialize, which chooses the
 * trust manager. checkServerTrusted, used during TLS handshakes, and Evaluate, used on
 * certificates gathered by AppendPemCert, both delegate to it through checkServerTrustedInternal.
 */
package io.agora.utils;

import android.net.http.X509TrustManagerExtensions;

import io.agora.base.internal.CalledByNative;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

class CryptoTrustManager implements X509TrustManager {
  @CalledByNative
  public CryptoTrustManager() {
    certs_ = new ArrayList<X509Certificate>();
    user_root_certs_ = new ArrayList<X509Certificate>();
  }

  @CalledByNative
  public void SetHostName(String host) {
    host_name_ = host;
  }

  /**
   * A PEM that fails to import is skipped without error. Appended certificates form the chain in
   * call order, and the first is treated as the end-entity certificate.
   */
  @CalledByNative
  public void AppendPemCert(String pem) {
    CryptoCertStore store = new CryptoCertStore();
    CryptoCertification cert = store.ImportCertFromPemString(pem);
    if (cert == null)
      return;
    certs_.add(cert.Get());
  }

  /**
   * When a host is set, the host name is checked against the first appended certificate, then
   * platform trust is checked. Any exception yields false.
   */
  @CalledByNative
  public boolean Evaluate() {
    try {
      X509Certificate[] c = new X509Certificate[certs_.size()];
      certs_.toArray(c);
      if (system_x509_tm_ == null)
        return false;
      if (host_name_ != null)
        new BrowserCompatHostnameVerifier().verify(host_name_, c[0]);
      checkServerTrustedInternal(c);
      return true;
    } catch (Exception e) {}
    return false;
  }

  /**
   * User CAs are stored in the AndroidKeyStore under their map keys, skipping PEMs that fail to
   * import. When that store is passed, the factory takes trust anchors from it; with null it uses
   * the system default. Any exception returns false.
   */
  @CalledByNative
  public boolean Initialize() {
    try {

      if (host_name_ != null) {
        host_verifier_ = new BrowserCompatHostnameVerifier();
      }

      KeyStore ks = null;
      if (user_cas_ != null && !user_cas_.isEmpty()) {
        ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        CryptoCertStore store = new CryptoCertStore();
        for (Map.Entry<String, String> ent: user_cas_.entrySet()) {
          CryptoCertification cert = store.ImportCertFromPemString(ent.getValue());
          if (cert == null)
            continue;
          ks.setCertificateEntry(ent.getKey(), cert.Get());
        }
      }
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init(ks);
      TrustManager tms[] = tmf.getTrustManagers();
      // Only the first X509TrustManager the factory offers is kept.
      for (TrustManager t : tms) {
        if (t instanceof X509TrustManager) {
          this.system_x509_tm_ = (X509TrustManager)t;
          break;
        }
      }
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  public void AddUserRootCerts(String[] pems) {
    CryptoCertStore store = new CryptoCertStore();
    for (String s : pems) {
      CryptoCertification cert = store.ImportCertFromPemString(s);
      if (cert == null)
        continue;
      user_root_certs_.add(cert.Get());
    }
  }

  @Override
  public void checkClientTrusted(X509Certificate[] cert, String type) throws CertificateException {
    throw new CertificateException();
  }

  /**
   * The auth type is fixed at RSA whatever the caller received, and the stored host name is passed
   * along.
   */
  private void checkServerTrustedInternal(X509Certificate[] chain) throws CertificateException {
    X509TrustManagerExtensions tmExt = new X509TrustManagerExtensions(system_x509_tm_);
    tmExt.checkServerTrusted(chain, "RSA", host_name_);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain,
                                 String authType) throws CertificateException {
    // An empty chain is rejected.
    if (chain.length == 0)
      throw new CertificateException();

    // The hostname check runs before the trust check, and its failure is rethrown as a plain
    // CertificateException.
    if (host_verifier_ != null) {
      try {
        host_verifier_.verify(host_name_, chain[0]);
      } catch(Exception e) {
        throw new CertificateException();
      }
    }

    if (system_x509_tm_ == null)
      throw new CertificateException();

    checkServerTrustedInternal(chain);
  }

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    // No accepted issuers are advertised.
    return new X509Certificate[0];
  }

  public void SetUserCAs(Map<String, String> user_cas) {
    this.user_cas_ = user_cas;
  }

  private String host_name_;
  private X509HostnameVerifier host_verifier_;
  private X509TrustManager system_x509_tm_;
  private List<X509Certificate> certs_;
  private List<X509Certificate> user_root_certs_;
  private Map<String, String> user_cas_;
}
