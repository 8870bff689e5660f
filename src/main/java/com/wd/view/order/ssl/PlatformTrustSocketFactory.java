/*
 * An Apache HttpClient SSLSocketFactory whose sockets come from its own TLS SSLContext. That
 * context holds a PlatformTrustManager, so server certificates are checked against the platform
 * trust store. The KeyStore argument is only passed to the superclass constructor.
 */
package com.wd.view.order.ssl;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class PlatformTrustSocketFactory extends SSLSocketFactory {
	SSLContext sslContext;

	public PlatformTrustSocketFactory(KeyStore keyStore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(keyStore);
		// Set up a TrustManager that checks against the platform's trust store.
		sslContext = SSLContext.getInstance("TLS");
		// Null key managers mean no client certificate is offered, and a null SecureRandom lets
		// the provider choose its default.
		sslContext.init(null, new TrustManager[] { new PlatformTrustManager(this) },
				null);
	}

	@Override
	public final Socket createSocket() throws IOException {
		// Returns an unconnected socket that the caller connects later.
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public final Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		// Layers TLS over an already connected socket; autoClose decides whether closing the TLS
		// socket also closes the one underneath.
		return sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
	}
}
