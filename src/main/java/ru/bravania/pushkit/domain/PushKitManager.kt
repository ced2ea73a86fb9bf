/*
 * Public operations to read, deliver, delete or replace the stored push token.
 */
package ru.bravania.pushkit.domain

import io.reactivex.Completable
import io.reactivex.Single

interface PushKitManager {
    fun getToken(): Single<String>

    fun deliverToken(): Completable

    fun deleteToken(): Completable

    fun renewToken(token: String): Completable
}
