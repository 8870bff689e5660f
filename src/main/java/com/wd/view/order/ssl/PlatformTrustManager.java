/*
 * An X509TrustManager that hands every client and server chain check to the platform's default
 * X509 trust manager, so certificates are judged against the system trust store. That default
 * manager is looked up afresh on each check call.
 */
package com.wd.view.order.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class PlatformTrustManager implements X509TrustManager {
	final PlatformTrustSocketFactory owner;

	PlatformTrustManager(final PlatformTrustSocketFactory owner) {
		this.owner = owner;
	}

	// Looks up the platform's default trust manager that does the actual checks.
	private static X509TrustManager platformTrustManager()
			throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the system default trust store.
			factory.init((KeyStore) null);
			// The first X509TrustManager found is used; if none is found, the loop falls through
			// to the exception below.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// A failed lookup becomes a CertificateException, so the check rejects the chain
			// instead of passing it.
			throw new CertificateException(e);
		}
		throw new CertificateException("No X509TrustManager available");
	}

	@Override
	public final void checkClientTrusted(final X509Certificate[] chain,
			final String authType) throws CertificateException {
		platformTrustManager().checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(final X509Certificate[] chain,
			final String authType) throws CertificateException {
		platformTrustManager().checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
