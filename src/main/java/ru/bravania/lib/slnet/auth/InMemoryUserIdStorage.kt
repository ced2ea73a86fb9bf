package ru.bravania.lib.slnet.auth

import java.util.concurrent.atomic.AtomicLong

/**
 * Keeps the user id in memory only; it is lost with the process.
 */
class InMemoryUserIdStorage : UserIdStorage {

    private val value = AtomicLong(-1L)

    override fun getUserId(): Long = value.get()

    override fun setUserId(value: Long) {
        this.value.set(value)
    }

    override fun clear(): Boolean {
        value.set(-1L)
        return true
    }
}

/**
 * The demo user id lives in memory, so leaving demo mode forgets it.
 */
class UserIdStorageDemo : UserIdStorage by InMemoryUserIdStorage()
