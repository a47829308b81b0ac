/*
 * Downloads a URL's body synchronously with Apache HttpClient and reports failures as a
 * DownloadException carrying a CheckResult. downloadString checks connectivity first, then
 * executes the GET, then reads the body, and each stage maps its own errors to a result. The
 * connectivity helpers read the active network from the system connectivity service.
 */
package com.bralevo.live.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bralevo.live.CommonApplication;

import java.io.IOException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class NetworkUtils {
    public enum CheckResult {
        SUCCESS,
        NETWORK_ERROR,
        WRONG_DATA_RECEIVED,
        SSL_ERROR,
        UNKNOWN_HOST,
        UNKNOWN_ERROR,
    }

    public static class DownloadException extends Exception {
        private final CheckResult checkResult;

        public DownloadException(CheckResult checkResult) {
            this.checkResult = checkResult;
        }

        public CheckResult getCheckResult() {
            return checkResult;
        }
    }

    /**
     * Blocks the calling thread until the whole body is read; any HTTP status, including error
     * codes, returns its body as a normal result.
     */
    public static String downloadString(String url) throws DownloadException {
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(url);
        HttpResponse response;
        String responseString;

        if (!isConnected()) {
            throw new DownloadException(CheckResult.NETWORK_ERROR);
        }

        try {
            response = httpclient.execute(httpget);
        } catch (SSLException e) {
            throw new DownloadException(CheckResult.SSL_ERROR);
        } catch (UnknownHostException e) {
            throw new DownloadException(CheckResult.UNKNOWN_HOST);
        } catch (IOException e) {
            throw new DownloadException(CheckResult.NETWORK_ERROR);
        } catch (Exception e) {
            throw new DownloadException(CheckResult.UNKNOWN_ERROR);
        }
        HttpEntity entity = response.getEntity();

        try {
            // A missing entity or a failure while reading it ends as WRONG_DATA_RECEIVED.
            responseString = EntityUtils.toString(entity);
        } catch (Exception e) {
            throw new DownloadException(CheckResult.WRONG_DATA_RECEIVED);
        }

        return responseString;
    }

    public static boolean isConnectedOrConnecting() {
        ConnectivityManager connectivityManager = (ConnectivityManager) CommonApplication
                .getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as not
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) CommonApplication
                .getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Unlike isConnectedOrConnecting, a network that is still being set up counts as not
        // connected here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
