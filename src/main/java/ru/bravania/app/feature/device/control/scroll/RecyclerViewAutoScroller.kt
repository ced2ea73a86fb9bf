/*
 * Gives a RecyclerView a scroll hint: start() schedules two ticks on the main thread, and each
 * tick smoothly scrolls toward an end of the list that is not fully visible; stop() cancels any
 * ticks still pending.
 */
package ru.bravania.app.feature.device.control.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

internal class RecyclerViewAutoScroller(
	private val recyclerView: RecyclerView
) {

	private val uiScheduler = AndroidSchedulers.mainThread()
	private var disposable: Disposable? = null

	fun start() {
		disposable?.dispose()
		// Ticks fire 2000 ms and 3500 ms after start(); disposing first stops an earlier run from
		// overlapping this one.
		disposable = Flowable.interval(SCROLL_DELAY, SCROLL_INTERVAL, TimeUnit.MILLISECONDS, uiScheduler)
			.take(SCROLL_REPEAT_COUNT)
			.subscribeBy(onNext = { scroll() })
	}

	fun stop() {
		disposable?.dispose()
	}

	private fun scroll() {
		var itemCount = recyclerView.adapter?.itemCount ?: 0
		if (itemCount == 0) {
			return
		}
		// index of the last item
		itemCount--
		val manager = recyclerView.layoutManager as? LinearLayoutManager
		manager?.let {
			val firstPosition = it.findFirstCompletelyVisibleItemPosition()
			val lastPosition = it.findLastCompletelyVisibleItemPosition()
			// With items 0..3 of 10 in view, tick one scrolls to 9, and tick two, seeing first >
			// 0, returns to 0.
			when {
				firstPosition > 0 -> {
					recyclerView.smoothScrollToPosition(0)
				}
				lastPosition < itemCount -> {
					recyclerView.smoothScrollToPosition(itemCount)
				}
			}
		}
	}

	companion object {
		private const val SCROLL_DELAY = 2000L
		private const val SCROLL_INTERVAL = 1500L
		private const val SCROLL_REPEAT_COUNT = 2L
	}
}
