/*
 * Supplies TLS sockets to the Apache HTTP client from its own SSLContext, initialised with the
 * platform defaults. connectSocket binds when asked, connects with the client's timeouts and
 * verifies the host name. The layered createSocket wraps a socket that is already connected and
 * also verifies. equals and hashCode make any two instances compare equal.
 */
package com.pellaro.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TlsSocketFactory
  extends SSLSocketFactory
{
  /**
   * The field initialiser runs after super(paramKeyStore) and before the init call in the
   * constructor.
   */
  SSLContext sslContext = SSLContext.getInstance("TLS");

  public TlsSocketFactory(KeyStore paramKeyStore) throws KeyManagementException, KeyStoreException, UnrecoverableKeyException, NoSuchAlgorithmException  {
    super(paramKeyStore);

    // Default key and trust managers of the platform.
    this.sslContext.init(null, null, null);
  }

  @Override
  public Socket connectSocket(Socket paramSocket, String paramString, int paramInt, InetAddress paramInetAddress, int paramInt2, HttpParams paramHttpParams)
    throws IOException
  {
    int connectTimeout = HttpConnectionParams.getConnectionTimeout(paramHttpParams);
    int soTimeout = HttpConnectionParams.getSoTimeout(paramHttpParams);
    InetSocketAddress remoteAddress = new InetSocketAddress(paramString, paramInt);
    // Reuses the caller's socket when one is given, otherwise takes a fresh, unconnected one from
    // createSocket; the cast fails for a socket that is not an SSLSocket.
    SSLSocket sslsock = (SSLSocket)(paramSocket != null ? paramSocket : createSocket());

    // A local bind happens only when a local address or a positive port is asked for. A negative
    // port is clamped to 0, so the system chooses one.
    if ((paramInetAddress != null) || (paramInt2 > 0))
    {
      if (paramInt2 < 0){
          paramInt2 = 0;
      }
      // A null address with a port above 0 binds that port on the wildcard address.
      InetSocketAddress localAddress = new InetSocketAddress(paramInetAddress, paramInt2);
      sslsock.bind(localAddress);
    }

    // A connect timeout of 0 means no limit.
    sslsock.connect(remoteAddress, connectTimeout);
    // A read timeout of 0 means reads block without limit.
    sslsock.setSoTimeout(soTimeout);
    // The certificate has to match the requested host.
    getHostnameVerifier().verify(paramString, sslsock);
    return sslsock;
  }

  @Override
  public Socket createSocket()
    throws IOException
  {
    return this.sslContext.getSocketFactory().createSocket();
  }

  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
    throws IOException
  {
    // Layers TLS over a socket that is already connected. A host name mismatch throws an
    // IOException to the caller.
    SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    getHostnameVerifier().verify(host, sslSocket);
    return sslSocket;
  }

  @Override
  public boolean equals(Object other)
  {
    return (other != null) && (other.getClass().equals(TlsSocketFactory.class));
  }

  @Override
  public int hashCode()
  {
    return TlsSocketFactory.class.hashCode();
  }

  @Override
  public boolean isSecure(Socket sock)
  {
    // Every socket from this factory counts as secure.
    return true;
  }
}
