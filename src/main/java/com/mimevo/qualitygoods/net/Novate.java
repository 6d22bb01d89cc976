/*
 * Builds a Retrofit instance that parses responses with Gson and returns RxJava observables, with
 * its base URL read from string resources; callers create service interfaces from getRetrofit().
 */
package com.mimevo.qualitygoods.net;

import android.content.Context;

import com.mimevo.qualitygoods.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 构建, base url 取自 R.string.base_url
 */
public class Novate {
    /**
     * One OkHttpClient is shared by every Retrofit built here, so all of them share its connection
     * pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private Retrofit retrofit;

    private Novate(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public static class NetworkApiBuilder {
        private Context mContext;

        public NetworkApiBuilder(Context context) {
            this.mContext = context;
        }

        /**
         * Each call builds a new Retrofit; only the HTTP client is reused.
         */
        public Novate build() {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(mContext.getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return new Novate(retrofit);
        }
    }
}
