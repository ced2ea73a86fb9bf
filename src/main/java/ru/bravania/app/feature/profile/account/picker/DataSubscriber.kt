/*
 * Adapts a Fresco bitmap data source to an RxJava observer: a decoded bitmap is passed on as a
 * byte array, and a load failure is passed on as an error.
 */
package ru.bravania.app.feature.profile.account.picker

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import io.reactivex.Observer
import ru.bravania.app.util.toByteArray

internal class DataSubscriber(
    private val emitter: Observer<in ByteArray>
) : BaseBitmapDataSubscriber() {

    /**
     * Fresco calls this once the bitmap is decoded; a null bitmap is reported as a
     * NullPointerException instead of a value.
     */
    override fun onNewResultImpl(bitmap: Bitmap?) {
        if (bitmap != null) {
            emitter.onNext(bitmap.toByteArray())
        } else {
            emitter.onError(NullPointerException())
        }
        emitter.onComplete()
    }

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        emitter.onError(dataSource.failureCause!!)
    }
}
