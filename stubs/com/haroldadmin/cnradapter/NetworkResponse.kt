// Stand-in for com.haroldadmin:NetworkResponseAdapter (NetworkResponse), which no registry here
// serves: the result of a suspend Retrofit call as a value instead of an exception. Members that
// the app calls only.
package com.haroldadmin.cnradapter

import java.io.IOException
import retrofit2.Response

sealed class NetworkResponse<out S, out E> {

    /** A 2xx answer with its decoded body. */
    data class Success<S>(val body: S, val response: Response<*>? = null) : NetworkResponse<S, Nothing>()

    /** Every failure: error is the cause when there is one, body the decoded error body. */
    sealed class Error<E> : NetworkResponse<Nothing, E>() {
        abstract val error: Throwable?
        abstract val body: E?
    }

    /** A non-2xx answer; body is its error body decoded, when it could be. */
    data class ServerError<E>(override val body: E?, val response: Response<*>?) : Error<E>() {
        val code: Int? get() = response?.code()
        override val error: Throwable? get() = null
    }

    /** The request did not reach the server or its answer was cut off. */
    data class NetworkError(override val error: IOException) : Error<Nothing>() {
        override val body: Nothing? get() = null
    }

    /** Anything else, such as a body that could not be decoded. */
    data class UnknownError(override val error: Throwable, val response: Response<*>? = null) : Error<Nothing>() {
        override val body: Nothing? get() = null
    }
}
