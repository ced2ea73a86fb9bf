package ru.bravania.app.ui

import android.content.Context
import android.graphics.Color

/**
 * A one-pixel divider below every item but the last, [startMargin] dp in from the list's start.
 */
class BottomDividerDecoration(context: Context, startMargin: Float = 0f) :
    DividerDecoration(context, paddingStart = startMargin, color = Color.LTGRAY)
