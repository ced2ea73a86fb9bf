/*
 * Provides two guards that read the current user's id or token from SlidAuthenticationManager and
 * then either hand it to the request builder or fail with a typed exception. The contact and user
 * service wrappers route their authenticated calls through them.
 */
@file:JvmName("SlidAuthenticationManagerKt")

package ru.bravania.lib.slid.internal.impl

import io.reactivex.Single
import ru.bravania.lib.slid.auth.SlidAuthenticationManager
import ru.bravania.lib.slid.exception.SlidInvalidUserTokenException
import ru.bravania.lib.slid.exception.SlidNoUserIdException

/**
 * Выполняет запрос с id текущего пользователя; если id нет (-1), возвращает ошибку.
 */
internal operator fun <T> SlidAuthenticationManager.invoke(block: (userId: Long) -> Single<T>): Single<T> =
        Single.defer {
            // Because it is read inside defer, the value is checked on each subscription rather
            // than when the Single is built.
            userId.let {
                // -1 means no user id, and block is not called.
                if (it == -1L) {
                    Single.error<T>(SlidNoUserIdException())
                } else {
                    block(it)
                }
            }
        }

/**
 * Выполняет запрос с токеном текущего пользователя; если токен пуст, возвращает ошибку.
 */
internal fun <T> SlidAuthenticationManager.invokeToken(block: (userToken: String) -> Single<T>): Single<T> =
        Single.defer {
            userToken.let {
                // Only the exact empty string is rejected, so a whitespace-only token still
                // reaches block.
                if (it == "") {
                    Single.error<T>(SlidInvalidUserTokenException("no user token on invoke"))
                } else {
                    block(it)
                }
            }
        }
