/*
 * Lets the user browse a device's vehicle catalog group by group, pick one vehicle and save it as
 * the device's config. updateCatalog refreshes the products hash and, only on success, getRoot
 * loads the root group and the market URL. Each getCatalog call fetches the whole catalog, keeps
 * it in catalog, and filters it by group through mapToScreen, which also sets the preview and the
 * selection. onSelectVehicle looks the selection up in catalog, and setConfig saves it and
 * navigates away. Requests toggle inProgress, and most failures are posted to onError.
 */
@file:JvmName("VehiclesViewModelTag")

package ru.bravania.app.feature.device.vehicles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import ru.bravania.app.feature.device.navigator.DeviceFeatureNavigator
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.vehicles.domain.VehiclesInteractor
import ru.bravania.sdk.vehicles.domain.model.ItemGroup
import ru.bravania.sdk.vehicles.domain.model.ItemVehicle
import ru.bravania.sdk.vehicles.domain.model.VehicleCatalogItem
import ru.bravania.sdk.vehicles.domain.model.VehicleConfig
import ru.bravania.sdk.vehicles.domain.model.VehicleConfigDefined
import ru.bravania.sdk.vehicles.domain.model.characteristicUrl
import ru.bravania.sdk.vehicles.domain.model.previewUrl

private const val TAG = "VehiclesViewModel"

class VehiclesViewModel(
    private val deviceId: Long,
    private val vehiclesInteractor: VehiclesInteractor,
    private val navigator: DeviceFeatureNavigator,
    private val uiScheduler: Scheduler,
) : BaseViewModel() {

    /**
     * Holds the whole flat catalog, not only the shown group. It starts empty, so onSelectVehicle
     * finds no match before the first load.
     */
    private val catalogInternal = MutableLiveData<List<ItemCatalogAttr>>().apply { value = listOf() }
    val catalog: LiveData<List<ItemCatalogAttr>> = catalogInternal

    private val screenInternal = MutableLiveData<Screen>().apply { value = EmptyScreen }
    val screen: LiveData<Screen> = screenInternal

    private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
    val inProgress: LiveData<Boolean> = inProgressInternal

    /**
     * Has no initial value, so onBackPressed navigates up until a screen has loaded.
     */
    private val screenTypeInternal = MutableLiveData<ScreenType>()
    val screenType: LiveData<ScreenType> = screenTypeInternal

    /**
     * Set only by mapToScreen. It holds the chosen vehicle, or null, and its id is the vehicle's
     * path.
     */
    private val selectedInternal = MutableLiveData<ItemUI?>()

    private val previewItemUrlInternal = MutableLiveData<String?>()
    val previewItemUrl: LiveData<String?> = previewItemUrlInternal

    val onError = SingleLiveEvent<Throwable>()

    private val marketButtonAvailableInternal = MutableLiveData<Boolean>().apply { value = false }
    val marketButtonAvailable: LiveData<Boolean> = marketButtonAvailableInternal

    private val marketBaseUrlInternal = MutableLiveData<String?>()
    val marketBaseUrl: LiveData<String?> = marketBaseUrlInternal

    fun updateCatalog() {
        // inProgress is cleared on both completion and error. A failed refresh reports to onError
        // and never loads the catalog.
        add(3, vehiclesInteractor.refreshProductsHash(deviceId)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    inProgressInternal.value = true
                    SLog.d(TAG, "[updateCatalog] deviceId: %s", deviceId)
                }
                .doOnComplete {
                    SLog.d(TAG, "[updateCatalog] complete")
                }
                .doOnError {
                    SLog.e(TAG, "[updateCatalog] failed: %s", it)
                }
                .doOnTerminate {
                    inProgressInternal.value = false
                }
                .subscribe({
                    getRoot()
                }, {
                    onError.postValue(it)
                }))
    }

    private fun getRoot() {
        getCatalog("root")
        getMarketLink()
    }

    /**
     * groupId only filters the result in mapToScreen. The map step runs after observeOn, so
     * mapToScreen sets its LiveData values on uiScheduler. With a null selectedItem, the first
     * vehicle of the group becomes selected.
     */
    private fun getCatalog(groupId: String, selectedItem: ItemUI? = null): Unit =
            add(1, vehiclesInteractor.getCatalog(deviceId)
                    .doOnSubscribe { inProgressInternal.value = true }
                    .observeOn(uiScheduler)
                    .doOnSubscribe { SLog.d(TAG, "[getCatalog] groupId: %s", groupId) }
                    .doOnSuccess { catalogInternal.value = it.mapToCatalog() }
                    .map { mapToScreen(it, groupId, selectedItem) }
                    .doFinally { inProgressInternal.value = false }
                    .doOnSuccess { SLog.d(TAG, "[getCatalog] succeed: %s", it) }
                    .doOnError { SLog.e(TAG, "[getCatalog] failed: %s", it) }
                    .subscribe({
                        // screenType mirrors the screen's type so onBackPressed can read it
                        // without unpacking the screen.
                        screenInternal.value = it
                        screenTypeInternal.value = it.type
                    }, { onError.postValue(it) }))

    /**
     * A failure only hides the market button. It is not sent to onError and leaves marketBaseUrl
     * unchanged.
     */
    private fun getMarketLink() {
        add(3, vehiclesInteractor.getMarketBaseUrl()
                .observeOn(uiScheduler)
                .doOnSubscribe { SLog.d(TAG, "[getMarketLink] no args") }
                .doOnSuccess { SLog.d(TAG, "[getMarketLink] succeed: %s", it) }
                .doOnError { SLog.e(TAG, "[getMarketLink] failed: %s", it) }
                .subscribe({
                    marketBaseUrlInternal.value = it
                    // A blank URL such as "  " is stored but keeps the button hidden.
                    marketButtonAvailableInternal.value = it.isNotBlank()
                }) { marketButtonAvailableInternal.value = false }
        )
    }

    fun onSubgroupClick(item: ItemSubgroupUI) {
        SLog.d(TAG, "[onSubgroupClick] item = %s", item)
        // The next screen shows items whose parentId equals this subgroup id, and the selection
        // resets to that group's first vehicle.
        getCatalog(item.id)
    }

    fun onCharacteristicChanged(item: ItemVehicleUI) {
        // Reloads the same parent group so that only the vehicle whose path matches item.id is
        // marked selected.
        getCatalog(item.parent, item)
    }

    fun onBackPressed() {
        // From the characteristics screen, back returns to the root and reloads it. From any other
        // screen, it leaves this screen.
        if (screenType.value == ScreenType.CHARACTERISTICS) {
            getRoot()
        } else {
            navigator.navigateUp()
        }
    }

    fun onSelectVehicle() {
        // Matches by path, because a vehicle's UI id is its path. With no selection or no match,
        // nothing is saved and nothing is reported.
        catalogInternal.value
                ?.firstOrNull { it.path == selectedInternal.value?.id }
                ?.let { setConfig(VehicleConfigDefined(path = it.path, hash = it.hash)) }
    }

    private fun setConfig(config: VehicleConfig): Unit =
            add(2, vehiclesInteractor.setConfig(deviceId, config)
                    .doOnSubscribe { inProgressInternal.value = true }
                    .observeOn(uiScheduler)
                    .doOnSubscribe { SLog.d(TAG, "[setConfig] config: %s", config) }
                    .doOnComplete { SLog.d(TAG, "[setConfig] complete") }
                    .doOnError { SLog.e(TAG, "[setConfig] failed: %s", it) }
                    .doFinally { inProgressInternal.value = false }
                    .subscribe({ navigator.navigateUpToControl() }, { onError.postValue(it) }))

    private fun mapToScreen(list: List<VehicleCatalogItem>, groupId: String, selectedItem: ItemUI?): Screen {
        // A selectedItem that is not a vehicle, or is null, counts as no selection.
        var selectedItemVehicle: ItemVehicleUI? = selectedItem as? ItemVehicleUI
        val filteredVehicles = list
                .filter { item ->
                    when (item) {
                        is ItemGroup -> item.parentId == groupId && item.subgroups.isNotEmpty()
                        is ItemVehicle -> item.parentId == groupId
                    }
                }
                .map { item ->
                    when (item) {
                        is ItemGroup -> ItemGroupUI(
                                id = item.id,
                                previewUrl = item.previewUrl(),
                                path = item.path,
                                parent = item.parentId,
                                title = item.title,
                                subgroups = item.subgroups.map { ItemSubgroupUI(id = it.id, previewUrl = it.previewUrl(), path = it.path, title = it.title) }
                        )
                        is ItemVehicle -> {
                            val itemVehicleUI = ItemVehicleUI(
                                    id = item.path,
                                    previewUrl = item.previewUrl(),
                                    characteristicsUrl = item.characteristicUrl(),
                                    parent = item.parentId,
                                    selected = selectedItemVehicle?.let { s -> s.id == item.path } ?: true
                            )
                            // Must come after building the item, so that only the first vehicle
                            // defaults to selected.
                            if (selectedItemVehicle == null) selectedItemVehicle = itemVehicleUI
                            itemVehicleUI
                        }
                    }
                }
        // An empty result also yields CHARACTERISTICS.
        val type = if (filteredVehicles.any { it is ItemGroupUI }) ScreenType.GROUPS else ScreenType.CHARACTERISTICS
        // Both values become null when the group has no vehicles.
        previewItemUrlInternal.value = selectedItemVehicle?.previewUrl
        selectedInternal.value = selectedItemVehicle

        return ScreenItems(id = groupId, type = type, items = filteredVehicles)
    }
}
