package unnamed;

import java.security.cert.X509Certificate;

/**
 * 证书解析器
 */
public interface CertificateResolver {

    /**
     * 根据给定证书解析出对应的证书
     *
     * @return 解析出的证书
     */
    X509Certificate resolve(X509Certificate certificate);
}
