/*
 * An Apache HttpClient SSL socket factory whose two createSocket overrides take sockets from its
 * own TLS SSLContext, initialised with an SslTrustManager, instead of from the superclass setup.
 */
package app.api;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class SslSocketFactory extends org.apache.http.conn.ssl.SSLSocketFactory {

    /**
     * Field initialisers run after super(truststore) returns and before the constructor body, so
     * this context exists when init is called.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public SslSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
	    KeyManagementException, KeyStoreException, UnrecoverableKeyException {
	super(truststore);
	// 使用自定义信任管理器初始化 SSL 上下文
	SslTrustManager tm = new SslTrustManager(this);
	// Null key managers mean no client certificate is offered; a null SecureRandom lets the
	// provider pick its default.
	sslContext.init(null, new TrustManager[] { tm }, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
	    throws IOException, UnknownHostException {
	return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
	return sslContext.getSocketFactory().createSocket();
    }
}
