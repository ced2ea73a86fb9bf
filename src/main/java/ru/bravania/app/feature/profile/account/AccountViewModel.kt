/*
 * Drives an account screen: it streams the user's profile into LiveData, turns each action button
 * into either navigation or a demo error, and runs logout and avatar upload as Rx chains. The
 * profile load starts in init and runs again after each successful avatar upload. All three chains
 * share inProgressInternal as the progress flag, and each maps its failures onto a single error
 * event. Each subscription is handed to the base class through add with its own numeric key.
 */
package ru.bravania.app.feature.profile.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import java.net.ConnectException
import java.net.SocketTimeoutException
import ru.bravania.app.demo.DemoManager
import ru.bravania.app.feature.profile.navigator.ProfileFeatureNavigator
import ru.bravania.app.logincounter.AppLaunchCounter
import ru.bravania.lib.livedata.setDistinctValue
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.mvvm.BaseViewModel
import ru.bravania.lib.std.mvvm.SingleLiveEvent
import ru.bravania.sdk.appsettings.domain.AppSettingsInteractor
import ru.bravania.sdk.auth.domain.AuthInteractor
import ru.bravania.sdk.profile.domain.ProfileInteractor
import ru.bravania.sdk.profile.domain.exception.DemoAccountException
import ru.bravania.sdk.profile.domain.model.Profile

class AccountViewModel(
    private val authInteractor: AuthInteractor,
    private val profileInteractor: ProfileInteractor,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val demoManager: DemoManager,
    private val navigator: ProfileFeatureNavigator,
    private val uiScheduler: Scheduler,
    private val appLaunchCounter: AppLaunchCounter,
    private val imageLoader: ImageLoader
) : BaseViewModel() {

    /**
     * Each LiveData starts with a non-null default, so observers get a value before the first
     * load: false, an empty name, or an all-empty profile.
     */
    private val inProgressInternal = MutableLiveData<Boolean>().apply {
        value = false
    }

    private val loginNameInternal = MutableLiveData<String>().apply {
        value = ""
    }

    private val profileInternal = MutableLiveData<ItemProfileWithAvatar>().apply {
        value = ItemProfileWithAvatar("", ItemProfile("", "", "", ""))
    }

    private val isEmailAccountInternal = MutableLiveData<Boolean>().apply {
        value = false
    }


    //OUT
    val profile: LiveData<ItemProfileWithAvatar> = profileInternal
    val inProgress: LiveData<Boolean> = inProgressInternal
    val loginName: LiveData<String> = loginNameInternal
    val isEmailAccount: LiveData<Boolean> = isEmailAccountInternal
    /**
     * The unqualified UnknownHostException used below is a ProfileException value. That is why the
     * java.net exception of the same name is written out in full in the when branches.
     */
    val error = SingleLiveEvent<ProfileException>()

    val showImagePicker = SingleLiveEvent<Unit>()

    init {
        updateProfile()
    }

    private fun updateProfile() {
        // The one-time profile fetch is followed by the change stream, so the view gets the
        // current profile first and then each update. The progress flag is cleared on the first
        // emitted item, because the concatenated stream may never complete. doFinally clears it
        // again if the chain errors or is disposed before any item arrives.
        add(2, profileInteractor.getProfile()
            .toFlowable()
            .concatWith(profileInteractor.observeProfileDataChange())
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .doOnNext { SLog.v("AccountViewModel", "[updateProfile] succeed: %s", it) }
            .doOnError { SLog.e("AccountViewModel", "[updateProfile] failed: %s", it) }
            .doOnNext { inProgressInternal.setDistinctValue(false) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe(
                {
                    loginNameInternal.value = it.username
                    profileInternal.value = it.mapToItemProfile()
                    isEmailAccountInternal.value = it.username.contains("@")
                },
                {
                    // Connection, timeout and unresolved-host failures show the network error, and
                    // any other failure shows the generic load error.
                    error.value = when (it) {
                        is java.net.UnknownHostException,
                        is ConnectException,
                        is SocketTimeoutException -> UnknownHostException
                        else -> LoadDataException
                    }
                }
            ))
    }

    /**
     * The click handlers below all follow the same pattern: in demo mode they only post DemoError,
     * and otherwise they navigate or open the picker.
     */
    fun onEditProfileClick() {
        when (demoManager.isDemoEnabled()) {
            true -> error.value = DemoError
            false -> navigator.navigateToEditProfile()
        }
    }

    fun onChangeAvatarClick() {
        when (demoManager.isDemoEnabled()) {
            true -> error.value = DemoError
            false -> showImagePicker.call()
        }
    }

    fun onContactListClick() {
        when (demoManager.isDemoEnabled()) {
            true -> error.value = DemoError
            false -> navigator.navigateToContacts()
        }
    }

    fun onTwoFactorAuthClick() {
        when (demoManager.isDemoEnabled()) {
            true -> error.value = DemoError
            false -> navigator.navigateToTwoFactorAuth()
        }
    }

    fun onChangePasswordClick() {
        when (demoManager.isDemoEnabled()) {
            true -> error.value = DemoError
            false -> navigator.navigateToChangePassword()
        }
    }

    fun removeAccount() {
        when (demoManager.isDemoEnabled()) {
            true -> error.value = DemoError
            false -> navigator.navigateToRemoveAccount()
        }
    }

    fun onLogoutClick() {
        // The steps run in sequence through andThen, so if logout fails, neither the settings
        // cache nor the image cache is cleared. Only the callbacks after observeOn run on
        // uiScheduler.
        add(1, authInteractor.logout()
            .doOnSubscribe { SLog.i("AccountViewModel", "[onLogoutClick] no args") }
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .andThen(appSettingsInteractor.clearCache())
            .andThen(imageLoader.clearCache())
            .observeOn(uiScheduler)
            .doOnError { SLog.e("AccountViewModel", "[onLogoutClick] failed: %s", it) }
            .doOnComplete { SLog.d("AccountViewModel", "[onLogoutClick] completed") }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe(
                {
                    // Exactly one of two resets happens: demo mode is switched off if it was on,
                    // and otherwise the launch counter is reset.
                    if (demoManager.isDemoEnabled()) {
                        demoManager.setDemoEnabled(false)
                    } else {
                        appLaunchCounter.reset()
                    }
                },
                {
                    error.value = when (it) {
                        is java.net.UnknownHostException,
                        is ConnectException,
                        is SocketTimeoutException -> UnknownHostError
                        else -> LogoutError
                    }
                }
            ))
    }

    /**
     * The image at imageUri is loaded as a byte array at the requested size and uploaded under the
     * file name "avatar.jpg". On success, updateProfile subscribes to the profile stream again
     * with key 2, so the new avatarId can reach the view.
     */
    fun uploadPictureWithImageLoader(imageUri: String, size: Int) {
        add(3, imageLoader.loadImageAsByteArray(imageUri, size)
            .doOnSubscribe { SLog.d("AccountViewModel", "[uploadPictureWithImageLoader] imageUri: %s, size: %s", imageUri, size) }
            .doOnSuccess { SLog.v("AccountViewModel", "[uploadPictureWithImageLoader] bitmapByteArray.size: %s", it.size) }
            .flatMapCompletable { byteArray ->
                profileInteractor.uploadAvatar(byteArray, "avatar.jpg")
            }
            .observeOn(uiScheduler)
            .doOnSubscribe { inProgressInternal.setDistinctValue(true) }
            .doOnComplete { SLog.v("AccountViewModel", "[uploadPictureWithImageLoader] completed") }
            .doOnError { SLog.e("AccountViewModel", "[uploadPictureWithImageLoader] failed = %s", it) }
            .doFinally { inProgressInternal.setDistinctValue(false) }
            .subscribe(
                { updateProfile() },
                {
                    // A DemoAccountException from the upload is shown as the demo error; every
                    // other failure, from loading or from uploading, shows ImageLoadError.
                    error.value = when (it) {
                        is DemoAccountException -> DemoError
                        else -> ImageLoadError
                    }
                }
            ))
    }

    /**
     * The arguments are positional: avatarId becomes the outer field, and firstName, lastName,
     * middleName and company fill ItemProfile in that order.
     */
    private fun Profile.mapToItemProfile() = ItemProfileWithAvatar(
        avatarId,
        ItemProfile(
            firstName,
            lastName,
            middleName,
            company
        )
    )

}
