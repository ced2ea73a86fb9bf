/*
 * Loads an image from a uri string as a Bitmap wrapped in an RxJava Single. A pipeline request is
 * built, its decoded-image data source is fetched, and a DataSubscriber bridges the result to the
 * Single's observer on a private single-thread executor.
 */
package ru.bravania.widgetrender.utils

import android.graphics.Bitmap
import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import io.reactivex.Single
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ImageLoaderImpl : ImageLoader {

    /**
     * One background thread, created on first load, delivers results for every request of this
     * loader.
     */
    private val executor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    override fun loadImageAsBitmap(imageUri: String, size: Int): Single<Bitmap> {
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUri))
            .setImageDecodeOptions(ImageDecodeOptions.newBuilder().build())
            .setRotationOptions(RotationOptions.autoRotate())
            .setLocalThumbnailPreviewsEnabled(true)
            .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
            .setProgressiveRenderingEnabled(false)
            .setResizeOptions(ResizeOptions(size, size))
            .build()
        // The fetch starts when this method is called, not when the Single is subscribed; the
        // loader itself is passed as caller context.
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this)
        // Single takes the first bitmap the DataSubscriber emits, or its error.
        return Single.fromObservable<Bitmap> { observer ->
            dataSource.subscribe(DataSubscriber(observer, imageUri), executor)
        }
    }
}
