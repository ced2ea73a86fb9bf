/*
 * Adapts an image pipeline result to an RxJava Observer so image loads can be exposed as a
 * reactive stream. Each load result is turned into a bitmap emission or an error.
 */
package ru.bravania.widgetrender.utils

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import io.reactivex.Observer

/** Subscriber that converts image result to bitmap and pushes it to emitter. */
internal class DataSubscriber(private val emitter: Observer<in Bitmap>,
                              private val imageUri: String
) : BaseBitmapDataSubscriber() {

    /**
     * A null bitmap is reported as an error naming the requested uri.
     */
    override fun onNewResultImpl(bitmap: Bitmap?) {
        if (bitmap != null) emitter.onNext(bitmap)
        else emitter.onError(NullPointerException("Unable to load $imageUri"))
        // Ends the stream after the single result, so at most one bitmap is emitted.
        emitter.onComplete()
    }

    /**
     * Forwards the pipeline's failure cause to the observer as the error.
     */
    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        emitter.onError(dataSource.failureCause!!)
    }
}
