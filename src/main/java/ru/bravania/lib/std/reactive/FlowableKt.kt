/*
 * Wraps Flowable.create so the emitter block is a Kotlin lambda, and backpressure buffers every
 * item by default.
 */
package ru.bravania.lib.std.reactive

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

/**
 * factory of Flowable
 */
fun <T> createFlowable(
    strategy: BackpressureStrategy = BackpressureStrategy.BUFFER,
    block: (FlowableEmitter<T>) -> Unit
): Flowable<T> = Flowable.create<T>({
    block(it)
}, strategy)
