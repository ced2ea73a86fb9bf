/*
 * Data-binding adapters for device screens. One sets a view's bottom margin to clear a visible
 * bottom navigation bar; the other two turn a TrafficScore into a coloured background drawable or
 * into text.
 */
package ru.bravania.app.feature.device

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.BindingAdapter
import ru.bravania.sdk.maps.domain.model.TrafficScore
import ru.bravania.sdk.maps.domain.model.TrafficScoreEmpty
import ru.bravania.sdk.maps.domain.model.TrafficScoreHigh
import ru.bravania.sdk.maps.domain.model.TrafficScoreImpl
import ru.bravania.sdk.maps.domain.model.TrafficScoreLow
import ru.bravania.sdk.maps.domain.model.TrafficScoreNormal

/**
 * A visible bar gives a margin of the size_56dp dimension in pixels, truncated by toInt; a hidden
 * bar gives 0. LayoutParams of types not listed keep their margin.
 */
@BindingAdapter("bottomNavigationMargin")
fun setBottomNavigationMargin(view: ViewGroup, bottomNavigationVisible: Boolean) {
	val margin = if (bottomNavigationVisible) {
		view.context.resources.getDimension(ru.bravania.app.R.dimen.size_56dp).toInt()
	} else {
		0
	}

	view.layoutParams.let { params ->
		when (params) {
			is LinearLayout.LayoutParams -> params.bottomMargin = margin
			is ConstraintLayout.LayoutParams -> params.bottomMargin = margin
			is CoordinatorLayout.LayoutParams -> params.bottomMargin = margin
			is RelativeLayout.LayoutParams -> params.bottomMargin = margin
			is FrameLayout.LayoutParams -> params.bottomMargin = margin
		}

		// Assigning the params back makes the view request a new layout, so the changed margin
		// takes effect.
		view.layoutParams = params
	}
}

@BindingAdapter("trafficLight")
fun setTrafficLight(view: View, trafficScore: TrafficScore) {
	view.apply {
		// The when has no else branch, so adding a TrafficScore subtype stops compilation here
		// until it gets a drawable.
		setBackgroundResource(
			when (trafficScore) {
				is TrafficScoreHigh -> R.drawable.traffic_light_red
				is TrafficScoreNormal -> R.drawable.traffic_light_yellow
				is TrafficScoreLow -> R.drawable.traffic_light_green
				is TrafficScoreEmpty -> R.drawable.traffic_light_grey
			}
		)
	}
}

@BindingAdapter("trafficScore")
fun setTrafficScore(view: TextView, trafficScore: TrafficScore) {
	view.apply {
		// A non-empty score shows its value via toString; an empty score clears the text.
		text = when (trafficScore) {
			is TrafficScoreImpl -> trafficScore.value.toString()
			is TrafficScoreEmpty -> ""
		}
	}
}
