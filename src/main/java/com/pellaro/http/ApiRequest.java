/*
 * Performs one signed HTTP call and reports the outcome to an ApiRequestListener. The constructor
 * stores the API name, parameters, secret and context and builds a fresh HttpClient. run then
 * builds the request through RequestFactory, executes it, hands a 200 body to ResponseHandler, and
 * passes the outcome to notifyResult. Cookies live in one static CookieStore shared by all
 * instances. The connection manager is shut down after each request, so an instance serves a
 * single call.
 */
package com.pellaro.http;

import android.content.Context;
import android.util.Log;

import com.pellaro.config.ApiType;
import com.pellaro.utils.PersistentCookieStore;

import java.security.KeyStore;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class ApiRequest extends RequestTask {
    private HttpClient httpClient;

    /**
     * Needs this.context for the cookie store, so the constructor must set it before calling here.
     */
    private void initClient() {
        this.httpClient = createHttpClient();
        // Connect timeout in milliseconds: a connection not made within 6 seconds throws, and
        // doRequest then returns 0.
        this.httpClient.getParams().setParameter("http.connection.timeout", 6000);

        // Created once, on the first instance, and then shared through the static field, so
        // cookies set by one call are sent with the next.
        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(this.context);
        }

        ((AbstractHttpClient) this.httpClient).setCookieStore(cookieStore);
    }

    Object result = null;
    HttpResponse response = null;
    HttpUriRequest request = null;
    private static CookieStore cookieStore = null;

    /**
     * Builds a client that uses plain sockets on port 80 and TlsSocketFactory for HTTPS on 443,
     * with HTTP/1.1, UTF-8 content charset and a thread-safe connection manager. Any exception
     * during setup falls back to a DefaultHttpClient with default settings.
     */
    public static HttpClient createHttpClient() {
        HttpClient httpClient = null;
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and null password gives an empty key store, from which
            // the socket factory is built.
            keyStore.load(null, null);

            SSLSocketFactory sf = new TlsSocketFactory(keyStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
            httpClient = new DefaultHttpClient(ccm, params);

            return httpClient;
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }

    @Override
    public void run() {
        notifyResult(doRequest());
    }

    /**
     * An Integer other than 200 goes to onError; everything else goes to onSuccess, including a
     * null result from a failed parse. For example, a 404 reply reaches onError(404) and a thrown
     * exception reaches onError(0). With no listener the result is dropped.
     */
    private void notifyResult(Object paramObject) {
        if (this.listener == null) {
            return;
        }
        Integer localInteger;
        if ((paramObject instanceof Integer)) {
            localInteger = (Integer) paramObject;
            if (!isSuccessCode(localInteger.intValue())) {
                this.listener.onError(localInteger.intValue());
                return;
            }
        }
        this.listener.onSuccess(paramObject);
    }

    private boolean isSuccessCode(int paramInt) {
        return paramInt == 200;
    }

    private String apiName = null;
    private ApiRequestListener listener = null;
    private HashMap params = null;
    private String secret = null;
    private Context context = null;

    // Returns the parsed result, the HTTP status code on a non-200 answer, or 0 on failure.
    private Object doRequest() {
        int i;
        try {
            // The HTTP method is looked up by API name in ApiType.requestMethods; if the lookup or
            // the request build throws, the catch below turns it into 0.
            this.request = RequestFactory.createRequest(this.apiName, ApiType.requestMethods.get(this.apiName), this.params, this.secret);

            this.response = this.httpClient.execute(this.request);
            // Keeps the static reference on the store the client used, then copies each of its
            // cookies into a PersistentCookieStore built on the context.
            cookieStore = ((AbstractHttpClient) this.httpClient).getCookieStore();
            PersistentCookieStore pc = new PersistentCookieStore(this.context);

            for (Cookie c : ((AbstractHttpClient) this.httpClient).getCookieStore().getCookies()) {
                pc.addCookie(c);
            }
            i = this.response.getStatusLine().getStatusCode();
            if (200 != i) {
                // Releases the connection without reading the body; the finally block still runs
                // afterwards.
                this.request.abort();
                return Integer.valueOf(i);
            }
            this.result = ResponseHandler.parseResponse(this.apiName, this.response);
            return this.result;
        } catch (Exception e) {
            Log.i("kk", "");
            return Integer.valueOf(0);
        } finally {
            if (this.request != null) {
                this.request.abort();
            }
            if (this.response != null) {
                try {
                    HttpEntity localHttpEntity = this.response.getEntity();
                    if (localHttpEntity != null) {
                        localHttpEntity.consumeContent();
                    }
                } catch (Exception localException5) {
                    localException5.printStackTrace();
                }
            }
            Log.i("kk", "");
            this.httpClient.getConnectionManager().shutdown();
        }
    }

    public ApiRequest(Context paramContext, String paramString, ApiRequestListener paramApiRequestListener, HashMap paramHashMap, String paramString2) {
        this.apiName = paramString;
        this.listener = paramApiRequestListener;
        this.params = paramHashMap;
        this.secret = paramString2;
        this.context = paramContext;

        // Called last because initClient reads this.context.
        initClient();
    }
}
