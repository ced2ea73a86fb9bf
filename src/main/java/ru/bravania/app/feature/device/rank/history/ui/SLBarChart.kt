package ru.bravania.app.feature.device.rank.history.ui

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart

class SLBarChart @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0
) : BarChart(context, attributeSet, defStyle) {

    // allows removing the highlight with a tap on the highlighted value
    var isHighLightDeselectPerTapEnable = true

    init {
        // The custom listener lets a tap on the highlighted value clear it.
        setOnTouchListener(SLBarChartTouchListener(this))
        isHighLightDeselectPerTapEnable = true
    }
}
