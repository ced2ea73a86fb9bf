/*
 * Loads the user's profile into editable form state and sends edits back. Construction calls
 * updateProfile, which fetches the profile through the interactor, copies its four text fields
 * into per-field LiveData buffers and then publishes the whole item to profile. The text-change
 * callbacks overwrite those buffers as the user types. save reads the buffers back, publishes
 * them, sends them through editProfile, and on success hides the keyboard and navigates up. Both
 * requests set inProgress while they run, and both report network failures (unknown host, connect,
 * socket timeout) through error as a different value from all other failures.
 */
package ru.bravania.app.feature.profile.account.editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Scheduler

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import ru.bravania.app.feature.profile.account.ItemProfile
import ru.bravania.app.feature.profile.account.ItemProfileWithAvatar
import ru.bravania.app.feature.profile.account.LoadDataError
import ru.bravania.app.feature.profile.account.LoadDataException
import ru.bravania.app.feature.profile.account.ProfileException
import ru.bravania.app.feature.profile.account.UnknownHostError
import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.profile.domain.ProfileInteractor
import ru.bravania.sdk.profile.domain.model.Profile

private const val TAG = "EditProfileViewModel"

class EditProfileViewModel(
    private val profileInteractor: ProfileInteractor,
    private val navigator: ProfileFeatureNavigator,
    private val uiScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Starts false, so observers see no progress before the first request subscribes.
     */
    private val inProgressInternal = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * Seeded with empty strings, so profile is non-null before loading finishes and save's null
     * check passes even then.
     */
    private val profileInternal = MutableLiveData<ItemProfileWithAvatar>().apply {
        value = ItemProfileWithAvatar("", ItemProfile("", "", "", ""))
    }

    /**
     * These four buffers hold the current field text. The loaded profile fills them first, then
     * the text-change callbacks overwrite them, and createItemProfile reads them when saving.
     */
    private val nameInternal = MutableLiveData<String>().apply {
        value = ""
    }
    private val surnameInternal = MutableLiveData<String>().apply {
        value = ""
    }
    private val patronymicInternal = MutableLiveData<String>().apply {
        value = ""
    }
    private val companyInternal = MutableLiveData<String>().apply {
        value = ""
    }

    val inProgress: LiveData<Boolean> = inProgressInternal
    val profile: LiveData<ItemProfileWithAvatar> = profileInternal
    val error = SingleLiveEvent<ProfileException>()

    val hideKeyboard = SingleLiveEvent<Unit>()

    init {
        updateProfile()
    }

    private fun updateProfile() {
        // doFinally clears inProgress whether the fetch succeeds, fails or is disposed, so the
        // flag does not stay true after an error.
        add(1, profileInteractor.getProfile()
            .observeOn(uiScheduler)
            .doOnSubscribe {
                inProgressInternal.setDistinctValue(true)
            }
            .doOnSuccess {
                SLog.v(TAG, "[updateProfile] succeed: %s", it)
            }
            .map {
                mapToItemProfile(it)
            }
            .doOnError {
                SLog.e(TAG, "[updateProfile] failed: %s", it)
            }
            .doFinally {
                inProgressInternal.setDistinctValue(false)
            }
            .subscribe({
                // The buffers are written before profile, so an observer reacting to profile finds
                // the field values already in place.
                nameInternal.value = it.itemProfile.name
                surnameInternal.value = it.itemProfile.surname
                patronymicInternal.value = it.itemProfile.patronymic
                companyInternal.value = it.itemProfile.company
                profileInternal.value = it
            }, {
                // Network-level failures map to the UnknownHostException object from the account
                // package, not the java.net class. Every other failure maps to LoadDataException.
                error.value = when(it) {
                    is UnknownHostException, is ConnectException, is SocketTimeoutException ->
                        ru.bravania.app.feature.profile.account.UnknownHostException
                    else -> LoadDataException
                }
            })
        )
    }

    fun save() {
        // Takes a snapshot of the buffers. A buffer holding null contributes an empty string.
        val profile = createItemProfile()
        if (profileInternal.value == null) {
            return
        }
        // profile shows the edits, with the avatar kept, before the request is sent. It keeps
        // those edits even if the request fails.
        profileInternal.value = ItemProfileWithAvatar(profileInternal.value!!.avatarUri, profile)

        // Only the four text fields go to editProfile. The avatar is not part of the request.
        add(2, profileInteractor.editProfile(mapItemToProfile(profile))
            .observeOn(uiScheduler)
            .doOnSubscribe {
                SLog.d(TAG, "[save] profileItem: %s", profile)
            }
            .doOnSubscribe {
                inProgressInternal.setDistinctValue(true)
            }
            .doOnSuccess {
                SLog.v(TAG, "[save] completed")
            }
            .doOnError {
                SLog.e(TAG, "[save] failed: %s", it)
            }
            .doFinally {
                inProgressInternal.setDistinctValue(false)
            }
            .subscribe({
                // The keyboard is hidden before leaving the screen.
                hideKeyboard.call()
                navigator.navigateUp()
            }, {
                // Save failures use UnknownHostError and LoadDataError, which differ from the
                // objects the load path uses.
                error.value = when(it) {
                    is UnknownHostException, is ConnectException, is SocketTimeoutException -> UnknownHostError
                    else -> LoadDataError
                }
            })
        )
    }

    private fun createItemProfile(): ItemProfile =
        ItemProfile(name = nameInternal.value ?: "",
            surname =  surnameInternal.value ?: "",
            patronymic =  patronymicInternal.value ?: "",
            company =  companyInternal.value ?: "")

    /**
     * avatarId is carried over unchanged as avatarUri. First, last and middle name become name,
     * surname and patronymic.
     */
    private fun mapToItemProfile(profile: Profile): ItemProfileWithAvatar = ItemProfileWithAvatar(
        avatarUri = profile.avatarId,
        itemProfile = ItemProfile(
            name = profile.firstName,
            surname = profile.lastName,
            patronymic = profile.middleName,
            company = profile.company
        )
    )

    private fun mapItemToProfile(itemProfile: ItemProfile): Profile =
        Profile(firstName = itemProfile.name,
            lastName = itemProfile.surname,
            middleName = itemProfile.patronymic,
            company = itemProfile.company)

    /**
     * Only newValue is used. start, before and count are ignored, so the buffer always holds the
     * whole current text.
     */
    fun onNameTextChanged(newValue: CharSequence?, start: Int, before: Int, count: Int) {
        nameInternal.value = newValue.toString()
    }

    fun onSurnameTextChanged(newValue: CharSequence?, start: Int, before: Int, count: Int) {
        surnameInternal.value = newValue.toString()
    }

    fun onPatronymicTextChanged(newValue: CharSequence?, start: Int, before: Int, count: Int) {
        patronymicInternal.value = newValue.toString()
    }

    fun onCompanyTextChanged(newValue: CharSequence?, start: Int, before: Int, count: Int) {
        companyInternal.value = newValue.toString()
    }
}
