/*
 * Retrofit endpoints for azaan audio. One fetches the azaan list from a fixed path; the other two
 * stream a file from a full URL without buffering the whole body, and they differ only in the
 * RxJava type returned.
 */
package com.zenvavio.prayertime.api;

import com.zenvavio.prayertime.module.notification.entity.Azaan;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AzaanApiService {
    @GET("/azaan/list")
    Observable<List<Azaan>> getList();

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadAzanFile(@Url String urlToDownload);

    @Streaming
    @GET
    Flowable<Response<ResponseBody>> downloadFile(@Url String urlToDownload);
}
