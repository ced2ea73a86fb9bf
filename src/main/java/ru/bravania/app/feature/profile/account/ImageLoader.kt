package ru.bravania.app.feature.profile.account

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Loads a picture (a content or file URI) scaled to fit [size] x [size] pixels, as the bytes that
 * go to the server as the avatar.
 */
interface ImageLoader {
    fun loadImageAsByteArray(imageUri: String, size: Int): Single<ByteArray>
    fun clearCache(): Completable
}
