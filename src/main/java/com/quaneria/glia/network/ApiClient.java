/*
 * Hands out one Retrofit per base URL read from Constants, building it on first use and reusing it
 * afterwards; each decodes bodies with Gson and delivers callbacks on the main thread.
 */
package com.quaneria.glia.network;

import android.os.Handler;
import android.os.Looper;

import com.quaneria.glia.utils.Constants;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Keyed by the URL read at call time, so changing a Constants path later yields a fresh client
     * while the old one stays cached.
     */
    private static final HashMap<String, Retrofit> clients = new HashMap<>();

    public static Retrofit getClient() {
        return build(Constants.WebServicePath);
    }

    public static Retrofit getClient1() {
        return build(Constants.WebServicePath1);
    }

    /**
     * Synchronized so two threads asking for a new URL at once build only one client; Retrofit
     * rejects a base URL that does not end in a slash.
     */
    private static synchronized Retrofit build(String baseUrl) {
        Retrofit retrofit = clients.get(baseUrl);
        if (retrofit == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Posting callbacks through a main-looper Handler lets response handlers update views
            // directly.
            Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(handler::post)
                    .build();
            clients.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
