package com.bralevo.live.logging;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoint; the leading slash resolves the path from the base URL's host root.
 */
public interface ExternalLogger {
    @POST("/client-logging-live-48575594")
    Call<Void> postJson(
            @Body RequestBody data);
}
