/*
 * Holds a set of pins plus an optional chain-cleaner object and gives value equality over both.
 * DEFAULT is an instance with no pins and no cleaner, built once in the static initializer. check
 * takes a hostname and a supplier of peer certificates; with an empty pin set it returns without
 * calling the supplier. Pin and Companion declare no fields.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class CertificatePinner {
	public static final Companion companion = new Companion();
	public static final CertificatePinner DEFAULT;
	public final Set<Pin> pins;
	/**
	 * May be null, as it is in DEFAULT; equals and hashCode both handle that case.
	 */
	public final BaseTaskExecutor certificateChainCleaner;

	public CertificatePinner(Set<CertificatePinner.Pin> pins, BaseTaskExecutor certificateChainCleaner) {
		Intrinsics.checkNotNull(pins, "pins");
		this.pins = pins;
		this.certificateChainCleaner = certificateChainCleaner;
	}

	public final void check(String hostname, Producer<? extends List<? extends X509Certificate>> cleanedPeerCertificatesFn) {
		Intrinsics.checkNotNull(hostname, "hostname");
		Iterator<Pin> iter = pins.iterator();
		// An empty pin set goes straight to the return, so the certificate supplier is never
		// called in that case.
		if (iter.hasNext()) {
			iter.next().getClass();
			StringExtensions.startsWith(null, "**.");
			throw null;
		}
		
	}

	public final boolean equals(Object other) {
		if (other instanceof CertificatePinner) {
			CertificatePinner otherPinner = (CertificatePinner) other;
			if (Intrinsics.areEqual(otherPinner.pins, this.pins) && Intrinsics.areEqual(otherPinner.certificateChainCleaner, this.certificateChainCleaner)) {
				return true;
			}
		}

		return false;
	}

	public final int hashCode() {
		int result = this.pins.hashCode();
		// Combines the pins' hash with the cleaner's hash, treating a null cleaner as 0. For
		// DEFAULT the empty set hashes to 0, giving (0 + 1517) * 41 = 62197.
		result = (result + 1517) * 41;
		BaseTaskExecutor cleaner = this.certificateChainCleaner;
		result += cleaner != null ? cleaner.hashCode() : 0;
		return result;
	}

	public static final class Pin {

		public final boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof Pin)) {
				return false;
			} else {
				return !Intrinsics.areEqual((Object) null, (Object) null)
						? false
						: (!Intrinsics.areEqual((Object) null, (Object) null)
								? false
								: (!Intrinsics.areEqual((Object) null, (Object) null) ? false : true));
			}
		}

		public final int hashCode() {
			throw null;
		}

		public final String toString() {
			throw null;
		}
	}

	
	public static final class Companion {
	}

	static {
		ArrayList list = new ArrayList();
		// The empty list becomes an empty pin set with no cleaner, so DEFAULT.check returns
		// without checking for any non-null hostname.
		DEFAULT = new CertificatePinner(CollectionUtils.toSet(list), null);
	}
}
