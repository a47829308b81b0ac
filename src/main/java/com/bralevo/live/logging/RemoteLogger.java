/*
 * Sends log payloads to a remote HTTP endpoint. Each public method builds a LogRequest through
 * LogRequestFactory and passes it to send, which serializes the request's data to JSON with Gson
 * and posts it asynchronously through the ExternalLogger service. Outcomes only reach the debug
 * log; nothing is retried or returned to the caller.
 */
package com.bralevo.live.logging;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.bralevo.live.utils.Utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RemoteLogger {
    /**
     * The base URL comes from the remoteLogger.baseUrl system property when that is set; the
     * Retrofit instance is built once, at class load, from that value.
     */
    public static final String ELASTIC_URL = System.getProperty("remoteLogger.baseUrl", "https://client-logging.example");
    private static Retrofit RETROFIT_EXTERNAL_LOGGER = new Retrofit.Builder().baseUrl(ELASTIC_URL).build();

    public static void logConnectivityIssue(@NonNull LogRequestFactory.System system, @NonNull String fullErrorMessage) {
        LogRequest request = LogRequestFactory.getDisconnectLogRequest(system, fullErrorMessage);
        send(request);
    }

    public static void logError(@NonNull LogRequestFactory.System system, @NonNull String errorMessage, @NonNull String additionalInfo) {
        LogRequest request = LogRequestFactory.getErrorLog(system, errorMessage, additionalInfo);
        send(request);
    }

    private static void send(@NonNull LogRequest logRequest) {
        ExternalLogger externalLogger = RETROFIT_EXTERNAL_LOGGER.create(ExternalLogger.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(logRequest.getData()).getBytes());
        // enqueue runs the request off the calling thread, so the log methods return at once.
        Call<Void> call = externalLogger.postJson(body);

        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(final Call<Void> call, final Response<Void> response) {
                Utils.logD("logging", "Response is " + response.code());
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                Utils.logD("logging", "Logging failed: " + t.toString());
            }
        });
    }
}
