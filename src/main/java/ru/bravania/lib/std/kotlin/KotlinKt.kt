package ru.bravania.lib.std.kotlin

import kotlin.random.Random

/** lazy without synchronization, for values touched from one thread. */
fun <T> lazyNone(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun Random.nextByte(): Byte = nextInt().toByte()

/** Bytes as uppercase hex pairs, e.g. "0A FF". */
fun ByteArray.toHexString(separator: String = " ") = joinToString(separator) { it.toHexString("") }

/** The byte as two uppercase hex digits after [prefix], e.g. "0x0A". */
fun Byte.toHexString(prefix: String = "0x") = prefix + String.format("%02X", this)
