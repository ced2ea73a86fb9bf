@file:JvmName("UserIdStorageKt")

package ru.bravania.lib.slnet.internal

import io.reactivex.Single
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.slnet.exception.SlnetNoUserIdException

// Runs the block with the stored user id, or fails when no user id (-1) is stored
inline operator fun <T> UserIdStorage.invoke(crossinline block: (Long) -> Single<T>): Single<T> {
    // Deferred so the id is read at subscription time, not when the Single is built.
    return Single.defer {
        val id = userId
        if (id == -1L)
            Single.error(SlnetNoUserIdException())
        else
            block(id)
    }
}
