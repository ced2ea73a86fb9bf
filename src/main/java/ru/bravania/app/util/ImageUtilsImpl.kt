package ru.bravania.app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.io.IOException

/**
 * Reads Fresco's caches. Before Fresco is initialized there is nothing cached: the size is 0 and
 * clearing does nothing.
 */
class ImageUtilsImpl : ImageUtils {

    override fun getCacheSize(): Long {
        if (!Fresco.hasBeenInitialized()) return 0L
        val factory = Fresco.getImagePipelineFactory()
        return factory.mainFileCache.size.coerceAtLeast(0L) + factory.smallImageFileCache.size.coerceAtLeast(0L)
    }

    override fun clearCache(): Completable = Completable.fromAction {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearCaches()
        }
    }

    override fun resizeFile(uriString: String, maxSize: Long): Single<ImageRequest> = Single.fromCallable {
        val uri = Uri.parse(uriString)
        val file = File(requireNotNull(uri.path) { "not a file uri: $uriString" })
        if (!file.isFile) throw IOException("no file: $file")
        if (file.length() <= maxSize) return@fromCallable ImageRequest.fromUri(uri)!!
        // Too large: halve the picture until its JPEG fits.
        var bitmap = BitmapFactory.decodeFile(file.path) ?: throw IOException("not an image: $file")
        val resized = File(file.parentFile, file.nameWithoutExtension + "_resized.jpg")
        while (true) {
            resized.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
            if (resized.length() <= maxSize) break
            if (bitmap.width <= 1 || bitmap.height <= 1) throw IOException("can't bring $file under $maxSize bytes")
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, true)
        }
        ImageRequest.fromUri(Uri.fromFile(resized))!!
    }

    override fun getFileFromImageRequest(request: ImageRequest, dir: File): Single<File> = Single.fromCallable {
        val source = request.sourceFile
        val extension = source.extension.takeIf { it.isNotEmpty() }?.let { ".$it" } ?: ".jpg"
        val copy = File.createTempFile("image_", extension, dir)
        source.copyTo(copy, overwrite = true)
        copy
    }

    private companion object {
        const val JPEG_QUALITY = 90
    }
}
