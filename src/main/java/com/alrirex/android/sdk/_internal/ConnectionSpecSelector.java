/*
 * Walks an ordered list of ConnectionSpec entries to configure an SSLSocket, remembering where it
 * stopped so a later call resumes at the next spec. configureSecureSocket picks the first
 * compatible spec from nextModeIndex and records in hasCompatibleMore whether any later spec would
 * also fit. It then narrows the socket's enabled cipher suites and protocols to what that spec
 * allows. When the public fallback flag is set, it also appends the fallback SCSV suite; the flag
 * is only read here, never set.
 */
package com.alrirex.android.sdk._internal;

import java.io.IOException;
import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpecSelector {
    public final List<ConnectionSpec> connectionSpecs;
    /**
     * Index of the first spec not yet tried; it moves past each chosen spec, so repeated calls on
     * one selector never reuse a spec.
     */
    public int nextModeIndex = 0;
    public boolean fallback;

    public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }

    /**
     * Configures the supplied {@link SSLSocket} using the first compatible
     * {@link ConnectionSpec} starting at the current index. Returns the chosen {@link ConnectionSpec}.
     *
     * @throws UnknownServiceException if the SSL socket does not support an acceptable connection
     * specification.
     */
    public ConnectionSpec configureSecureSocket(SSLSocket sslSocket) throws IOException {
        ConnectionSpec tlsConfiguration = null;
        int i = nextModeIndex;
        int size = connectionSpecs.size();
        // Example: with specs [A, B, C] and nextModeIndex 0, if A is incompatible and B fits, B is
        // chosen and nextModeIndex becomes 2.
        for (; i < size; i++) {
            ConnectionSpec connectionSpec = connectionSpecs.get(i);
            if (connectionSpec.isCompatible(sslSocket)) {
                tlsConfiguration = connectionSpec;
                nextModeIndex = i + 1;
                break;
            }
        }

        if (tlsConfiguration == null) {
            throw new UnknownServiceException("Unable to find acceptable protocols."
                    + " isFallback=" + fallback
                    + ", modes=" + connectionSpecs
                    + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
        }

        // Remember whether a later spec would also be compatible with this socket.
        boolean compatibleMore = false;
        // Scans only the specs after the chosen one, so hasCompatibleMore tells whether another
        // attempt with this selector could still find a spec.
        for (int j = nextModeIndex, modesSize = connectionSpecs.size(); j < modesSize; j++) {
            if (connectionSpecs.get(j).isCompatible(sslSocket)) {
                compatibleMore = true;
                break;
            }
        }

        this.hasCompatibleMore = compatibleMore;

        // A null list in the spec means no restriction, and the socket's currently enabled values
        // are kept. Otherwise only values that are both enabled on the socket and listed in the
        // spec survive.
        String[] cipherSuitesIntersection =
                tlsConfiguration.cipherSuites != null
                        ? InternalUtil.intersect(UploadService2.CIPHER_ORDER,
                        sslSocket.getEnabledCipherSuites(), tlsConfiguration.cipherSuites)
                        : sslSocket.getEnabledCipherSuites();
        String[] tlsVersionsIntersection =
                tlsConfiguration.tlsVersions != null
                        ? InternalUtil.intersect(InternalUtil.PROTOCOL_ORDER,
                        sslSocket.getEnabledProtocols(), tlsConfiguration.tlsVersions)
                        : sslSocket.getEnabledProtocols();

        // The SCSV cipher is added to signal that a protocol fallback has taken place.
        String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
        int indexOfFallbackScsv = InternalUtil.indexOf(UploadService2.CIPHER_ORDER,
                supportedCipherSuites, "TLS_FALLBACK_SCSV");
        if (this.fallback && indexOfFallbackScsv != -1) {
            // The SCSV suite goes last, after the chosen suites, and only if the socket supports
            // it.
            String[] withScsv = new String[cipherSuitesIntersection.length + 1];
            System.arraycopy(cipherSuitesIntersection, 0, withScsv, 0, cipherSuitesIntersection.length);
            withScsv[withScsv.length - 1] = supportedCipherSuites[indexOfFallbackScsv];
            cipherSuitesIntersection = withScsv;
        }

        final ConnectionSpec tlsSpec = new ConnectionSpec(new ConnectionSpec.Builder(tlsConfiguration)
                .cipherSuites(cipherSuitesIntersection)
                .tlsVersions(tlsVersionsIntersection));

        // Enable exactly the right modes from the socket.
        if (tlsSpec.tlsVersions != null) {
            sslSocket.setEnabledProtocols(tlsSpec.tlsVersions);
        }
        if (tlsSpec.cipherSuites != null) {
            sslSocket.setEnabledCipherSuites(tlsSpec.cipherSuites);
        }
        // Returns the spec as listed, not the narrowed copy applied to the socket.
        return tlsConfiguration;
    }

    public boolean hasCompatibleMore;
}
