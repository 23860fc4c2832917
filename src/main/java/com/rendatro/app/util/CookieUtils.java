/*
 * Keeps the stored login cookies current from a response's Set-Cookie headers. The stored user's
 * password field holds the remember-me cookie, then "; ", then the session cookie.
 * refreshSessionCookies pulls each cookie out of the joined headers, keeps the old value wherever
 * the response has no new one, writes the combined string back and calls loginSaved to persist it.
 */
package com.rendatro.app.util;

import com.rendatro.app.AppData;
import com.rendatro.app.data.source.local.LocalDataSourceImpl;
import com.rendatro.app.data.source.local.db.entity.User;

import okhttp3.Response;

public class CookieUtils {

    private static final String REMEMBER_ME_COOKIE = "SPRING_SECURITY_REMEMBER_ME_COOKIE=";
    private static final String JSESSION_ID_COOKIE = "JSESSIONID=";
    private static final String SEMICOLON = ";";

    public static void refreshSessionCookies(Response okHttpResponse) {
        String setCookieResult = getSetCookieHeader(okHttpResponse);
        if (StringUtils.isBlank(setCookieResult))
            return;
        String oldSessionId;
        String newSessionId = getSessionIdCookie(setCookieResult);
        String newRememberMeCookie = getRememberMeCookie(setCookieResult);
        if (StringUtils.isBlank(newSessionId) && StringUtils.isBlank(newRememberMeCookie))
            return;
        User user = AppData.INSTANCE.getUser();
        String sessionCookie = user.getPassword();
        String oldRememberMeCookie = getRememberMeCookie(sessionCookie);
        // The stored string ends with the session cookie and has no terminator, so "; " is
        // appended to let the extractor find its end.
        oldSessionId = getSessionIdCookie(sessionCookie + SEMICOLON + " ");
        oldSessionId = StringUtils.isBlank(newSessionId) ? oldSessionId : newSessionId;
        oldRememberMeCookie = StringUtils.isBlank(newRememberMeCookie) ? oldRememberMeCookie : newRememberMeCookie;
        user.setPassword(oldRememberMeCookie + SEMICOLON + " " + oldSessionId);
        LocalDataSourceImpl.getInstance().loginSaved();
    }

    private static String getSetCookieHeader(Response okHttpResponse) {
        // Several Set-Cookie headers are joined with commas into one string, which the extractors
        // then search.
        return CollectionUtils.joinWithSeparator(okHttpResponse.headers("set-cookie"), ",");
    }

    /**
     * Returns the text from the last JSESSIONID= up to the next "; ", e.g. "JSESSIONID=ab; Path=/"
     * gives "JSESSIONID=ab"; blank input, or a cookie with no "; " after it, gives an empty
     * string.
     */
    private static String getSessionIdCookie(String cookie) {
        String result = "";
        if (StringUtils.isBlank(cookie))
            return result;
        int startIndex = cookie.lastIndexOf(JSESSION_ID_COOKIE);
        if (startIndex != -1) {
            int endIndexOfCookie = cookie.indexOf(SEMICOLON + " ", startIndex);
            if (endIndexOfCookie != -1) {
                result = cookie.substring(startIndex, endIndexOfCookie);
            }
        }
        return result;
    }

    private static String getRememberMeCookie(String cookie) {
        String result = "";
        if (StringUtils.isBlank(cookie))
            return result;
        int startIndex = cookie.lastIndexOf(REMEMBER_ME_COOKIE);
        if (startIndex != -1) {
            int endIndexOfCookie = cookie.indexOf(SEMICOLON + " ", startIndex);
            if (endIndexOfCookie != -1)
                result = cookie.substring(startIndex, endIndexOfCookie);
        }
        return result;
    }
}
