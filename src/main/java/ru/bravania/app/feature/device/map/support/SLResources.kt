/*
 * Lazily draws and caches map bitmaps (a white arrowhead and round blue track pins labelled "A",
 * "B" or blank) and the track color array, holding each in a singleton field so later calls reuse
 * it. The bitmap getters rebuild their bitmap when the cached one is missing or has been recycled.
 * The color array, once loaded, is never reloaded. All three pin getters go through createTrackPin
 * overloads that reduce their inputs to a pixel size, radius and text size for the final drawing
 * overload.
 */
package ru.bravania.app.feature.device.map.support

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import androidx.core.content.ContextCompat
import ru.bravania.app.feature.device.R
import ru.bravania.lib.std.android.spToPx
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.roundToInt

object SLResources {

    private var trackColors: IntArray? = null

    /**
     * Only the resources of the first context passed are read; once the array is cached, later
     * contexts are ignored.
     */
    fun getTrackColors(context: Context): IntArray {
        if (trackColors != null) {
            return trackColors as IntArray
        }

        val colors = context.resources.getIntArray(R.array.track_colors)

        trackColors = colors

        return colors
    }

    private var arrow: Bitmap? = null

    /**
     * At density 2 this gives a 16×16 bitmap with w = 8 and h = 10.
     */
    fun getArrow(resources: Resources): Bitmap {
        if (arrow == null || arrow!!.isRecycled) {
            val density = resources.displayMetrics.density
            val size = 8 * density
            val width = size.roundToInt()
            val height = size.roundToInt()
            val w = width * 0.5f
            val h = height * 0.625f

            val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            fillPaint.isDither = true
            fillPaint.color = Color.WHITE
            fillPaint.style = Paint.Style.FILL

            arrow = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(arrow ?: error("arrow is null"))

            // The outline runs from the tip at top centre down to the bottom right, up to a notch
            // on the centre line at 62.5% of the height, then down to the bottom left, forming an
            // upward arrowhead.
            val path = Path()
            path.moveTo(0f + w, 0f)
            path.lineTo(0f + w + w, 0f + height)
            path.lineTo(0f + w,     0f + h)
            path.lineTo(0f + w - w, 0f + height)
            path.close()

            canvas.drawPath(path, fillPaint)
        }

        return arrow ?: error("arrow is null")
    }

    private var startPin: Bitmap? = null

    fun getStartPin(context: Context): Bitmap {
        if (startPin == null || startPin?.isRecycled == true) {
            startPin = createTrackPin(context, ContextCompat.getColor(context, R.color.starline_blue), 20f, "A")
        }
        return startPin ?: error("startPin is null")
    }

    private var parkingPin: Bitmap? = null

    fun getParkingPin(context: Context): Bitmap {
        if (parkingPin == null || parkingPin?.isRecycled == true) {
            // This resolves to the size/radius overload with no text, so the parking pin is a
            // plain circle.
            parkingPin = createTrackPin(context, ContextCompat.getColor(context, R.color.starline_blue), 14f, 10f)
        }
        return parkingPin ?: error("parkingPin is null")
    }

    private var finishPin: Bitmap? = null

    fun getFinishPin(context: Context): Bitmap {
        if (finishPin == null || finishPin?.isRecycled == true) {
            finishPin = createTrackPin(context, ContextCompat.getColor(context, R.color.starline_blue), 20f, "B")
        }
        return finishPin ?: error("finishPin is null")
    }

    private fun createTrackPin(context: Context, color: Int, textSize: Float, text: String?): Bitmap {
        val TEXT_SIZE = spToPx(context, textSize)
        // R is half the diagonal of a square with side TEXT_SIZE, about 0.707 × TEXT_SIZE, and
        // SIZE adds 30% for the shadow margin. For example, TEXT_SIZE 40 gives R ≈ 28.3, SIZE ≈
        // 36.8 and a 74 px bitmap.
        val R = sqrt(2 * TEXT_SIZE.pow(2)) / 2
        val SIZE = R * 1.3f

        return createTrackPin(color, SIZE, R, TEXT_SIZE, text)
    }

    private fun createTrackPin(context: Context, color: Int, size: Float, radius: Float, text: String? = null): Bitmap {
        val density = context.resources.displayMetrics.density

        val finalSize = size * density
        val finalRadius = radius * density
        // r√2 is the side of the square inscribed in the circle, so the text fits inside it. At
        // density 2, size 14 and radius 10 become 28 and 20, and the text size is √800 ≈ 28.28,
        // rounded to 28.
        val textSize = sqrt((2 * finalRadius).pow(2) / 2).roundToInt().toFloat()

        return createTrackPin(color, finalSize, finalRadius, textSize, text)
    }

    /**
     * Draws a circle of the given radius centred in a square bitmap whose side is 2 × size, with
     * optional white text centred on it.
     */
    private fun createTrackPin(color: Int, size: Float, radius: Float, textSize: Float, text: String?): Bitmap {
        // instantiate the needed rects
        val drawingRect = Rect()

        val totalSize = 2 * size

        val width = totalSize.roundToInt()
        val height = totalSize.roundToInt()

        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isDither = true
            this.color = color
            style = Paint.Style.FILL
            // The blur radius equals the gap between the circle edge and the bitmap edge, so the
            // shadow fills that margin.
            setShadowLayer(size - radius, 0f, 0f, Color.BLACK)
        }

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE
            this.textSize = textSize
            textAlign = Paint.Align.CENTER
        }

        val drawingBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        Canvas(drawingBitmap).apply {
            val cx = size
            val cy = size

            drawCircle(cx, cy, radius, fillPaint)

            if (text != null) {
                textPaint.getTextBounds(text, 0, text.length, drawingRect);
                val xText = cx
                // Align.CENTER centres the text horizontally. Placing the baseline half the glyph
                // bounds' height below the centre roughly centres it vertically.
                val yText = cy + drawingRect.height() / 2.0f
                drawText(text, xText, yText, textPaint)
            }
        }

        return drawingBitmap
    }
}
