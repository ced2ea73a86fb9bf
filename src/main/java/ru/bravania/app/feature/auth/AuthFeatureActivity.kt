/*
 * Hosts the authorization screens. onCreate inflates the data-bound layout, builds the feature's
 * Dagger component around a navigator tied to the nav host, takes the shared ViewModel from that
 * component's factory and passes any launch deep link to it. A deep link carries a code in its
 * path segments. A registration-confirm code goes to the ViewModel at once, while a restore code
 * waits in pendingAction until onStart or onResume runs it. Fragments reach the component through
 * the authFeatureComponent extension, which works only after onCreate has assigned
 * featureComponent.
 */
package ru.bravania.app.feature.auth

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import ru.bravania.app.feature.auth.databinding.ActivityAuthBinding
import ru.bravania.app.feature.auth.navigator.AuthFeatureNavigatorImpl
import ru.bravania.app.getAppComponent
import ru.bravania.app.servicemessage.CanShowServiceMessage
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.std.lifecycle.android.FeatureActivity
import ru.bravania.lib.std.mvvm.of

private const val TAG = "AuthFeatureActivity"
private const val PATH_VALUE_USER = "user"
private const val PATH_VALUE_CONFIRM = "confirm"
private const val PATH_VALUE_RESTORE = "restore"
/**
 * Indices into Uri.pathSegments for /user/confirm/<code> and /user/restore/<code>. Confirm and
 * restore both sit at index 1, so a path can match at most one of the two.
 */
private const val PATH_INDEX_USER = 0
private const val PATH_INDEX_CONFIRM = 1
private const val PATH_INDEX_CODE = 2
private const val PATH_INDEX_RESTORE = 1

internal class AuthFeatureActivity : BaseActivity(), FeatureActivity, CanShowServiceMessage {

    /**
     * This value is unsafe. You musn't use this value until
     * the field is initialized in onCreate() method
     */
    internal lateinit var featureComponent: AuthFeatureComponent

    private lateinit var viewModelFactory: AuthFeatureViewModelFactory
    private lateinit var viewModel: AuthFeatureViewModel
    /**
     * Holds at most one deferred call; it is cleared as soon as it has run.
     */
    private var pendingAction: (() -> Unit)? = null

    private lateinit var binding: ActivityAuthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        SLog.v(TAG, "[onCreate] this: %s", this)
        // The theme has to be applied before super.onCreate()
        setTheme(R.style.AppTheme_AppAuth)

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth)
        // Without a lifecycle owner, LiveData used in binding expressions, such as the ViewModel's
        // inProgress, would not update the views.
        binding.lifecycleOwner = this

        // A new component is built for each activity instance, and its navigator is bound to this
        // activity and the nav_host_auth container.
        featureComponent = DaggerAuthFeatureComponent.builder()
            .module(AuthFeatureModule())
            .navigator(AuthFeatureNavigatorImpl(this, R.id.nav_host_auth))
            .appComponent(getAppComponent(this))
            .build()

        viewModelFactory = featureComponent.viewModelFactory
        viewModel = viewModelFactory.of(this).get(AuthFeatureViewModel::class.java)
        binding.viewModel = viewModel

        // Links that arrive at launch are handled here, once; a recreated activity skips them.
        // Links sent to an activity that is already running arrive through onNewIntent.
        if (savedInstanceState == null) intent?.let(this::handleDeepLink)
    }

    /**
     * getIntent() is not replaced here, so only the parameter carries the new link.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let(this::handleDeepLink)
    }

    private fun handleDeepLink(intent: Intent) {
        // Registration confirmation starts right away. Password restore navigates, so it waits in
        // pendingAction until onStart or onResume. A second restore link before then replaces the first.
        intent.getRegisterCode()?.let(viewModel::confirmRegistration)
        intent.getRestoreCode()?.let {
            pendingAction = { viewModel.restorePassword(it) }
        }
    }

    /**
     * Runs the action deferred by [handleDeepLink] once the activity is started.
     */
    override fun onStart() {
        super.onStart()
        pendingAction?.invoke()
        pendingAction = null
    }

    /**
     * When a link comes through onNewIntent to an activity that is already started, onStart does
     * not run again, so the pending action runs here.
     */
    override fun onResume() {
        super.onResume()
        pendingAction?.invoke()
        pendingAction = null
    }

    /**
     * Up is delegated to the nav host's controller, which reports whether it could move up.
     */
    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.nav_host_auth).navigateUp()
    }

    override fun finish() {
        super.finish()
        SLog.v(TAG, "[finish] this: %s", this)
    }

    override fun onDestroy() {
        super.onDestroy()
        SLog.v(TAG, "[onDestroy] this: %s", this)
    }
}

/**
 * Matches substrings anywhere in the path, not exact segments, so "/user/confirm" and
 * "/users/reconfirm" both give true.
 */
private val Intent.isSignUpSuccessIntent: Boolean
    get() = this.data?.path?.contains(PATH_VALUE_USER) == true && this.data?.path?.contains(
        PATH_VALUE_CONFIRM
    ) == true

private val Intent.isRestorePasswordSuccessIntent: Boolean
    get() = this.data?.path?.contains(PATH_VALUE_USER) == true && this.data?.path?.contains(
        PATH_VALUE_RESTORE
    ) == true

/**
 * For the path "/user/confirm/abc" the segments are [user, confirm, abc], and the result is "abc".
 * For "/user/confirm" or "/user/restore/abc" the result is null.
 */
private fun Intent.getRegisterCode(): String? {
    return data?.pathSegments
        ?.takeIf {
            it.getOrNull(PATH_INDEX_USER) == PATH_VALUE_USER &&
                    it.getOrNull(PATH_INDEX_CONFIRM) == PATH_VALUE_CONFIRM
        }
        ?.getOrNull(PATH_INDEX_CODE)
}

/**
 * For "/user/restore/xyz" the result is "xyz". A missing third segment or a different second
 * segment gives null.
 */
private fun Intent.getRestoreCode(): String? {
    return data?.pathSegments
        ?.takeIf {
            it.getOrNull(PATH_INDEX_USER) == PATH_VALUE_USER &&
                    it.getOrNull(PATH_INDEX_RESTORE) == PATH_VALUE_RESTORE
        }
        ?.getOrNull(PATH_INDEX_CODE)
}

/**
 * The cast throws ClassCastException for any other activity.
 */
internal val FragmentActivity.authFeatureComponent: AuthFeatureComponent
    get() {
        return (this as AuthFeatureActivity).featureComponent
    }
