/*
 * Wraps one JDK HTTP or HTTPS connection and forwards request setup, response reading and
 * disconnect to it. A constructor picks the branch from whether the URL string starts with
 * "https", sets isHttps and fills only the matching field. Every later method tests isHttps to
 * reach that field. Setters are meant to run before getResponseCode or getInputStream, because
 * those make the underlying connection connect.
 */
package com.pelvitia.sdk.aes.service;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * URLConnection适配器
 *
 *
 */
public class URLConnectionAdapter {

    /**
     * Decides, for all methods, which of the two connection fields is live; the other one stays
     * null.
     */
    private boolean isHttps         = false;
    private HttpURLConnection httpURLConnection;
    private HttpsURLConnection httpsURLConnection;

    /**
     * 先封装为URL,再通过URL的openConnection()方法创建connection
     * @param urlStr url字符串
     */
    public URLConnectionAdapter(String urlStr) throws IOException{

        if(urlStr.startsWith("https")) {
            isHttps = true;
            // Passing an explicit JDK protocol handler makes openConnection use that handler
            // instead of the one the URL class would resolve for the scheme. The result is cast to
            // the HTTPS connection type.
            URL url =  new URL(null , urlStr, new sun.net.www.protocol.https.Handler());
            httpsURLConnection = (HttpsURLConnection)url.openConnection();
        } else {
            // Every string that does not start with the lowercase prefix "https" is opened with
            // the plain HTTP handler and cast to HttpURLConnection.
            URL url =  new URL(null ,urlStr, new sun.net.www.protocol.http.Handler());

            httpURLConnection  = (HttpURLConnection)url.openConnection();
        }

    }

    /**
     * 适配URLConnection
     * @param urlStr
     * @param urlConnection
     */
    public URLConnectionAdapter(String urlStr, URLConnection urlConnection) {

        // The URL string only selects the branch; a connection whose type does not match it fails
        // the cast with ClassCastException.
        if(urlStr.startsWith("https")) {
            isHttps = true;
            httpsURLConnection = (HttpsURLConnection) urlConnection;
        } else {
            httpURLConnection  = (HttpURLConnection)urlConnection;
        }

    }

    /**
     * 获取urlconnection
     * @return
     */
    public URLConnection getUrlConnection() {
        if(isHttps) {
            return httpsURLConnection;
        } else {
            return httpURLConnection;
        }
    }

    /**
     * 设置RequestMethod
     * @param method
     */
    public void setRequestMethod(String method) throws ProtocolException {

        // The JDK connection rejects a method change with ProtocolException once it is connected,
        // and it also rejects unknown method names.
        if(isHttps) {
            httpsURLConnection.setRequestMethod(method);
        } else {
            httpURLConnection.setRequestMethod(method);
        }

    }

    /**
     * 添加头
     * @param key
     * @param value
     */
    public void addRequestProperty(String key, String value) {
        if(isHttps) {
            httpsURLConnection.addRequestProperty(key,value);
        } else {
            httpURLConnection.addRequestProperty(key,value);
        }
    }

    /**
     * 设置doOutput
     * @param dooutput
     */
    public void setDoOutput(boolean dooutput) {

        if(isHttps) {
            httpsURLConnection.setDoOutput(dooutput);
        } else {
            httpURLConnection.setDoOutput(dooutput);
        }

    }

    /**
     * 设置setDoInput
     * @param doinput
     */
    public void setDoInput(boolean doinput) {

        if(isHttps) {
            httpsURLConnection.setDoInput(doinput);
        } else {
            httpURLConnection.setDoInput(doinput);
        }

    }

    /**
     * 设置setConnectTimeout
     * @param timeout
     */
    public void setConnectTimeout(int timeout) {

        if(isHttps) {
            httpsURLConnection.setConnectTimeout(timeout);
        } else {
            httpURLConnection.setConnectTimeout(timeout);
        }
    }

    /**
     * 设置setReadTimeout
     * @param timeout
     */
    public void setReadTimeout(int timeout) {
        if(isHttps) {
            httpsURLConnection.setReadTimeout(timeout);
        } else {
            httpURLConnection.setReadTimeout(timeout);
        }
    }

    /**
     * 设置setUseCaches
     * @param usecaches
     */
    public void setUseCaches(boolean usecaches) {
        if(isHttps) {
            httpsURLConnection.setUseCaches(usecaches);
        } else {
            httpURLConnection.setUseCaches(usecaches);
        }
    }

    /**
     * disconnect
     */
    public void disconnect() {
        if(isHttps) {
            httpsURLConnection.disconnect();
        } else {
            httpURLConnection.disconnect();
        }

    }

    /**
     * 获取响应码
     * @return
     */
    public int getResponseCode() throws IOException {
        // Sends the request if it has not been sent yet, so headers and options have to be set
        // before this call.
        if(isHttps) {
            return httpsURLConnection.getResponseCode();
        } else {
            return httpURLConnection.getResponseCode();
        }
    }

    /**
     * getInputStream
     * @return
     */
    public InputStream getInputStream() throws IOException {

        if(isHttps) {
            return httpsURLConnection.getInputStream();
        } else {
            return httpURLConnection.getInputStream();
        }
    }
}
