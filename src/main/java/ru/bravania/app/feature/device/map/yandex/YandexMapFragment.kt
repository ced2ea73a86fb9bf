/*
 * Hosts the Yandex map screen along with geometry and duration helpers. The fragment reads its
 * starting MapState from its arguments. It builds a fragment-scoped MapViewModel and
 * TrackViewModel and an activity-scoped UiStateViewModel, then binds all three to the layout.
 * Toolbar close and back presses go to the map view model first, and only an unhandled close
 * reaches the host activity. Every new map state is cached, and leaving the active-track state
 * dismisses the track view.
 */
package ru.bravania.app.feature.device.map.yandex

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.yandex.mapkit.geometry.geo.XYPoint

import kotlin.math.abs
import kotlin.math.atan2

import ru.bravania.app.feature.device.R
import ru.bravania.app.feature.device.common.StatusTypeTextProviderImpl
import ru.bravania.app.feature.device.databinding.FragmentYandexMapBinding
import ru.bravania.app.feature.device.getDeviceFeatureComponent
import ru.bravania.app.feature.device.map.DayNameProviderImpl
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.MapViewModel
import ru.bravania.app.feature.device.map.TrackViewModel
import ru.bravania.app.feature.device.map.model.MapState
import ru.bravania.app.feature.device.map.model.MapStateActiveTrack
import ru.bravania.app.feature.device.map.model.MapStateInactive
import ru.bravania.app.feature.device.state.UiStateViewModel
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.of

private const val TAG = "YandexMapFragment"

private const val YANDEX_MAPKIT_API_KEY = "YOUR_YANDEX_MAPKIT_API_KEY"

private const val TRACK_OUTLINE_COLOR = 0x44444444

private const val TRACK_OUTLINE_WIDTH = 2.0f
private const val CIRCLE_STROKE_WIDTH = 1.0f
private const val POLYLINE_WIDTH = 1.0f

private const val HISTORY_ITEMS_MARGIN_BOTTOM = 96

private const val INFO_WINDOW_BOTTOM_PADDING = 250
private const val DEFAULT_INFO_WINDOW_MIN_LINES = 1
private const val STOP_INFO_WINDOW_MIN_LINES = 2

private const val ANIMATION_DURATION = 350L

private const val ONE_MINUTE_IN_MS = 60000

private const val CAMERA_ANIMATION_DURATION = 1.0f

private const val CAMERA_ZOOM = 14.0f

private const val MAP_STATE = "map_state"
private const val LANG_RU = "ru"

private const val ANCHOR_X_CENTER = 0.5f
private const val ANCHOR_Y_BOTTOM = 1.0f
private const val ANCHOR_DEFAULT_Y_BOTTOM = 0.5f

private const val HISTORY_ITEM_MARGIN_START = 75f
private const val MONTH_LIMIT = 3
private const val HOUR_IN_MINUTES = 60
/**
 * Splits a duration in minutes: 135 gives 2 hours here and 135 - 120 = 15 minutes below. Anything
 * under 60, negatives included, gives 0 hours and comes back whole as minutes.
 */
internal fun getHours(duration: Int) = if (duration >= HOUR_IN_MINUTES) duration / HOUR_IN_MINUTES else 0
internal fun getMinutes(duration: Int) = if (duration >= HOUR_IN_MINUTES) duration - (duration / HOUR_IN_MINUTES) * HOUR_IN_MINUTES else duration

/**
 * Two points count as overlapping only when they differ by less than 2 on both axes. So (0,0) and
 * (1.5,1.9) are too close, but (0,0) and (2,0) are not.
 */
private fun isTooClose(point1: XYPoint, point2: XYPoint): Boolean {
    val dx = abs(point1.x - point2.x)
    val dy = abs(point1.y - point2.y)
    return dx < 2.0 && dy < 2.0
}

/**
 * Gives the angle from point1 to point2 in degrees, shifted by 90. A target straight along +x
 * gives 90 and one straight along +y gives 180. The result lies in (-90, 270].
 */
internal fun degreesBetweenPoints(point1: XYPoint, point2: XYPoint): Double {
    return Math.toDegrees(atan2(point2.y - point1.y, point2.x - point1.x)) + 90.0
}

/**
 * Bitmap.createBitmap sizes the result to the rotated bounds, so a 40x20 bitmap turned 90 degrees
 * comes back as 20x40.
 */
fun Bitmap.rotate(degree: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degree)
    val scaledBitmap = Bitmap.createScaledBitmap(this, width, height, true)
    return Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
}

/**
 * Yandex map screen. Yandex MapKit draws the map itself; the device, its track and the panels
 * around the map come from the same view models as the other map screens.
 */
class YandexMapFragment : Fragment(), MapView {

    companion object {

        /**
         * The starting state is stored as a Serializable argument so it survives fragment
         * re-creation; onCreate reads it back under the same key.
         */
        fun newInstance(state: MapState = MapStateInactive) = YandexMapFragment().apply {
            arguments = Bundle().apply {
                putSerializable(MAP_STATE, state)
            }
        }
    }

    private lateinit var binding: FragmentYandexMapBinding
    private lateinit var onCloseClickListener: MapView.OnCloseClickListener
    private lateinit var viewModel: MapViewModel
    private lateinit var trackViewModel: TrackViewModel
    private lateinit var uiStateViewModel: UiStateViewModel

    /**
     * Read from the arguments in onCreate and replaced on every mapState emission. Whatever value
     * it holds is passed to the view component each time the view is built.
     */
    private var state: MapState = MapStateInactive

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the close listener fails at once with
        // IllegalStateException.
        onCloseClickListener = context as? MapView.OnCloseClickListener
            ?: error("context must implement MapView.OnCloseClickListener interface")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        state = arguments?.run {
            // API 33 added a typed getSerializable; older releases need the untyped call and a
            // cast. A missing or mistyped value ends in error().
            if (Build.VERSION.SDK_INT >= 33) getSerializable(MAP_STATE, MapState::class.java)
            else getSerializable(MAP_STATE) as? MapState
        } ?: error("map state must be provided")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_yandex_map, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val component = activity.getDeviceFeatureComponent()
        // Scoped to the activity, so other screens of the same activity share it, unlike the two
        // fragment-scoped models below.
        uiStateViewModel = component.viewModelFactory.of(activity).get(UiStateViewModel::class.java)
        viewModel = component.yandexMapViewComponent
            .mapState(state)
            .dayNameProvider(DayNameProviderImpl(requireContext().applicationContext))
            .statusTypeTextProvider(StatusTypeTextProviderImpl(requireContext().applicationContext))
            .build()
            .viewModelFactory
            .of(this)
            .get(MapViewModel::class.java)
        trackViewModel = component.trackViewComponent.build().trackViewModelFactory
            .of(this)
            .get(TrackViewModel::class.java)

        binding.viewModel = viewModel
        binding.trackViewModel = trackViewModel
        binding.uiStateViewModel = uiStateViewModel

        binding.toolbar.setNavigationOnClickListener {
            // The view model gets the first chance to handle the close; only when it returns false
            // is the host asked to close this fragment.
            if (!viewModel.onMapCloseClick()) onCloseClickListener.onMapCloseClick(this)
        }
        viewModel.mapState.observe(viewLifecycleOwner) { newState ->
            SLog.d(TAG, "[observeState] newState: %s", newState)
            // Any state other than MapStateActiveTrack dismisses the track view before the new
            // state is cached.
            if (newState !is MapStateActiveTrack) trackViewModel.onTrackViewDismissed()
            state = newState
        }
    }

    override fun onMapOverlayClick() {
        viewModel.onMapOverlayClick()
    }

    override fun onBackPressed(): Boolean = viewModel.onBackPressed()
}
