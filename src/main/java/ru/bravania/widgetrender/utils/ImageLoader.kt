package ru.bravania.widgetrender.utils

import android.graphics.Bitmap
import io.reactivex.Single

/**
 * Loads the image at imageUri as a bitmap resized toward size by size pixels.
 */
interface ImageLoader {

    fun loadImageAsBitmap(imageUri: String, size: Int): Single<Bitmap>
}
