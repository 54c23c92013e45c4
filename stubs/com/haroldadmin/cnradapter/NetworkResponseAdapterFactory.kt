// Stand-in for com.haroldadmin:NetworkResponseAdapter (NetworkResponseAdapterFactory), which no
// registry here serves: lets a suspend Retrofit method return NetworkResponse<S, E>.
package com.haroldadmin.cnradapter

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Retrofit call adapter that matches only return types of the form Call<NetworkResponse<S, E>>,
 * reading S as the body type and getting a converter for E from the next converter in the chain.
 * The wrapped call turns every outcome, including thrown and network errors, into a successful
 * Response that holds Success, ServerError, NetworkError or UnknownError. A 2xx answer with no
 * body counts as Success only when S is Unit.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != NetworkResponse::class.java || resultType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, resultType)
        val errorType = getParameterUpperBound(1, resultType)
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return object : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
            override fun responseType(): Type = successType
            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> =
                NetworkResponseCall(call, errorConverter, successType)
        }
    }
}

internal class NetworkResponseCall(
    private val delegate: Call<Any>,
    private val errorConverter: Converter<ResponseBody, Any>,
    private val successType: Type,
) : Call<NetworkResponse<Any, Any>> {

    override fun enqueue(callback: Callback<NetworkResponse<Any, Any>>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                callback.onResponse(this@NetworkResponseCall, Response.success(toResult(response)))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                callback.onResponse(this@NetworkResponseCall, Response.success(errorToResult(t)))
            }
        })
    }

    override fun execute(): Response<NetworkResponse<Any, Any>> =
        try {
            Response.success(toResult(delegate.execute()))
        } catch (t: Throwable) {
            Response.success(errorToResult(t))
        }

    private fun errorToResult(error: Throwable): NetworkResponse<Any, Any> = when (error) {
        is IOException -> NetworkResponse.NetworkError(error)
        is HttpException -> error.response()?.let { toResult(it) } ?: NetworkResponse.ServerError(null, null)
        else -> NetworkResponse.UnknownError(error)
    }

    private fun toResult(response: Response<*>): NetworkResponse<Any, Any> {
        if (response.isSuccessful) {
            val body = response.body()
            return when {
                body != null -> NetworkResponse.Success(body, response)
                successType == Unit::class.java -> NetworkResponse.Success(Unit, response)
                else -> NetworkResponse.ServerError(null, response)
            }
        }
        val errorBody = response.errorBody() ?: return NetworkResponse.ServerError(null, response)
        return try {
            NetworkResponse.ServerError(errorConverter.convert(errorBody), response)
        } catch (t: Throwable) {
            NetworkResponse.UnknownError(t, response)
        }
    }

    override fun clone(): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(delegate.clone(), errorConverter, successType)
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
