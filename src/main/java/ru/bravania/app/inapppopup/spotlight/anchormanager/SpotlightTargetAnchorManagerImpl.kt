/*
 * Resolves a spotlight step to the view it highlights and emits the step's index, count, UI info
 * and screen rectangle. The credentials map the step type to a view id. The view is searched in
 * the activity, then in the nav host's current fragment, and it is measured only once it has been
 * laid out. The add-email step skips the search and carries no coordinates. The credentials
 * variant also decides how the rectangle is computed.
 */
package ru.bravania.app.inapppopup.spotlight.anchormanager

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowInsets

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.NavHostFragment

import io.reactivex.Single

import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType
import ru.bravania.app.inapppopup.model.SpotlightAdditionalCredentials
import ru.bravania.app.inapppopup.model.SpotlightAdditionalCredentialsDefault
import ru.bravania.app.inapppopup.model.SpotlightAdditionalCredentialsScrollable
import ru.bravania.app.inapppopup.spotlight.model.ItemSpotlightStepImpl
import ru.bravania.app.inapppopup.spotlight.model.NoTargetCoordinates
import ru.bravania.app.inapppopup.spotlight.model.TargetCoordinatesImpl
import ru.bravania.app.inapppopup.spotlight.model.TargetInfo
import ru.bravania.app.inapppopup.spotlight.model.ViewAddEmail
import ru.bravania.app.inapppopup.spotlight.model.ViewCommon
import ru.bravania.app.inapppopup.spotlight.model.ViewIdAddEmail
import ru.bravania.app.inapppopup.spotlight.model.ViewIdCommon
import ru.bravania.app.inapppopup.spotlight.model.ViewStatus
import ru.bravania.app.inapppopup.spotlight.model.getAddEmailInfo
import ru.bravania.app.inapppopup.spotlight.model.getTargetUiInfo
import ru.bravania.lib.log.SLog

/**
 * Holds the activity whose view hierarchy is searched, and the credentials that map step types to
 * view ids and select the coordinate mode.
 */
class SpotlightTargetAnchorManagerImpl(
    private val activity: AppCompatActivity,
    private val credentials: SpotlightAdditionalCredentials,
) : SpotlightTargetAnchorManager {

    companion object {
        private const val TAG = "SpotlightTargetAnchorManager"
    }

    /**
     * A view status of any other kind ends the stream with an IllegalStateException instead of
     * emitting partial info.
     */
    override fun getTargetInfo(step: ItemSpotlightStepImpl): Single<TargetInfo> =
        findViewByStep(step.step).flatMap { view ->
            when (view) {
                is ViewAddEmail -> {
                    // The add-email target has no anchor view, so it is emitted at once with
                    // NoTargetCoordinates and UI info taken from the activity.
                    Single.just(
                        TargetInfo(
                            index = step.index,
                            count = step.count,
                            NoTargetCoordinates,
                            activity.getAddEmailInfo(),
                        )
                    )
                }
                is ViewCommon -> onViewDefined(step, view)
                else -> Single.error(IllegalStateException("[getTargetInfo] no view for step: $view"))
            }
        }

    private fun onViewDefined(step: ItemSpotlightStepImpl, viewStatus: ViewCommon): Single<TargetInfo> =
        Single.create<TargetInfo> { emitter ->
            val view = viewStatus.view

            // Geometry is read immediately only when the view has finished a layout pass and none
            // is pending; otherwise its size and position may be stale or zero.
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                val targetInfo = TargetInfo(
                    index = step.index,
                    count = step.count,
                    uiInfo = view.getTargetUiInfo(step.step),
                    coordinates = TargetCoordinatesImpl(
                        coordinates = view.getCoordinates()
                    ),
                )
                emitter.onSuccess(targetInfo)
            } else {
                // Waits for the next layout pass, then builds the same info as the immediate
                // branch from the fresh geometry.
                val listener = object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed first so that later layout passes do not rebuild info after the
                        // single value is out.
                        view.removeOnLayoutChangeListener(this)
                        val targetInfo = TargetInfo(
                            index = step.index,
                            count = step.count,
                            uiInfo = view.getTargetUiInfo(step.step),
                            coordinates = TargetCoordinatesImpl(
                                coordinates = view.getCoordinates()
                            ),
                        )
                        emitter.onSuccess(targetInfo)
                    }
                }
                view.addOnLayoutChangeListener(listener)
                // Disposing before layout happens detaches the listener, so the view stops holding
                // it.
                emitter.setCancellable { view.removeOnLayoutChangeListener(listener) }
            }
        }

    /**
     * Deferred so the credentials lookup runs at each subscription rather than when the chain is
     * assembled.
     */
    private fun findViewByStep(type: SpotlightStepType): Single<ViewStatus> = Single.defer {
        when (val viewIdSealed = credentials.getViewIdByStep(type)) {
            is ViewIdCommon -> findViewById(viewIdSealed.viewId).map { view -> ViewCommon(view) }
            is ViewIdAddEmail -> Single.just(ViewAddEmail)
        }
    }

    /**
     * The primary navigation fragment must be a NavHostFragment for the cast. If both lookups
     * return null, the exception thrown inside create becomes the Single's error.
     */
    private fun findViewById(viewId: Int): Single<View> = Single.create<View> { emitter ->
        val navHostFragment =
            activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment

        val view = activity.findViewById<View?>(viewId)
            ?: navHostFragment
                .childFragmentManager
                .primaryNavigationFragment
                ?.view?.findViewById(viewId)
            ?: error(
                IllegalArgumentException(
                    "[SpotlightTargetAnchorManager.findViewById] view not found"
                )
            )
        SLog.v(TAG, "[findViewById] view: %s", view)

        emitter.onSuccess(view)
    }

    /**
     * Для SpotlightAdditionalCredentialsDefault берётся видимая область view на экране
     * за вычетом верхнего отступа системных панелей.
     * Для SpotlightAdditionalCredentialsScrollable координаты считаются так:
     * x0 = getX
     * x1 = getX + getWidth
     * y0 = getY + scrollMargin
     * y1 = getY + getHeight + scrollMargin
     */
    private fun View.getCoordinates(): Rect {
        val rect = Rect()
        when (credentials) {
            is SpotlightAdditionalCredentialsDefault -> {
                val insetsCompat = rootWindowInsets
                // API 31 and newer read the system bar top inset regardless of visibility; older
                // versions use the stable top inset.
                val insetsHeight = if (Build.VERSION.SDK_INT > 30) insetsCompat
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                    .top
                else insetsCompat.stableInsetTop
                // Shifting the rectangle up by the inset measures it from below the status bar;
                // for example, a top of 300 with an 80 pixel inset becomes 220.
                getGlobalVisibleRect(rect)
                rect.apply {
                    top -= insetsHeight
                    bottom -= insetsHeight
                }
            }
            is SpotlightAdditionalCredentialsScrollable -> {
                // Positions are relative to the parent and include translation. For example, x 10,
                // y 50, width 100, height 40 and margin 20 give left 10, top 70, right 110, bottom
                // 110.
                val scrollMargin = credentials.scrollMargin
                rect.apply {
                    left = x.toInt()
                    top = y.toInt() + scrollMargin
                    right = (x + width).toInt()
                    bottom = (y + height).toInt() + scrollMargin
                }
            }
        }
        return rect
    }
}
