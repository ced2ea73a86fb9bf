/*
 * Hosts the device feature. onCreate builds the Dagger DeviceFeatureComponent that child screens
 * reach through the deviceFeatureComponent extension, then binds the view models into the layout.
 * LiveData observers then drive the tab visibility, keep-screen-on, bottom bar animation and which
 * map fragment is shown. Navigation and back-stack changes feed UiStateViewModel, which in turn
 * sets the bar's visibility and enabled state. At the root, back goes first to the map, then to
 * the UI state, then finishes. The activity also supplies in-app popup settings for each tab and
 * can request notification permission on its first resume.
 */
package ru.bravania.app.feature.device

import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator
import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import kotlin.LazyThreadSafetyMode
import ru.gardavex.sdk.spotlight.domain.model.SpotlightStepType
import ru.bravania.app.feature.device.control.ObdNameProviderImpl
import ru.bravania.app.feature.device.control.TelemetryStorageImpl
import ru.bravania.app.feature.device.control.VehicleStorageHelperImpl
import ru.bravania.app.feature.device.databinding.ActivityDeviceBinding
import ru.bravania.app.feature.device.map.MapView
import ru.bravania.app.feature.device.map.google.GoogleMapFragment
import ru.bravania.app.feature.device.map.mapbox.MapboxFragment
import ru.bravania.app.feature.device.map.model.MapName
import ru.bravania.app.feature.device.map.model.MapStateActiveDevice
import ru.bravania.app.feature.device.map.model.MapStateInactive
import ru.bravania.app.feature.device.map.settings.MapSettings
import ru.bravania.app.feature.device.map.settings.MapSettingsSource
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModelFactory
import ru.bravania.app.feature.device.map.yandex.YandexMapFragment
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigatorImpl
import ru.bravania.app.feature.device.state.ControlViewState
import ru.bravania.app.feature.device.state.UiStateViewModel
import ru.bravania.app.getAppComponent
import ru.bravania.app.inapppopup.CanShowInAppPopup
import ru.bravania.app.inapppopup.model.AdviceAdditionalCredentials
import ru.bravania.app.inapppopup.model.AppUpdateAdditionalCredentials
import ru.bravania.app.inapppopup.model.FragmentLaunchContainerDefined
import ru.bravania.app.inapppopup.model.FragmentLaunchSource
import ru.bravania.app.inapppopup.model.FragmentLaunchSourceDefault
import ru.bravania.app.inapppopup.model.InAppCredentials
import ru.bravania.app.inapppopup.model.NavControlViews
import ru.bravania.app.inapppopup.model.PopupType
import ru.bravania.app.inapppopup.model.RateAppAdditionalCredentials
import ru.bravania.app.inapppopup.model.SpotlightAdditionalCredentialsDefault
import ru.bravania.app.inapppopup.spotlight.model.ViewId
import ru.bravania.app.inapppopup.spotlight.model.ViewIdAddEmail
import ru.bravania.app.inapppopup.spotlight.model.ViewIdCommon
import ru.bravania.app.inapppopup.spotlight.model.ViewModelType
import ru.bravania.app.navigation.getRequestPermission
import ru.bravania.app.servicemessage.CanShowServiceMessage
import ru.bravania.lib.log.SLog
import ru.bravania.lib.navigation.setupWithNavController
import ru.bravania.lib.std.android.getThemeResId
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.std.lifecycle.android.FeatureActivity
import ru.bravania.lib.std.mvvm.of
import ru.bravania.lib.stdlibpermissionsandroid.PermissionUtils

private const val TAG = "DeviceFeatureActivity"

/**
 * Request code passed with the POST_NOTIFICATIONS request.
 */
private const val REQUEST_NOTIFICATIONS_PERMISSION = 30287

private const val DURATION = 350L

/**
 * Casts the host, so any other FragmentActivity throws ClassCastException. Reading it before
 * onCreate assigns featureComponent throws UninitializedPropertyAccessException.
 */
val FragmentActivity.deviceFeatureComponent: DeviceFeatureComponent
	get() = (this as DeviceFeatureActivity).featureComponent

@JvmName("requireDeviceFeatureComponent")
fun FragmentActivity.getDeviceFeatureComponent(): DeviceFeatureComponent = deviceFeatureComponent

/**
 * The !! throws NullPointerException when activity is null.
 */
@JvmName("deviceFeatureComponentOf")
fun getDeviceFeatureComponent(activity: FragmentActivity?): DeviceFeatureComponent = activity!!.deviceFeatureComponent

/**
 * Gives logging text: the label for activity and graph destinations, the class name for fragments.
 * Any other destination type throws, which would crash the destination listener that logs it.
 */
internal fun NavDestination.toText(): CharSequence? {
	return when (this) {
		is ActivityNavigator.Destination -> label
		is FragmentNavigator.Destination -> className
		is NavGraph -> label
		else -> throw IllegalStateException("unexpected destination: $this")
	}
}

/**
 * The four bottom-navigation tabs. Bar animation and bar destination state depend on this check.
 */
internal fun NavDestination.isMainNavFragment(): Boolean {
	return when (this.id) {
		R.id.controlFragment,
		R.id.historyFragment,
		R.id.ratingFragment,
		R.id.settingsFragment
		-> true
		else -> false
	}
}

class DeviceFeatureActivity : BaseActivity(), FeatureActivity, MapView.OnCloseClickListener,
    CanShowServiceMessage, CanShowInAppPopup {

    companion object {
        private const val TAG = "DeviceFeatureActivity"
        private const val ANIM_DURATION = 350L
    }

    /**
     * Whatever dialog this holds is dismissed in onPause.
     */
    private var dialog: AlertDialog? = null
    /**
     * One-shot action: onResume runs it at most once, then sets it to null so later resumes never
     * request again.
     */
    private var notificationPermissionAction: (() -> Unit)? = {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_NOTIFICATIONS_PERMISSION)
    }

    private val rootLayout: ViewGroup by lazy(LazyThreadSafetyMode.NONE) {
        window.findViewById<ViewGroup>(android.R.id.content)!!
    }

    /**
     * A full-screen view showing the theme's logo over the window background.
     */
    private val lockView: AppCompatImageView by lazy(LazyThreadSafetyMode.NONE) {
        AppCompatImageView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            isFocusable = true
            isClickable = true
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageResource(getThemeResId(this@DeviceFeatureActivity, ru.bravania.app.R.attr.logoImage))
            setBackgroundResource(getThemeResId(this@DeviceFeatureActivity, android.R.attr.windowBackground))
            // The empty listener, together with isClickable, consumes touches so they do not reach
            // views underneath.
            setOnClickListener {}
        }
    }

    /**
     * Kept so that each show or hide cancels the running animation before starting its own.
     */
    private var bottomBarAnimator: ObjectAnimator? = null

    private lateinit var binding: ActivityDeviceBinding

    internal lateinit var featureComponent: DeviceFeatureComponent
    private lateinit var viewModelFactory: DeviceFeatureViewModelFactory
    private lateinit var deviceFeatureViewModel: DeviceFeatureViewModel
    private lateinit var uiStateViewModel: UiStateViewModel
    private lateinit var mapSettingsViewModelFactory: MapSettingsViewModelFactory
    private lateinit var mapSettingsViewModel: MapSettingsViewModel

    /**
     * Counts entries in the nav host's child fragment manager, where navigation fragments live.
     * Without a nav host it is 0. This differs from the activity-level count used by the
     * back-stack listener.
     */
    private val backStackEntryCount: Int
        get() {
            val fragment = supportFragmentManager.findFragmentById(R.id.nav_host)
            return fragment?.childFragmentManager?.backStackEntryCount ?: 0
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        SLog.v(TAG, "[onCreate] this: %s", this)

        // Set before super.onCreate so the theme applies to the window and to every view inflated
        // afterwards.
        setTheme(R.style.AppTheme_Device)

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_device)
        binding.lifecycleOwner = this

        // One component per activity instance, so DeviceFeatureScope bindings live as long as this
        // activity. The navigator is tied to this activity and the nav_host container.
        featureComponent = DaggerDeviceFeatureComponent
            .builder()
            .deviceModule(DeviceFeatureModule())
            .obdProvider(ObdNameProviderImpl(this))
            .telemetryStorage(TelemetryStorageImpl(this))
            .vehiclesStorage(VehicleStorageHelperImpl(this))
            .appComponent(this.getAppComponent())
            .application(application)
            .navigator(DeviceFeatureNavigatorImpl(this, R.id.nav_host))
            .build()

        // The extension casts this back, so this is the same as featureComponent.viewModelFactory.
        viewModelFactory = this
            .getDeviceFeatureComponent()
            .viewModelFactory

        // Both view models come from one factory with this activity as owner.
        deviceFeatureViewModel = of(viewModelFactory, this)
            .get(DeviceFeatureViewModel::class.java)

        uiStateViewModel = of(viewModelFactory, this)
            .get(UiStateViewModel::class.java)

        binding.deviceFeatureViewModel = deviceFeatureViewModel
        binding.uiStateViewModel = uiStateViewModel

        // The map settings model has its own factory from a freshly built subcomponent.
        // observeMapSettings must run after this assignment because it reads mapSettingsViewModel.
        mapSettingsViewModelFactory = featureComponent.mapSettingsViewComponent.build().mapSettingsViewModelFactory
        mapSettingsViewModel = of(mapSettingsViewModelFactory, this).get(MapSettingsViewModel::class.java)
        binding.mapViewSettingsModel = mapSettingsViewModel
        observeMapSettings()

        observeMode()
        observeTabs()
        observeStayAwake()
        observeBottomNavigationVisibility()
        observeBottomNavigationButtonEnabled()

        // Reports root when the activity's own fragment back stack is empty. The destination
        // listener below also updates this flag, and the latest call wins.
        supportFragmentManager.addOnBackStackChangedListener {
            val isRoot = supportFragmentManager.backStackEntryCount == 0
            SLog.i(TAG, "[onBackStackChanged] isRoot: %s", isRoot)
            uiStateViewModel.onBottomNavigationDestinationChanged(isRoot)
        }

        val navController = findNavController(R.id.nav_host)

        binding.bottomNavigation.setupWithNavController(navController)

        // On each destination change, the map is clickable only on the control tab, and the bar
        // destination flag is true only on the four main tabs.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            SLog.i(TAG, "[onDestinationChanged] destination: %s", destination.toText())

            uiStateViewModel.onMapClickableStatusChanged(
                destination.id == R.id.controlFragment
            )

            uiStateViewModel.onBottomNavigationDestinationChanged(
                destination.isMainNavFragment()
            )
        }

        // The map overlay and the offline shading layer, handled below, pass a tap both to the UI
        // state and to the map fragment, if that fragment implements MapView.
        binding.mapViewOverlay.setOnClickListener {
            uiStateViewModel.onMapOverlayClick()
            val fragment = supportFragmentManager.findFragmentById(R.id.mapFragment) as? MapView
            fragment?.onMapOverlayClick()
        }

        binding.shadingOfflineLayer.setOnClickListener {
            uiStateViewModel.onMapOverlayClick()
            val fragment = supportFragmentManager.findFragmentById(R.id.mapFragment) as? MapView
            fragment?.onMapOverlayClick()
        }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With nothing on the nav host's back stack, the press goes first to the map, then
                // to the UI state; a true from either consumes it, and otherwise the activity
                // finishes.
                val fragmentCount = backStackEntryCount
                if (fragmentCount == 0) {
                    val fragment =
                        supportFragmentManager.findFragmentById(R.id.mapFragment) as? MapView
                    if (fragment?.onBackPressed() == true) {
                        return
                    }
                    if (uiStateViewModel.onBackPressed()) {
                        return
                    }
                    this@DeviceFeatureActivity.finish()
                    return
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        val pausedDialog = dialog
        // Copying to a local first lets one read dismiss whatever dialog was current.
        pausedDialog?.dismiss()
    }

    override fun onMapCloseClick(mapView: MapView) {
        uiStateViewModel.onMapCloseClick()
    }

    /**
     * Mode changes arriving while a non-main destination is shown leave the bar as it is. Only
     * REGULAR (show) and MAP_ONLY (hide) act; other modes are ignored.
     */
    private fun observeMode() {
        uiStateViewModel.mode.observe(this) { mode ->
            SLog.i(TAG, "[onModeChanged] mode: %s", mode)

            val destination = findNavController(R.id.nav_host).currentDestination

            // The bar is only animated on the main navigation fragments
            if (destination?.isMainNavFragment() != true) {
                return@observe
            }

            when (mode) {
                ControlViewState.REGULAR -> {
                    showNavigationBar()
                }
                ControlViewState.MAP_ONLY -> {
                    hideNavigationBar()
                }
                else -> { /* do nothing */
                }
            }
        }
    }

    private fun observeBottomNavigationVisibility() {
        uiStateViewModel.bottomNavigationVisible.observe(this) { visible ->
            SLog.v(TAG, "[observeBottomNavigationVisibility] visible: %s", visible)

            binding.bottomNavigation.isVisible = visible
        }
    }

    private fun observeBottomNavigationButtonEnabled() {
        uiStateViewModel.bottomNavigationButtonsEnabled.observe(this) { enabled ->
            SLog.v(TAG, "[observeBottomNavigationButtonEnabled] enabled: %s", enabled)

            // Applies the same enabled flag to every menu item, including items hidden by
            // observeTabs.
            val menu = binding.bottomNavigation.menu
            (0 until menu.size()).forEach { index ->
                val menuItem = menu.getItem(index)
                menuItem.isEnabled = enabled
            }
        }
    }

    /**
     * Adds a map fragment only when maps are enabled and a real map is chosen. The fragment tag is
     * the lowercased MapName, for example GOOGLE gives "google". If a fragment with that tag
     * already exists, for example one restored after recreation, nothing is replaced. A different
     * map name has a different tag, so it replaces the current map.
     */
    private fun observeMapSettings() {
        mapSettingsViewModel.mapSettings.observe(this) { settings ->
            SLog.v(TAG, "[observeMapSettings] mapType = %s", settings.mapAppSettings.mapTypes)

            if (settings.mapAppSettings.mapTypes.mapsEnabled) {
                val mapName = settings.mapAppSettings.mapTypes.mapName
                when (mapName) {
                    MapName.NONE -> {
                        SLog.w(TAG, "[observeMapSettings] no available maps")
                    }
                    else -> {
                        var fragment = supportFragmentManager.findFragmentByTag(mapName.name.lowercase())
                        if (fragment != null) {
                            SLog.w(TAG, "[observeMapSettings] ignored. tag (%s) are already created", fragment.tag)
                        } else {
                            replaceMap(settings, mapName)
                        }
                    }
                }
            } else {
                SLog.w(TAG, "[observeMapSettings] maps has been disabled from remote config")
            }
        }
    }

    /**
     * Builds the map fragment and returns the settings unchanged. An ACTION source gives an
     * active-device state carrying the phone location; a LOCAL source gives the inactive state.
     */
    private fun replaceMap(mapSettings: MapSettings, mapName: MapName) : MapSettings {
        var fragment : Fragment? = null

        when (mapName) {
            MapName.YANDEX -> {
                val state = when (mapSettings.source) {
                    MapSettingsSource.ACTION -> MapStateActiveDevice(mapSettings.mapAppSettings.phoneLocation)
                    MapSettingsSource.LOCAL -> MapStateInactive
                }
                val frag = YandexMapFragment.newInstance(state)
                fragment = frag
            }
            MapName.GOOGLE -> {
                val state = when (mapSettings.source) {
                    MapSettingsSource.ACTION -> MapStateActiveDevice(mapSettings.mapAppSettings.phoneLocation)
                    MapSettingsSource.LOCAL -> MapStateInactive
                }
                val frag = GoogleMapFragment.newInstance(state)
                fragment = frag
            }
            else -> {
                // Every name other than YANDEX and GOOGLE gets Mapbox here; NONE is filtered out
                // by observeMapSettings.
                val state = when (mapSettings.source) {
                    MapSettingsSource.ACTION -> MapStateActiveDevice(mapSettings.mapAppSettings.phoneLocation)
                    MapSettingsSource.LOCAL -> MapStateInactive
                }
                val frag = MapboxFragment.newInstance(state)
                fragment = frag
            }
        }
        // commit schedules the transaction, so the tag can be found only once the transaction has
        // run.
        supportFragmentManager.beginTransaction().replace(R.id.mapFragment, fragment, mapName.name.lowercase())
            .commit()
        return mapSettings
    }

    /**
     * findItem returns null for missing items, so a menu without one of these ids is skipped.
     */
    private fun observeTabs() {
        deviceFeatureViewModel.tabs.observe(this) { tabs ->
            binding.bottomNavigation.menu.findItem(R.id.controlFragment)?.isVisible = tabs.control
            binding.bottomNavigation.menu.findItem(R.id.historyFragment)?.isVisible = tabs.history
            binding.bottomNavigation.menu.findItem(R.id.ratingFragment)?.isVisible = tabs.rating
            binding.bottomNavigation.menu.findItem(R.id.settingsFragment)?.isVisible = tabs.settings
        }
    }

    /**
     * A null value counts as false and clears the flag.
     */
    private fun observeStayAwake() {
        deviceFeatureViewModel.stayAwake.observe(this) { stayAwake ->
            if (stayAwake == true) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    override fun finish() {
        super.finish()
        SLog.v(TAG, "[finish] this: %s", this)
    }

    override fun onDestroy() {
        super.onDestroy()
        SLog.v(TAG, "[onDestroy] this: %s", this)
    }

    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.nav_host).navigateUp()
    }

    /**
     * Slides the bar down by its current height, so a bar not yet laid out (height 0) does not
     * move. Cancelling an earlier animator fires that animator's onAnimationEnd. For example, a
     * show followed quickly by a hide reports show-ended before hide-started.
     */
    private fun hideNavigationBar() {
        bottomBarAnimator?.cancel()
        bottomBarAnimator = ObjectAnimator
            .ofFloat(binding.bottomNavigation, View.TRANSLATION_Y, binding.bottomNavigation.height.toFloat())
            .apply {
                duration = ANIM_DURATION

                // The start and end callbacks are split over two listeners; together they report
                // start and end to UiStateViewModel.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        uiStateViewModel.onBottomNavigationHideAnimationStarted()
                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        uiStateViewModel.onBottomNavigationHideAnimationEnded()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })

                start()
            }
    }

    /**
     * Mirrors hideNavigationBar by moving the bar back to translation 0, with the same
     * cancel-then-start order and callbacks.
     */
    private fun showNavigationBar() {
        bottomBarAnimator?.cancel()
        bottomBarAnimator = ObjectAnimator
            .ofFloat(binding.bottomNavigation, View.TRANSLATION_Y, 0f)
            .apply {
                duration = ANIM_DURATION

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        uiStateViewModel.onBottomNavigationShowAnimationStarted()
                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        uiStateViewModel.onBottomNavigationShowAnimationEnded()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })

                start()
            }
    }

    /**
     * Allows only spotlight popups on the control tab. History, rating and settings allow
     * app-update, rate-app and advice popups. Popups attach to the constraint layout.
     */
    override fun inAppCredentials(): InAppCredentials {
        return InAppCredentials(
            affectedViews = NavControlViews(
                views = mapOf(
                    R.id.controlFragment to arrayOf(PopupType.SPOTLIGHT),
                    R.id.historyFragment to arrayOf(
                        PopupType.APP_UPDATE,
                        PopupType.RATE_APP,
                        PopupType.ADVICE
                    ),
                    R.id.ratingFragment to arrayOf(
                        PopupType.APP_UPDATE,
                        PopupType.RATE_APP,
                        PopupType.ADVICE
                    ),
                    R.id.settingsFragment to arrayOf(
                        PopupType.APP_UPDATE,
                        PopupType.RATE_APP,
                        PopupType.ADVICE
                    )
                )
            ),
            targetView = binding.constraintLayout,
            additionalCredentials = arrayOf(
                AppUpdateAdditionalCredentials {
                    // App-update and rate-app popups open through the activity's fragment manager.
                    FragmentLaunchSourceDefault(supportFragmentManager)
                },
                RateAppAdditionalCredentials {
                    FragmentLaunchSourceDefault(supportFragmentManager)
                },
                object : AdviceAdditionalCredentials {
                    override fun getCurrentFragmentId(): Int {
                        // The !! throws when the nav controller has no current destination.
                        return findNavController(R.id.nav_host).currentDestination!!.id
                    }

                    override fun getFragmentLaunchSource(): FragmentLaunchSource {
                        // Advice opens in R.id.container through the nav host's child manager. The
                        // cast throws if nav_host does not hold a NavHostFragment.
                        return FragmentLaunchContainerDefined(
                            containerId = R.id.container,
                            fm = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager
                        )
                    }
                },
                object : SpotlightAdditionalCredentialsDefault() {
                    override fun getViewModelType() = ViewModelType.DEVICE

                    override fun getFragmentLaunchSource(): FragmentLaunchSource {
                        return FragmentLaunchSourceDefault(supportFragmentManager)
                    }

                    // Maps each spotlight step to the view it highlights. ADD_EMAIL uses its own
                    // marker; any other step type throws IllegalStateException.
                    override fun getViewIdByStep(type: SpotlightStepType): ViewId {
                        return when (type) {
                            SpotlightStepType.HISTORY -> ViewIdCommon(R.id.historyFragment)
                            SpotlightStepType.COMMANDS -> ViewIdCommon(R.id.moreActionFloating)
                            SpotlightStepType.SETTINGS -> ViewIdCommon(R.id.settingsFragment)
                            SpotlightStepType.RATING -> ViewIdCommon(R.id.ratingFragment)
                            SpotlightStepType.ADD_EMAIL -> ViewIdAddEmail
                            else -> throw IllegalStateException("Invalid type: $type")
                        }
                    }
                }
            )
        )
    }

    override fun onResume() {
        super.onResume()

        // Requests only when the launch intent asks and the permission can still be requested. The
        // action is cleared after the first resume either way.
        if (intent.getRequestPermission() && isAbleToRequestNotificationPermission()) {
            notificationPermissionAction?.invoke()
        }
        notificationPermissionAction = null
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions return false.
     */
    private fun isAbleToRequestNotificationPermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !PermissionUtils.hasSelfPermissions(this, Manifest.permission.POST_NOTIFICATIONS)
    }

}
