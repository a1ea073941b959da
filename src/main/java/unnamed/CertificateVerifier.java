/*
 * Zero-argument Kotlin lambda that takes the peer certificates from the handshake when invoked. It
 * passes them, with the route's URL host, to the pinning policy's certificate chain cleaner and
 * returns the cleaned result.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;
import kotlin.jvm.internal.Lambda;

public final class CertificateVerifier extends Lambda implements Producer {
    public final PinningPolicy session;
    public final HandshakeInfo source;
    public final RouteAddress address;

    public CertificateVerifier(PinningPolicy pinningPolicy, HandshakeInfo handshakeInfo, RouteAddress routeAddress) {
        super(0);
        this.session = pinningPolicy;
        this.source = handshakeInfo;
        this.address = routeAddress;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, so each invoke reads the certificates again and repeats the cleaning.
        BaseTaskExecutor cleaner = this.session.certificateChainCleaner;
        List<Certificate> list = this.source.peerCertificates();
        return cleaner.clean(this.address.url.host, list);
    }
}
