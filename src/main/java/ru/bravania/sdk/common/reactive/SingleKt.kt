/*
 * Emits a Single's value, then every item of a source built from that value, combined into one
 * Flowable.
 */
@file:JvmName("SingleKt")

package ru.bravania.sdk.common.reactive

import io.reactivex.Flowable
import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.SingleSource
import org.reactivestreams.Publisher

fun <T : Any> Single<T>.concatDependant(block: (T) -> Publisher<T>): Flowable<T> {
    val flowable = toFlowable()
    // A Single gives one item, so block runs once, and concatWith subscribes to its source only
    // after that item is emitted.
    return flowable.flatMap { Flowable.just(it).concatWith(block.invoke(it)) }
}

fun <T : Any> Single<T>.concatDependantSingle(block: (T) -> SingleSource<T>): Flowable<T> {
    val flowable = toFlowable()
    return flowable.flatMap { Flowable.just(it).concatWith(block.invoke(it)) }
}

fun <T : Any> Single<T>.concatDependantMaybe(block: (T) -> MaybeSource<T>): Flowable<T> {
    val flowable = toFlowable()
    return flowable.flatMap { Flowable.just(it).concatWith(block.invoke(it)) }
}
