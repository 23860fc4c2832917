/*
 * Finds a URL's final target by following HTTP 3xx responses by hand, one connection per hop, and
 * recognises app links by a substring. Following stops at an app URL, at a URL already seen, at a
 * response without Location, or on an I/O error, and the last URL reached is returned.
 */
package com.rendatro.app.util;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class UrlUtils {

    /**
     * Returns null only when urlString itself is malformed; every hop is blocking network I/O.
     */
    public static Uri resolveRedirectUri(String urlString) {
        try {
            URL resolvedUrl = followRedirects(new URL(urlString));
            return Uri.parse(resolvedUrl.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static URL followRedirects(URL url) {
        return followRedirects(url, new HashSet<String>());
    }

    private static URL followRedirects(URL url, Set<String> visited) {
        // A URL seen before is returned as is, which stops redirect loops.
        if (!visited.add(url.toString()))
            return url;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.addRequestProperty("Accept-Language", "en-US,en;q=0.8");
            connection.connect();
            int statusCode = connection.getResponseCode();
            if (isRedirectStatus(statusCode) && !isAppUrl(url)) {
                String redirectLocation = connection.getHeaderField("Location");
                if (redirectLocation == null)
                    return url;
                // A Location starting with "/" is rebuilt from the current URL's protocol, host
                // and port.
                if (redirectLocation.startsWith("/")) {
                    redirectLocation = url.getProtocol() + "://" + url.getHost() +
                            (url.getPort() != -1 ? ":" + url.getPort() : "") + redirectLocation;
                }
                return followRedirects(new URL(redirectLocation), visited);
            }
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            // The finally runs after the recursive call returns, so each connection in the chain
            // stays open until the deeper hops finish.
            if (connection != null)
                connection.disconnect();
        }
        return url;
    }

    private static boolean isRedirectStatus(int statusCode) {
        // Any code from 300 to 399 counts, including 304; a 304 without Location ends at the
        // current URL.
        return statusCode / 100 == 3;
    }

    public static boolean isAppUri(Uri uriValue) {
        if (uriValue != null) {
            try {
                String urlString = uriValue.toString();
                URL url = new URL(urlString);
                return isAppUrl(url);
            } catch (MalformedURLException e) {
                Logger.logException(e);
            }
        }
        return false;
    }

    private static boolean isAppUrl(URL url) {
        if (url == null)
            return false;
        String urlString = url.toString();
        if (StringUtils.isBlank(urlString))
            return false;
        return urlString.contains("app.example");
    }
}
