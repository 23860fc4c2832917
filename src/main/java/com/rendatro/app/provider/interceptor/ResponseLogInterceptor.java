/*
 * Forwards each request unchanged and hands every response to CookieUtils.refreshSessionCookies
 * before returning it, whatever its status code.
 */
package com.rendatro.app.provider.interceptor;

import com.rendatro.app.util.CookieUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ResponseLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response = chain.proceed(originalRequest);

        // This runs after proceed, so it sees the server's reply rather than the outgoing request.
        CookieUtils.refreshSessionCookies(response);
        return response;
    }

}
