/*
 * Resolves the 27 track colors from the trackColor1 to trackColor27 attributes of the context's
 * theme, in that order, through the getThemeColor extension. Unlike SLResources.getTrackColors, it
 * caches nothing. Each call reads the theme of the context passed, so a differently themed context
 * yields different colors.
 */
package ru.bravania.app.feature.device.map.support

import android.content.Context
import ru.bravania.app.feature.device.R
import ru.bravania.lib.std.android.getThemeColor

class ThemeUtil {

    companion object {

        /**
         * Index 0 holds trackColor1 and index 26 holds trackColor27. A new trackColor attribute is
         * only returned if it is added to this list.
         */
        fun getTrackColors(context: Context): IntArray = intArrayOf(
            getColor(context, R.attr.trackColor1),
            getColor(context, R.attr.trackColor2),
            getColor(context, R.attr.trackColor3),
            getColor(context, R.attr.trackColor4),
            getColor(context, R.attr.trackColor5),
            getColor(context, R.attr.trackColor6),
            getColor(context, R.attr.trackColor7),
            getColor(context, R.attr.trackColor8),
            getColor(context, R.attr.trackColor9),
            getColor(context, R.attr.trackColor10),
            getColor(context, R.attr.trackColor11),
            getColor(context, R.attr.trackColor12),
            getColor(context, R.attr.trackColor13),
            getColor(context, R.attr.trackColor14),
            getColor(context, R.attr.trackColor15),
            getColor(context, R.attr.trackColor16),
            getColor(context, R.attr.trackColor17),
            getColor(context, R.attr.trackColor18),
            getColor(context, R.attr.trackColor19),
            getColor(context, R.attr.trackColor20),
            getColor(context, R.attr.trackColor21),
            getColor(context, R.attr.trackColor22),
            getColor(context, R.attr.trackColor23),
            getColor(context, R.attr.trackColor24),
            getColor(context, R.attr.trackColor25),
            getColor(context, R.attr.trackColor26),
            getColor(context, R.attr.trackColor27)
        )

        /**
         * This is public, so a single color attribute can be resolved the same way as the list
         * entries.
         */
        fun getColor(context: Context, attrId: Int): Int = context.getThemeColor(attrId)
    }
}
