/*
 * Indexes CA certificates by subject name and finds the one that signed a given certificate. The
 * constructor groups the certificates into insertion-ordered sets keyed by subject principal. a
 * looks up the set stored under the target's issuer principal and tries each member's public key
 * until a signature check succeeds. Equality and hash depend only on that map.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;
import kotlin.jvm.internal.Intrinsics;

public final class TrustedCertIndex implements zj5 {
    /**
     * Raw map from X500Principal to a LinkedHashSet of X509Certificate. An empty argument list
     * leaves it empty, so every lookup returns null.
     */
    public final LinkedHashMap certsByIssuer;

    public TrustedCertIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (X509Certificate certificate : caCerts) {
            X500Principal subjectX500Principal = certificate.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "");
            // Certificates that share a subject land in one set, and an equal certificate passed
            // twice is kept only once.
            Object certs = linkedHashMap.get(subjectX500Principal);
            if (certs == null) {
                certs = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, certs);
            }
            ((Set) certs).add(certificate);
        }
        this.certsByIssuer = linkedHashMap;
    }

    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof TrustedCertIndex) && Intrinsics.areEqual(((TrustedCertIndex) obj).certsByIssuer, this.certsByIssuer));
    }

    public final int hashCode() {
        return this.certsByIssuer.hashCode();
    }

    // Returns the first known certificate whose public key verifies the given certificate, or null
    @Override // unnamed.zj5
    public final X509Certificate a(X509Certificate certificate) {
        X509Certificate candidate;
        X500Principal issuerX500Principal = certificate.getIssuerX500Principal();
        Iterable iterable = (Set) this.certsByIssuer.get(issuerX500Principal);
        Object result = null;
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = (X509Certificate) it.next();
                // Any exception from verify, such as a signature mismatch, just moves on to the
                // next candidate. If none verifies, or no set exists for the issuer, the result is
                // null.
                try {
                    certificate.verify(candidate.getPublicKey());
                    break;
                } catch (Exception ignored) {
                }
            }
            result = candidate;
        }
        return (X509Certificate) result;
    }
}
