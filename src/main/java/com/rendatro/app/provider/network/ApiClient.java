/*
 * Sends HTTP requests through one shared OkHttp client and turns every outcome into an
 * ApiResponse. It also turns a failed response into a user-facing ExceptionMessage. The public
 * get, post and delete methods each build a Request, pass it through addHeaders for the cookie and
 * device headers, and hand it to execute. execute checks connectivity first and replaces any
 * failure with status 990. getClient builds the client lazily and keeps it in a static field.
 * getErrorMessage and the connectivity check both read RendatroApp.instance, so it must be set
 * before requests are made.
 */
package com.rendatro.app.provider.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rendatro.app.AppData;
import com.rendatro.app.RendatroApp;
import com.rendatro.app.R;
import com.rendatro.app.util.DeviceUtils;
import com.rendatro.app.util.Logger;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.api.ApiResponse;
import com.rendatro.app.provider.interceptor.ErrorLogInterceptor;
import com.rendatro.app.provider.interceptor.ResponseLogInterceptor;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiClient {

    /**
     * Used for the postJson bodies; postForm builds its own form media type locally instead.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Null until the first getClient call, then reused for every later request.
     */
    private static OkHttpClient client;

    /**
     * Converts {messages: [{widget: <value>, text: <value>}]} to {@link ExceptionMessage}
     *
     * @param response An {@link ApiResponse} object to be processed
     * @return An {@link ExceptionMessage} object containing type and display message of the widget
     */
    public static ExceptionMessage toExceptionMessage(ApiResponse response) {
        // Starts from the status code so the getErrorMessage path can use it.
        ExceptionMessage message = new ExceptionMessage(response.getStatusCode());

        try {
            String content;
            JSONObject body = response.getBodyJson();

            // Only the first entry of messages is read. Example:
            // {messages:[{widget:"dialogBox",title:"T",text:"X"}]} gives ALERT_DIALOG with title T
            // and content X.
            if (body != null && body.has("messages")) {
                JSONArray messages = body.getJSONArray("messages");

                JSONObject serverMessage = messages.getJSONObject(0);
                String widget = serverMessage.getString("widget");

                // A widget value not listed here leaves the type as the constructor set it, but
                // the text is still read below.
                switch (widget) {
                    case "toast":
                        message.setType(ExceptionMessage.Type.TOAST);
                        break;
                    case "dialogBox":
                        message.setType(ExceptionMessage.Type.ALERT_DIALOG);
                        message.setTitle(serverMessage.getString("title"));
                        break;
                    case "snackBar":
                        message.setType(ExceptionMessage.Type.SNACK_BAR);
                        break;
                }

                content = serverMessage.getString("text");
            } else {
                // With no JSON body or no messages key, the text comes from the status code, e.g.
                // 404 gives the not_found string.
                content = getErrorMessage(response.getStatusCode());
            }

            message.setContent(content);
        } catch (Exception e) {
            Logger.logValues(e);
            Logger.logFailedResponse(e, response.getStatusCode(), response.getBody());
            message = new ExceptionMessage();
        }

        return message;
    }

    public static ApiResponse get(String url) {
        return ApiClient.getWithCookie(url, null);
    }

    /**
     * get and getWithCookie differ only in the cookie; a null or blank cookie adds no Cookie
     * header.
     */
    public static ApiResponse getWithCookie(String url, String cookie) {
        Request.Builder builder = new Request.Builder().url(url);
        return execute(addHeaders(builder, cookie).build());
    }

    public static ApiResponse postJson(String url, String body) {
        return postJsonWithCookie(url, body, null);
    }

    public static ApiResponse postJsonWithCookie(String url, String body, String cookie) {
        // The body is built before execute is called, so an exception here is not caught there and
        // reaches the caller instead of becoming a 990 response.
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, body);
        Request.Builder builder = new Request.Builder().url(url).post(requestBody);
        return execute(addHeaders(builder, cookie).build());
    }

    /**
     * Never throws: an offline device and every exception both yield ApiResponse(990), which
     * getErrorMessage maps to no_internet_access. Non-2xx statuses are not failures here; they
     * come back with their own code and body.
     */
    private static ApiResponse execute(Request request) {
        ApiResponse response;

        try {
            if (isNetworkUnavailable()) {
                response = new ApiResponse(990);
            } else {
                Response response2 = ApiClient.getClient().newCall(request).execute();
                // A missing body is stored as "{}" so later JSON parsing sees an empty object
                // rather than nothing.
                response = new ApiResponse(response2.code(), response2.body() == null ? "{}" : response2.body().string());
            }
        } catch (Exception e) {
            boolean isHttpException = ApiClient.isConnectionError(e);
            // Connection-type exceptions and all others are logged under different keys, but both
            // end as 990.
            Logger.logExceptionMessage(e, isHttpException ? "ok.http.exception" : "unknown.http.exception");
            response = new ApiResponse(990);
        }

        return response;
    }

    public static String getErrorMessage(int errorCode) {
        Context appContext = RendatroApp.instance;
        int errorMessageResource;

        // Example: 502 maps to server_error just like 500, while 429 is not listed and falls to
        // the default message.
        switch (errorCode) {
            case 500:
            case 507:
                errorMessageResource = R.string.server_error;
                break;
            case 428:
                errorMessageResource = R.string.update_required;
                break;
            case 408:
                errorMessageResource = R.string.timeout;
                break;
            case 400:
                errorMessageResource = R.string.bad_request;
                break;
            case 403:
                errorMessageResource = R.string.forbidden;
                break;
            case 404:
                errorMessageResource = R.string.not_found;
                break;
            case 405:
                errorMessageResource = R.string.method_not_allowed;
                break;
            case 406:
                errorMessageResource = R.string.not_acceptable;
                break;
            case 401:
                errorMessageResource = R.string.unauthorized;
                break;
            case 502:
            case 503:
            case 504:
                errorMessageResource = R.string.server_error;
                break;
            case 990:
                errorMessageResource = R.string.no_internet_access;
                break;
            default:
                errorMessageResource = R.string.default_exception_msg;
                break;
        }

        // Needs RendatroApp.instance to be set before any call. Codes not listed get
        // default_exception_msg.
        return appContext.getString(errorMessageResource);
    }

    public static ApiResponse postForm(String url, String body) {
        // Unlike the JSON posts this takes no cookie, so addHeaders is called with null.
        MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded");
        RequestBody requestBody = RequestBody.create(FORM_MEDIA_TYPE, body);

        Request.Builder builder = new Request.Builder().url(url).post(requestBody);
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        return execute(addHeaders(builder, null).build());
    }

    public static ApiResponse delete(String url, String cookie) {
        Request.Builder builder = new Request.Builder().url(url).delete();
        return execute(addHeaders(builder, cookie).build());
    }

    /**
     * Adds custom headers to request
     */
    private static Request.Builder addHeaders(Request.Builder builder, String cookie) {

        if (!StringUtils.isBlank(cookie)) {
            builder = builder.addHeader("Cookie", cookie);
        }

        // Every request gets the client, device, version, advertising and Metrix headers, read
        // from DeviceUtils and AppData when the request is built; only the cookie is optional.
        builder.addHeader("X-Client", "android");
        builder.addHeader("X-Device-Key", DeviceUtils.getDeviceId());
        builder.addHeader("X-Android-Application-Version", DeviceUtils.getAppVersion());
        builder.addHeader("X-Google-Ads-Id", DeviceUtils.getAdvertisingId());
        builder.addHeader("X-Metrix-User-Id", AppData.INSTANCE.getMetrixUserId());
        builder.addHeader("X-Metrix-Session-Id", AppData.INSTANCE.getMetrixSessionId());

        return builder;
    }

    /**
     * Builds the client on the first call only, so dev-mode or build checks made later do not
     * change it. Interceptors run in the order added: body logging in dev mode, error logging in
     * production builds, then response logging on every build.
     */
    public static OkHttpClient getClient() {

        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            if (DeviceUtils.isDevModeEnabled()) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(); // logging in dev mode
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(loggingInterceptor);
            }

            if (DeviceUtils.isProductionBuild()) {
                builder.addInterceptor(new ErrorLogInterceptor());
            }

            builder.addInterceptor(new ResponseLogInterceptor());

            // Redirects are not followed, so a 3xx reply returns to execute as a normal response
            // with its own code.
            builder.retryOnConnectionFailure(true);
            builder.followRedirects(false);
            builder.followSslRedirects(false);

            // The same 30 seconds applies separately to connecting, reading and writing.
            int timeOut = 30;

            builder.connectTimeout(timeOut, TimeUnit.SECONDS);
            builder.readTimeout(timeOut, TimeUnit.SECONDS);
            builder.writeTimeout(timeOut, TimeUnit.SECONDS);

            client = builder.build();
        }

        return client;
    }

    private static boolean isConnectionError(Exception connectionException) {

        // ConnectException is itself a SocketException; the result only chooses the log key in
        // execute.
        return connectionException instanceof ConnectException ||
                connectionException instanceof SocketTimeoutException ||
                connectionException instanceof SocketException;
    }

    /**
     * Reports offline only when neither mobile nor Wi-Fi is CONNECTED. If either lookup throws,
     * for instance when dereferencing a null NetworkInfo, it returns false so the request is still
     * tried.
     */
    private static boolean isNetworkUnavailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RendatroApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != NetworkInfo.State.CONNECTED &&
                    connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != NetworkInfo.State.CONNECTED;
        } catch (Exception e) {
            Logger.logExceptionMessage(e, "network.provider.exception");
            return false;
        }
    }

}
