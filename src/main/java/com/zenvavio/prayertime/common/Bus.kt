package com.zenvavio.prayertime.common

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** An event bus of one type: what is posted reaches the current subscribers of [observable]. */
open class Bus<T : Any> {
    private val subject = PublishSubject.create<T>()

    val observable: Observable<T>
        get() = subject

    fun post(event: T) = subject.onNext(event)
}
