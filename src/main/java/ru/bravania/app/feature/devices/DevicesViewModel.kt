/*
 * Backs the device list screen: it loads devices through the user interactor, maps them to list
 * items with formatted dates, and publishes them through LiveData that the screen observes. Taps
 * either raise a user agreement event, open the device, or mark the item selected locally and then
 * send the selection to the server. Drag reorders are shown at once and then sent as an id list.
 * Failed selection or reorder requests report an error and reload the list, which replaces the
 * local changes. The list, the progress flag and the selection flag are shared by all these paths,
 * and each request is added to BaseViewModel under its own id.
 */
package ru.bravania.app.feature.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.devices.navigator.DevicesFeatureNavigator
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.RequestResult
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.Devices
import ru.bravania.sdk.device.domain.model.Shared
import ru.bravania.sdk.device.domain.model.StatusOnline
import ru.bravania.sdk.device.domain.model.Timestamp
import ru.bravania.sdk.device.domain.model.TimestampEmpty
import ru.bravania.sdk.device.domain.model.TimestampImpl
import ru.bravania.sdk.user.domain.UserInteractor

private const val TAG = "DevicesViewModel"
/**
 * Ids under which each kind of request is passed to add, one per request kind.
 */
private const val ID_GET_DEVICES = 0x1
private const val ID_SELECT = 0x2
private const val ID_REORDER = 0x3

/**
 * Copies each item into a new list, makes that list the current value, and returns it so the
 * caller can read the new id order.
 */
internal fun MutableLiveData<List<ItemDeviceList>>.reorder(items: List<ItemDeviceList>): List<ItemDeviceList> =
    items.map { it.copy() }.also { value = it }

// Marks only the given item as selected and publishes the new list.
internal fun MutableLiveData<List<ItemDeviceList>>.select(item: ItemDeviceList): List<ItemDeviceList>? =
    value?.map {
        if (it.id == item.id) {
            it.copy(selected = true)
        } else {
            it.copy(selected = false)
        }
    }?.also { value = it }

/**
 * Keeps the order of all; an item is selected when its id is in the selected set.
 */
internal fun Devices.mapToItems(formatter: DateFormat): List<ItemDeviceList> {
    return all.map {
        it.mapToItem(selected.contains(it.id), it.timestamp, formatter)
    }
}

/**
 * Any status other than StatusOnline shows as OFFLINE, and an empty timestamp gives an empty date
 * string.
 */
private fun Device.mapToItem(selected: Boolean, timestamp: Timestamp, formatter: DateFormat) =
    ItemDeviceList(
        id = id,
        name = name,
        uaUrl = uaUrl,
        type = typename,
        status = when (status) {
            is StatusOnline -> ItemDeviceList.Status.ONLINE
            else -> ItemDeviceList.Status.OFFLINE
        },
        shared = shared == Shared.TRUE,
        selected = selected,
        formattedDate = when(timestamp) {
            is TimestampEmpty -> ""
            is TimestampImpl -> formatter.format(timestamp.date)
        }
    )

class DevicesViewModel(
	private val userInteractor: UserInteractor,
	private val navigator: DevicesFeatureNavigator,
	private val demoManager: DemoManager,
	private val appLaunchCounter: AppLaunchCounter,
	private val uiScheduler: Scheduler,
) : BaseViewModel() {
	companion object {
		private const val TAG = "DevicesViewModel"
	}

	// Day, month, four-digit year, then 24-hour time, in the device's default locale.
	private val fullFormatDate = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
	private val devicesList = MutableLiveData<List<ItemDeviceList>>().apply { value = listOf() }

	val inProgress = MutableLiveData<Boolean>().apply { value = false }
	val deviceSelected = MutableLiveData<Boolean>().apply { value = false }

	val devices: LiveData<List<ItemDeviceList>> = devicesList
	val userAgreement = SingleLiveEvent<UserAgreementNotAccepted>()

	val requestResult = SingleLiveEvent<RequestResult>()
	val error = SingleLiveEvent<ErrorResult>()

	// Counts a launch only when no launch is detected yet and demo mode is off; the action is set
	// to null in either case.
	private var appLaunchOneTimeAction: (() -> Unit)? = { appLaunchCounter.appLaunch() }

	init {
		if (!appLaunchCounter.appLaunchDetected && !demoManager.isDemoEnabled) {
			appLaunchOneTimeAction?.invoke()
		}
		appLaunchOneTimeAction = null
	}

	fun onProfileClick() = navigator.navigateToAppSettings()

	fun onWizardClick() {
		if (demoManager.isDemoEnabled) {
			error.value = ErrorResult.DemoException
		} else {
			navigator.navigateToWizard()
		}
	}

	fun onRefreshClick() = updateDevices()

	// An item with a user agreement URL raises an event instead of being selected.
	fun onItemClick(item: ItemDeviceList) = when {
		item.uaUrl.isNotEmpty() -> {
			SLog.v(TAG, "[onItemClick] url is not empty: %s", item.uaUrl)
			userAgreement.value = UserAgreementNotAccepted(item)
		}
		else -> {
			SLog.v(TAG, "[onItemClick] url is empty: %s", item.uaUrl)
			onItemSelected(item)
		}
	}

	private fun onItemSelected(item: ItemDeviceList) {
		SLog.v(TAG, "[onItemSelected] item: %s", item)
		deviceSelected.setDistinctValue(true)

		// Tapping the already selected item opens it. Otherwise the selection is shown locally
		// first, and the request is sent only when the list has a value.
		when {
			item.selected -> navigator.navigateToDevice()
			devicesList.select(item) != null -> select(item)
		}
	}

	fun onItemsOrderChanged(items: List<ItemDeviceList>) {
		SLog.v(TAG, "[onItemsOrderChanged] items: %s", items)
		// The new order is published before the ids are sent; a failed request reloads the list
		// from the server.
		reorder(devicesList.reorder(items).map { it.id })
	}

	fun updateDevices() {
		// Clears the selection flag before the reload starts; postValue applies it on the main
		// thread.
		deviceSelected.postValue(false)
		userInteractor.getDevices()
			.doOnSubscribe { SLog.d(TAG, "[getDevices] no args") }
			.map { it.mapToItems(fullFormatDate) }
			.observeOn(uiScheduler)
			.doOnSubscribe { inProgress.value = true }.doFinally { inProgress.value = false }
			.subscribe(
				{
					SLog.d(TAG, "[getDevices] emitted: %s", it)
					devicesList.value = it
				},
				{
					SLog.e(TAG, "[getDevices] failed: %s", it)
					requestResult.value = RequestResult.Error
				},
				{ SLog.d(TAG, "[getDevices] completed") }
			).let { add(ID_GET_DEVICES, it) }
	}

	// On success it opens the device. On failure it reports the error and reloads, which replaces
	// the local selection with the server's list.
	private fun select(item: ItemDeviceList) = userInteractor.select(item.id)
		.observeOn(uiScheduler)
		.doOnSubscribe { SLog.d(TAG, "[select] item: %s", item) }
		// Cleared before the callbacks run, so the reload that a failure starts keeps its progress.
		.doOnSubscribe { inProgress.value = true }.doOnTerminate { inProgress.value = false }
		.doOnSuccess { SLog.d(TAG, "[select] succeed: %s", it) }
		.doOnError { SLog.e(TAG, "[select] failed: %s", it) }
		.subscribe(
			{ navigator.navigateToDevice() },
			{
				requestResult.value = RequestResult.Error
				updateDevices()
			}
		).let { add(ID_SELECT, it) }

	// Success needs no action, because the list already shows the new order.
	private fun reorder(order: List<Long>) = userInteractor.updateOrder(order)
		.observeOn(uiScheduler)
		.doOnSubscribe { SLog.d(TAG, "[reorder] order: %s", order) }
		.doOnComplete { SLog.d(TAG, "[reorder] completed") }
		.doOnError { SLog.e(TAG, "[reorder] failed: %s", it) }
		.subscribe(
			{},
			{
				requestResult.value = RequestResult.Error
				updateDevices()
			}
		)
		.let { add(ID_REORDER, it) }
}
