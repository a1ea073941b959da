/*
 * When invoked, returns the connection handshake's peer certificates cast to X509Certificate.
 */
package unnamed

import java.security.cert.X509Certificate

class PeerCertificateList(
  val connection: SecureConnection
) : () -> List<X509Certificate> {
  override fun invoke() = connection.handshake!!.peerCertificates().map { it as X509Certificate }
}
