/*
 * Generic callback that reports either fetched data or an error message with a numeric code.
 */
package com.zenvavio.prayertime.service;

public interface FetchCallback<T> {
    void onSuccess(T data);
    void onFailure(String errorMessage, int errorCode);
}
