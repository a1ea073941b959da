/*
 * Bridges native code to a JDK SSLEngine so that a native transport can carry TLS. Native code
 * creates an instance, adds cipher suites, sets the verify host and user CAs, then calls
 * Initialize with its handle. BeginHandshake and each later OnTransportData call drive the
 * handshake from incoming bytes, and outgoing records leave through nativeTransportWrite. Once the
 * handshake is done, EncryptData wraps plaintext and OnTransportData unwraps received records. The
 * broken_ and handshake_done_ flags shared by these methods gate each step, and handshake outcomes
 * go back through nativeNotifyHandshakeStatus.
 */
package io.agora.utils;

import io.agora.base.internal.CalledByNative;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManager;

class CryptoSslEngine {
  @CalledByNative
  static public CryptoSslEngine Create(boolean is_client) {
    return new CryptoSslEngine(is_client);
  }

  /**
   * Only suites added before Initialize take effect, because Initialize reads this list once.
   */
  @CalledByNative
  public void AddCipherSuite(String cipher) {
    ciphers_.add(cipher);
  }

  /**
   * Returns 1 if the handshake is already done or was started, and 0 after a failure has been
   * reported. Calling OnTransportData with empty buffers lets the engine send its first handshake
   * flight before any peer data arrives; that call's return value is ignored.
   */
  @CalledByNative
  public long BeginHandshake() {
    if (handshake_done_)
      return 1;
    try {
      broken_ = false;
      engine_.beginHandshake();
      OnTransportData(EMPTY, EMPTY);
    } catch (Exception e) {
      ChangeHandshakeStatus(false);
      return 0;
    }
    return 1;
  }

  /**
   * Returns -1 before the handshake completes or if wrap throws. The result is src.position()
   * after wrap, which equals the plaintext consumed when src starts at position 0. dst is flipped
   * so that the produced record runs up to its limit before being handed to native code; nothing
   * is sent when nothing was consumed.
   */
  @CalledByNative
  public long EncryptData(ByteBuffer src, ByteBuffer dst) {
    if (!handshake_done_) {
      return -1;
    }
    try {
      engine_.wrap(src, dst);
    } catch (Exception e) {
      return -1;
    }
    long total_bytes_written = src.position();
    if (total_bytes_written != 0) {
      ((Buffer) dst).flip();
      nativeTransportWrite(this.nativeHandle_, dst, dst.limit());
    }
    return total_bytes_written;
  }

  /**
   * Must follow SetVerifyHost and SetUserCAs, since the trust manager reads their values here.
   * Returns false if the TLS context or trust manager cannot be set up, and in that case the
   * handle is not stored.
   */
  @CalledByNative
  public boolean Initialize(long handle) {
    try {
      context_ = SSLContext.getInstance("TLS");
      CryptoTrustManager tm = new CryptoTrustManager();
      tm.SetHostName(verify_host_);
      tm.SetUserCAs(user_cas_);
      if (!tm.Initialize())
        return false;
      context_.init(null, new TrustManager[]{tm}, null);
    } catch (Exception e) {
      return false;
    }
    this.nativeHandle_ = handle;
    engine_ = context_.createSSLEngine();
    SSLParameters params = new SSLParameters();
    String[] cipher_suites;
    List<String> final_ciphers = new ArrayList<>();
    // Any suite name containing TLS_FALLBACK_SCSV is dropped, whether it came from AddCipherSuite
    // or from the engine's defaults.
    if (!ciphers_.isEmpty()) {
      for (String cipher : ciphers_) {
        if (cipher.contains("TLS_FALLBACK_SCSV"))
          continue;
        final_ciphers.add(cipher);
      }
    } else {
      for (String cipher : engine_.getEnabledCipherSuites()) {
        if (cipher.contains("TLS_FALLBACK_SCSV"))
          continue;
        final_ciphers.add(cipher);
      }
    }
    cipher_suites = new String[final_ciphers.size()];
    final_ciphers.toArray(cipher_suites);
    params.setCipherSuites(cipher_suites);
    // In server mode the peer must present a certificate.
    if (!is_client_) {
      params.setNeedClientAuth(true);
    }
    params.setProtocols(engine_.getEnabledProtocols());
    engine_.setSSLParameters(params);
    engine_.setUseClientMode(is_client_);
    return true;
  }

  /**
   * rb holds bytes received from the network and wb receives decrypted plaintext. Returns -1 once
   * broken or on failure, and 0 when more input is needed or the handshake has just finished.
   * Otherwise it returns wb.position() after one unwrap. The handshake status is read again after
   * each step until one of these returns.
   */
  @CalledByNative
  public long OnTransportData(ByteBuffer rb, ByteBuffer wb) {
    try {
      if (broken_) {
        return -1;
      }
      ByteBuffer dummy = rb;
      if (dummy == null) {
        dummy = EMPTY;
      }
      while (true) {
        SSLEngineResult.HandshakeStatus hs = engine_.getHandshakeStatus();
        switch (hs) {
          case FINISHED:
          case NOT_HANDSHAKING: {
            // An engine that reports no handshake before completion is restarted, and the loop
            // repeats.
            if (!handshake_done_) {
              engine_.beginHandshake();
              break;
            }
            // The handshake is already done, so this only clears broken_ and sends no second
            // notification.
            ChangeHandshakeStatus(true);
            rb.remaining();
            boolean has_output = wb != null && wb.hasRemaining();
            // A single unwrap call decodes at most one received record. The returned position also
            // counts any bytes that were in wb before the call.
            SSLEngineResult result = engine_.unwrap(dummy, wb);
            if (has_output) {
              return wb.position();
            }
            return 0;
          }
          case NEED_TASK:
            // Delegated tasks run synchronously on the calling thread.
            engine_.getDelegatedTask().run();
            break;
          case NEED_WRAP: {
            // A direct buffer sized by the session's packet buffer size holds the outgoing
            // handshake record.
            int sz = engine_.getSession().getPacketBufferSize();
            ByteBuffer nativeWb = ByteBuffer.allocateDirect(sz);
            SSLEngineResult result = engine_.wrap(EMPTY, nativeWb);
            if (result.getStatus().equals(SSLEngineResult.Status.CLOSED)) {
              ChangeHandshakeStatus(false);
              return -1;
            }
            if (result.getStatus().equals(SSLEngineResult.Status.BUFFER_OVERFLOW)) {
              ChangeHandshakeStatus(false);
              return -1;
            }
            ((Buffer) nativeWb).flip();
            if (nativeWb.limit() != 0) {
              nativeTransportWrite(nativeHandle_, nativeWb, nativeWb.limit());
            }
            if (result.getHandshakeStatus().equals(SSLEngineResult.HandshakeStatus.FINISHED)) {
              ChangeHandshakeStatus(true);
              return 0;
            }
            break;
          }
          case NEED_UNWRAP: {
            // With no input left, the handshake waits for the next call.
            if (!dummy.hasRemaining()) {
              return 0;
            }
            int remaining_before = dummy.remaining();
            SSLEngineResult result = engine_.unwrap(dummy, EMPTY);
            int remaining_after = dummy.remaining();
            if (result.getStatus().equals(SSLEngineResult.Status.CLOSED)) {
              ChangeHandshakeStatus(false);
              return -1;
            }
            // An incomplete record is not consumed, so its bytes stay in rb.
            if (result.getStatus().equals(SSLEngineResult.Status.BUFFER_UNDERFLOW)) {
              return 0;
            }
            if (result.getHandshakeStatus().equals(SSLEngineResult.HandshakeStatus.FINISHED)) {
              ChangeHandshakeStatus(true);
              return 0;
            }
            break;
          }
        }
      }
    } catch (Exception e) {
      // After the handshake has completed, an exception only yields -1 and leaves broken_ as it
      // was.
      if (!handshake_done_)
        ChangeHandshakeStatus(false);
      return -1;
    }
  }

  @CalledByNative
  public void SetUserCAs(Map<String, String> user_cas) {
    this.user_cas_ = user_cas;
  }

  @CalledByNative
  public void SetVerifyHost(String host) {
    verify_host_ = host;
  }

  private static native long nativeTransportWrite(long handle, ByteBuffer b, long length);
  private static native void nativeNotifyHandshakeStatus(long handle, boolean success);

  private CryptoSslEngine(boolean is_client) {
    is_client_ = is_client;
  }

  /**
   * A failure marks the engine broken and notifies native code on every call. A success notifies
   * only on the first move into the completed state.
   */
  private void ChangeHandshakeStatus(boolean success) {
    if (!success) {
      this.broken_ = true;
      this.nativeNotifyHandshakeStatus(this.nativeHandle_, false);
    } else {
      boolean notify = !handshake_done_;
      handshake_done_ = true;
      broken_ = false;
      if (notify)
        this.nativeNotifyHandshakeStatus(this.nativeHandle_, true);
    }
  }

  private long nativeHandle_ = 0;
  private boolean is_client_;
  private boolean broken_ = false;
  private boolean handshake_done_ = false;
  private SSLContext context_;
  private SSLEngine engine_;
  private List<String> ciphers_ = new ArrayList<String>();
  private String verify_host_;
  private Map<String, String> user_cas_;
  /**
   * Zero-length buffer used wherever the engine needs an empty source or destination.
   */
  private ByteBuffer EMPTY = ByteBuffer.allocate(0);
}
