/*
 * Passes each request down the OkHttp chain unchanged. When the response status is an error, it
 * reports the request's URL, method and bodies to Logger.logServerError along with the status,
 * then returns the response.
 */
package com.rendatro.app.provider.interceptor;

import com.rendatro.app.util.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ErrorLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        Response response = chain.proceed(originalRequest);
        // Log client and server errors (4xx and 5xx)
        if(response.code() / 100 >= 4) {

            // Integer division groups codes by hundreds, so 404 / 100 = 4 is logged and 302 / 100
            // = 3 is not. A null request or response body is reported as "{}".
            Logger.logServerError(
                    originalRequest.url().toString(),
                    originalRequest.method(),
                    originalRequest.body() == null ? "{}" : originalRequest.body().toString(),
                    response.code(),
                    response.body() == null ? "{}" : response.body().toString());
        }
        return response;
    }
}
