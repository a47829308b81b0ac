package com.bralevo.live.utils;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Fingerprints of package signing certificates.
 */
public class CertificateUtils {

    /**
     * SHA-1 of the X.509 certificate in upper-case hex pairs joined by ':', or null when it can't
     * be read.
     */
    public static String getCertificateSHA1Fingerprint(byte[] certificate) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X509")
                    .generateCertificate(new ByteArrayInputStream(certificate));
            byte[] digest = MessageDigest.getInstance("SHA1").digest(cert.getEncoded());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", digest[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            Utils.logError("CertificateUtils", "Can't read certificate: " + e);
            return null;
        }
    }
}
