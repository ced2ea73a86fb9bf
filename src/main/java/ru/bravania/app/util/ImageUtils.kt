package ru.bravania.app.util

import com.facebook.imagepipeline.request.ImageRequest
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

/**
 * The image loader's (Fresco's) disk caches, as the cache screen counts and clears them, and the
 * images that a feedback message attaches.
 */
interface ImageUtils {
    /** Bytes that the image loader's disk caches hold now. */
    fun getCacheSize(): Long

    /** Empties the image loader's memory and disk caches. */
    fun clearCache(): Completable

    /**
     * The picture at [uriString] (a file uri) as an image request, scaled down and re-encoded when
     * its file is larger than [maxSize] bytes; fails when it can't be read or brought under it.
     */
    fun resizeFile(uriString: String, maxSize: Long): Single<ImageRequest>

    /** A copy in [dir] of the file that [request] shows, to be sent as an attachment. */
    fun getFileFromImageRequest(request: ImageRequest, dir: File): Single<File>
}
