/*
 * Abstraction over the push provider that fetches or deletes the token.
 */
package ru.bravania.pushkit.domain

import io.reactivex.Completable
import io.reactivex.Single

interface PushKit {
    fun getToken(): Single<String>

    fun deleteToken(): Completable
}
