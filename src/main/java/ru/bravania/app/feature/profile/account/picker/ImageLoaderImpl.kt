/*
 * Loads an image through the Fresco pipeline, delivers it as bytes, and clears Fresco's caches on
 * request. The request is built and the fetch started as soon as loadImageAsByteArray is called,
 * not when the Single is subscribed. Subscribing attaches a DataSubscriber, which feeds the
 * emitter on a shared single-thread executor.
 */
package ru.bravania.app.feature.profile.account.picker

import android.net.Uri
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import ru.bravania.app.feature.profile.account.ImageLoader
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ImageLoaderImpl : ImageLoader {

    /**
     * Created on first access, which happens at the first subscription, and reused for all loads,
     * so subscriber callbacks run one at a time on one thread.
     */
    private val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    override fun loadImageAsByteArray(imageUri: String, size: Int): Single<ByteArray> {
        val imageRequest: ImageRequest = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(imageUri))
            .setImageDecodeOptions(ImageDecodeOptions.newBuilder().build())
            .setRotationOptions(RotationOptions.autoRotate())
            .setLocalThumbnailPreviewsEnabled(true)
            .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
            .setProgressiveRenderingEnabled(false)
            .setResizeOptions(ResizeOptions(size, size))
            .build()

        val dataSource: DataSource<CloseableReference<CloseableImage>> = Fresco.getImagePipeline()
            .fetchDecodedImage(imageRequest, this)

        // fromObservable turns the first emitted item, or the error, into the Single's result.
        return Single.fromObservable { e ->
            e.onSubscribe(Disposables.empty())
            dataSource.subscribe(DataSubscriber(e), executor)
        }
    }

    override fun clearCache(): Completable {
        return Completable.fromAction { Fresco.getImagePipeline().clearCaches() }
    }
}
