/*
 * Drives a screen for sharing a device's trunk through a generated link. On creation it asks the
 * interactor for an existing link: if one exists it navigates to the already-shared screen,
 * otherwise it loads the saved description and sets a default expiration. The user then edits the
 * description and picks an expiration. Allow access checks the description, saves it and opens a
 * confirmation, and a confirmed result generates the link. Each subscription is passed to add
 * under an id, and failures are posted to onError as SharingException values.
 */
package ru.bravania.app.feature.sharing.trunk.sharing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ru.bravania.app.feature.sharing.EndTimeLessThanBeginTimeError
import ru.bravania.app.feature.sharing.GenerateLinkError
import ru.bravania.app.feature.sharing.SharingException
import ru.bravania.app.feature.sharing.UndefinedException
import ru.bravania.app.feature.sharing.UnknownHostError
import ru.bravania.app.feature.sharing.confirmation.Confirmation
import ru.bravania.app.feature.sharing.navigator.SharingFeatureNavigator
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkCommon
import ru.bravania.app.feature.sharing.trunk.timeselection.model.ExpirationTime
import ru.bravania.app.feature.sharing.trunk.timeselection.model.mapSelectedExpirationTime
import ru.bravania.app.feature.sharing.trunk.utils.DescriptionValidation
import ru.bravania.app.feature.sharing.trunk.utils.DescriptionValidationEmpty
import ru.bravania.app.feature.sharing.trunk.utils.DescriptionValidationOk
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.trunk.domain.TrunkInteractor
import ru.bravania.sdk.trunk.domain.exception.TrunkEndTimeLessThanBeginTimeException
import ru.bravania.sdk.trunk.domain.model.TrunkLinkExpiration
import ru.bravania.app.feature.sharing.trunk.model.TrunkLinkEmpty
import ru.bravania.app.sharing.parseExpirationTime
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLink
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLinkCommon
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLinkEmpty
import ru.bravania.sdk.trunk.domain.model.TrunkLink

private const val TAG = "TrunkSharingViewModel"

private const val EMPTY = ""

/**
 * Ids under which each subscription is passed to add; ID_GET_REFERENCE is the one used for link
 * generation.
 */
private const val ID_GET_REFERENCE = 1
private const val ID_SAVE_DESCRIPTION = 2
private const val ID_GET_DESCRIPTION = 3
private const val ID_CHECK_EXISTING_LINK = 4

private const val MILLIS_IN_SECOND = 1000L
/**
 * 60 * 60 * 1000 = 3,600,000 milliseconds.
 */
private const val MILLIS_IN_HOUR = 60 * 60 * MILLIS_IN_SECOND

/**
 * Turns a domain link into its view form: a common link keeps its link and description and has its
 * expiration parsed, while an empty link becomes TrunkLinkEmpty.
 */
private fun ItemTrunkLink.mapToView(): ru.bravania.app.feature.sharing.trunk.model.TrunkLink = when (this) {
    is ItemTrunkLinkCommon -> TrunkLinkCommon(link, expiration.parseExpirationTime(), description)
    is ItemTrunkLinkEmpty -> TrunkLinkEmpty
}

/**
 * Integer division turns the millisecond end time into seconds and drops any fraction, so
 * 3,600,999 ms becomes 3600.
 */
private fun mapToDomain(currentTime: Long, description: String): TrunkLink =
        TrunkLink(currentTime / MILLIS_IN_SECOND, description)

class TrunkSharingViewModel(
	private val deviceId: Long,
	private val trunkInteractor: TrunkInteractor,
	private val navigator: SharingFeatureNavigator,
	private val uiScheduler: Scheduler
) : BaseViewModel() {

	// Formats with the abbreviated weekday, day, month and 24-hour time in the device's default
	// locale.
	private val selectedDateFormat = SimpleDateFormat("EE, dd MMM HH:mm", Locale.getDefault())

	private val vehicleDescriptionInternal = MutableLiveData<String>().apply { value = "" }
	private val inProgressInternal = MutableLiveData<Boolean>().apply { value = false }
	private val selectedExpirationTimeInternal = MutableLiveData<String>().apply { value = "" }
	// Chosen expiration in epoch milliseconds, the value passed to Date for display; it stays null
	// until a default or a picked time is set, and while null generateLink and onTimePickerClick
	// do nothing.
	private val currentTimeInternal = MutableLiveData<Long>()

	val vehicleDescription: LiveData<String> = vehicleDescriptionInternal
	val inProgress: LiveData<Boolean> = inProgressInternal
	val selectedExpirationTime: LiveData<String> = selectedExpirationTimeInternal
	val descriptionValidation = SingleLiveEvent<DescriptionValidation>()
	val showTimePickerDialog = SingleLiveEvent<Long>()
	val onError = SingleLiveEvent<SharingException>()

	// Read once during construction and declared above init, so it is ready before
	// checkExistingLink can reach setDefaultExpiration.
	private val linkExpiration: TrunkLinkExpiration = trunkInteractor.getLinkExpiration()

	init {
		checkExistingLink()
	}

	private fun checkExistingLink() {
		// The progress flag turns on at subscribe and off in doFinally, which runs after the
		// switch to uiScheduler.
		trunkInteractor.getExistingLink(deviceId)
			.doOnSubscribe { inProgressInternal.setDistinctValue(true) }
			.map { it.mapToView() }
			.doOnSuccess { link ->
				SLog.v(TAG, "[checkExistingLink] succeed: %s", link)
			}
			.doOnError { error ->
				SLog.e(TAG, "[checkExistingLink] failed: %s", error)
			}
			.observeOn(uiScheduler)
			.doFinally { inProgressInternal.setDistinctValue(false) }
			.subscribe(
				{ link ->
					if (link is TrunkLinkCommon) {
						// With a real link present, the form is skipped and no description or
						// expiration is loaded.
						navigator.navigateToTrunkAlreadyShared(link)
					} else {
						// Only runs when no link exists.
						getDescription()
						setDefaultExpiration()
					}
				}, { error ->
					onError.value = when (error) {
						is UnknownHostException,
						is ConnectException,
						is SocketTimeoutException -> ru.bravania.app.feature.sharing.UnknownHostException
						else -> UndefinedException(error.message)
					}
				}
			)
			.let { add(ID_CHECK_EXISTING_LINK, it) }
	}

	// Default expiration is one hour after the link's begin time
	private fun setDefaultExpiration() {
		(linkExpiration.begin + MILLIS_IN_HOUR).let { defaultExpirationTime ->
			selectedExpirationTimeInternal.value = selectedDateFormat.format(Date(defaultExpirationTime))
			// For example, a begin of 10:00 gives a default of 11:00, in milliseconds.
			currentTimeInternal.value = defaultExpirationTime
		}
	}

	// onErrorReturn turns any interactor failure into an empty description, so the error callback
	// below only catches failures raised later in the chain.
	private fun getDescription() {
		trunkInteractor.getDescription(deviceId)
			.observeOn(uiScheduler)
			.doOnSubscribe {
				SLog.v(TAG, "[getDescription] deviceId: %s", deviceId)
			}
			.doOnSuccess { description: String ->
				SLog.v(TAG, "[getDescription] succeed: %s", description)
			}
			.onErrorReturn { "" }
			.subscribe(
				{ vehicleName: String ->
					vehicleDescriptionInternal.value = vehicleName
				},
				{ throwable: Throwable ->
					SLog.e(TAG, "[getDescription] failed: %s", throwable)
				})
			.let { add(ID_GET_DESCRIPTION, it) }
	}

	// Writes the text only when it differs, to avoid redundant emissions; non-empty text clears an
	// Empty validation, but clearing the text does not set it back.
	fun onNameTextChanged(newValue: CharSequence?, start: Int, before: Int, count: Int) {
		// toString on a null value yields the text "null".
		newValue.toString().let { newName: String ->
			if (vehicleDescriptionInternal.value != newName) {
				vehicleDescriptionInternal.value = newName
			}
			if (newName.isNotEmpty() && descriptionValidation.value != DescriptionValidationOk) {
				descriptionValidation.value = DescriptionValidationOk
			}
		}
	}

	fun onAllowAccessClick() {
		// A null description counts as not empty because of the comparison with true.
		if (vehicleDescriptionInternal.value?.isEmpty() == true) {
			descriptionValidation.value = DescriptionValidationEmpty
		} else {
			// The save runs without being awaited, and the confirmation opens at once.
			saveDescription()
			navigator.navigateToOpenAccessConfirmation()
		}
	}

	fun onOpenAccessConfirm(result: Confirmation) {
		// Any result other than CONFIRMED is ignored.
		if (result == Confirmation.CONFIRMED) generateLink()
	}

	private fun generateLink() {
		// Nothing happens unless both a description and an end time are set.
		vehicleDescriptionInternal.value?.let { description ->
			currentTimeInternal.value?.let { endTime ->
				trunkInteractor.generateLink(deviceId, mapToDomain(endTime, description))
					.doOnSubscribe { inProgressInternal.setDistinctValue(true) }
					.doOnSuccess { link ->
						SLog.v(TAG, "[generateLink] link: %s", link)
					}
					.map { it.mapToView() }
					.observeOn(uiScheduler)
					.doFinally { inProgressInternal.setDistinctValue(false) }
					.doOnError { throwable: Throwable ->
						SLog.e(TAG, "[generateLink] failed: %s", throwable)
					}
					.subscribe(
						{ link ->
							if (link is TrunkLinkCommon) {
								// An empty link result causes neither navigation nor an error.
								navigator.navigateToTrunkAlreadyShared(link)
							}
						}, {
							// Network failures map to UnknownHostError, an end time before the
							// begin maps to EndTimeLessThanBeginTimeError, and anything else maps
							// to GenerateLinkError without the message.
							onError.value = when (it) {
								is UnknownHostException,
								is ConnectException,
								is SocketTimeoutException -> UnknownHostError
								is TrunkEndTimeLessThanBeginTimeException -> EndTimeLessThanBeginTimeError
								else -> GenerateLinkError
							}
						}
					)
					.let { add(ID_GET_REFERENCE, it) }
			}
		}
	}

	fun onDateTimeSelected(day: Int, hour: Int, minute: Int) {
		// The returned milliseconds are stored and then formatted the same way as the default.
		mapSelectedExpirationTime(ExpirationTime(day, hour, minute), linkExpiration.begin).let {
			currentTimeInternal.value = it
			selectedExpirationTimeInternal.value = selectedDateFormat.format(Date(it))
		}
	}

	fun onTimePickerClick() {
		// No dialog opens until an expiration exists; the dialog receives the current
		// milliseconds.
		currentTimeInternal.value?.let { showTimePickerDialog.value = it }
	}

	fun onInfoClick() {
		navigator.navigateToTrunkInstruction()
	}

	fun onBackPressed() {
		// Navigation waits for the save to complete; if the save fails, the error is only logged
		// and navigateUp is not called.
		saveDescription {
			navigator.navigateUp()
		}
	}

	// onComplete defaults to a no-op and never runs when the description is null or the save
	// fails.
	private fun saveDescription(onComplete: () -> Unit = {}) {
		vehicleDescriptionInternal.value?.let { newDescription ->
			trunkInteractor.saveDescription(deviceId, newDescription)
				.observeOn(uiScheduler)
				.doOnComplete {
					SLog.v(TAG, "[saveDescription] completed")
				}
				.subscribe(
					{
						onComplete()
					}, { throwable ->
						SLog.e(TAG, "[saveDescription] failed: %s", throwable)
					})
				.let { add(ID_SAVE_DESCRIPTION, it) }
		}
	}
}
