/*
 * Turns a downloaded command icon into a square shortcut bitmap. Fresco calls process with the
 * decoded source, which is centered on a 300×300 canvas filled with the background colour. The
 * result is also written to Fresco's main disk cache under a key built from the icon URL and the
 * colour. A separate reference to the result is handed back to the pipeline.
 */
package ru.bravania.app.shortcut

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.request.Postprocessor

import ru.bravania.lib.log.SLog

private const val TAG = "ShortcutPostprocessor"

/**
 * Side, in pixels, of the square output bitmap; the fill rectangle and the centering both derive
 * from it.
 */
private const val OUTPUT_SIZE = 300

/**
 * Used when the source bitmap reports no config.
 */
private val FALLBACK_BITMAP_CONFIGURATION = Bitmap.Config.ARGB_8888

class CmdShortcutPostprocessor(
        iconUrl: String,
        private val backgroundColor: Int
) : Postprocessor {

    override fun getName() = "ShortcutPostprocessor"

    /**
     * Including the colour in the key keeps the same icon drawn on two different backgrounds as
     * separate cache entries.
     */
    private val cacheKey = SimpleCacheKey("$iconUrl-$backgroundColor.shortcut.png")

    override fun getPostprocessorCacheKey(): CacheKey = cacheKey

    private val paint = Paint().apply { color = backgroundColor }

    override fun process(sourceBitmap: Bitmap, bitmapFactory: PlatformBitmapFactory): CloseableReference<Bitmap>? {
        SLog.v(TAG, "[process] sourceBitmap.byteCount: %s", sourceBitmap.byteCount)

        // Creating the destination bitmap
        val destinationReference = bitmapFactory.createBitmapInternal(
                OUTPUT_SIZE, OUTPUT_SIZE,
                sourceBitmap.config ?: FALLBACK_BITMAP_CONFIGURATION
        )

        try {
            val destinationBitmap = destinationReference.get()
            process(sourceBitmap, destinationBitmap)

            // Storing the result in the main file cache under the postprocessor key
            ImagePipelineFactory.getInstance().mainFileCache.insert(postprocessorCacheKey) { stream ->
                SLog.i(TAG, "[process] caching bitmap: %s", postprocessorCacheKey)
                destinationBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }

            // The caller gets its own clone, because the finally block always closes
            // destinationReference.
            return CloseableReference.cloneOrNull(destinationReference)
        } finally {
            CloseableReference.closeSafely(destinationReference)
        }
    }

    /**
     * Paints the whole destination with the background colour (corner radius 0, so a plain
     * square), then draws the source centered on top. A 200×200 source lands at offset (50, 50); a
     * source wider than 300 gets a negative offset, so its edges are cut off.
     */
    private fun process(source: Bitmap, destination: Bitmap) {
        val canvas = Canvas(destination)
        canvas.drawRoundRect(RectF(0F, 0F, OUTPUT_SIZE.toFloat(), OUTPUT_SIZE.toFloat()), 0F, 0F, paint)
        canvas.drawBitmap(source, (destination.width - source.width) / 2F, (destination.height - source.height) / 2F, null)
    }

}
