/*
 * Target location of a spotlight step, held as an Android Rect.
 */
package ru.bravania.app.inapppopup.spotlight.model

import android.graphics.Rect

data class TargetCoordinatesImpl(val coordinates: Rect): TargetCoordinates()
