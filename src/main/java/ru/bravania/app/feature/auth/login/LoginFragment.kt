/*
 * Hosts the login screen. It inflates a data-bound layout, gets LoginViewModel and
 * UnauthorizedDiagnosticsViewModel from factories built through the auth feature component, and
 * binds both to the layout. It then observes their LiveData and events: validation states set
 * field errors, errors open a modal dialog, and progress from either model opens or closes one
 * tagged ProgressDialogFragment. Menu events show popup menus whose items call back into the
 * models, and diagnostics events start file logging, share the log file or show toasts. The
 * errorDialog and popupMenu fields hold the dialog and popup currently shown, so each can be
 * dismissed when it is replaced or when the fragment pauses.
 */
package ru.bravania.app.feature.auth.login

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.appcompat.widget.PopupMenu
import ru.bravania.app.getAppComponent
import ru.bravania.app.android.getUriForFile
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.auth.R
import ru.bravania.app.feature.auth.databinding.FragmentLoginBinding
import ru.bravania.app.feature.auth.getAuthFeatureComponent
import ru.bravania.app.feature.auth.validation.PasswordValidationEmpty
import ru.bravania.app.feature.auth.validation.PasswordValidationFailed
import ru.bravania.app.feature.auth.validation.PasswordValidationLength
import ru.bravania.app.feature.auth.validation.PasswordValidationOk
import ru.bravania.app.feature.auth.validation.UsernameValidationEmpty
import ru.bravania.app.feature.auth.validation.UsernameValidationOk
import ru.bravania.app.locale.LocaleDialogFragment
import ru.bravania.app.navigation.NavFragment
import ru.bravania.app.util.defaultActivityNotFoundMessage
import ru.bravania.lib.log.SLog
import ru.bravania.lib.log.impl.FileLog
import ru.bravania.lib.log.impl.KotlinLog
import ru.bravania.lib.std.android.getVersionCode
import ru.bravania.lib.std.android.getVersionName
import ru.bravania.lib.std.android.showLongToast
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.android.startActivityByUri
import ru.bravania.lib.std.mvvm.of
import java.io.File
import java.util.Locale

private const val LOCALE = "locale"

private const val TAG = "LoginFragment"

class LoginFragment : NavFragment() {

  private lateinit var diagnosticsViewModel: UnauthorizedDiagnosticsViewModel
  private lateinit var diagnosticsViewModelFactory: UnauthorizedDiagnosticsViewModelFactory

  private lateinit var viewModelFactory: LoginViewModelFactory
  private lateinit var viewModel: LoginViewModel
  private lateinit var binding: FragmentLoginBinding
  private var errorDialog: AlertDialog? = null
  /**
   * Shared by showMenu and showDiagnosticsMenu, so opening either popup closes whichever one is
   * already open.
   */
  private var popupMenu: PopupMenu? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The binding is assigned here and read later by onViewCreated and onActivityCreated, which
    // run after this method.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
    // Lets LiveData expressions in the layout update while this fragment's view is alive.
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.localeLayout.setOnClickListener {
      LocaleDialogFragment.show(this)
    }

    // Initial focus on the username field is requested only below API 28 (P); on P and later this
    // method requests no focus.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      binding.username.requestFocus()
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Shows the title of the current language next to the locale picker that onViewCreated wires
    // up.
    binding.localeDesc.text = requireActivity().getAppComponent().localeSelectionManager.languageTitle

    viewModelFactory = requireActivity().getAuthFeatureComponent().loginViewComponent().build().viewModelFactory
    // The model is requested by class; the factory's create accepts only LoginViewModel or one of
    // its supertypes and throws for any other class.
    viewModel = viewModelFactory.of(this).get(LoginViewModel::class.java)
    binding.viewModel = viewModel

    // Menu button and demo button visibility come from boolean resources, so they can differ per
    // resource configuration.
    binding.menuButtonVisible = resources.getBoolean(ru.bravania.app.R.bool.otp_visible)
    binding.demoModeVisible = resources.getBoolean(ru.bravania.app.R.bool.demo_mode_visible)

    diagnosticsViewModelFactory = requireActivity().getAuthFeatureComponent().loginViewComponent().build().diagnosticsViewModelFactory
    diagnosticsViewModel = diagnosticsViewModelFactory.of(this).get(UnauthorizedDiagnosticsViewModel::class.java)
    binding.diagnosticsViewModel = diagnosticsViewModel

    // Both models drive the same tagged progress dialog. A false from either one calls close for
    // that tag, whatever the other model's state.
    viewModel.progress.observe(viewLifecycleOwner) { observeInProgress(it) }
    diagnosticsViewModel.inProgress.observe(viewLifecycleOwner) { observeInProgress(it) }

    viewModel.usernameValidation.observe(viewLifecycleOwner) { validation ->
      with(binding) {
        // The when has no else and is used as an expression, so it compiles only while Ok and
        // Empty cover every UsernameValidation. A new case would need a branch here. Focus moves
        // to the field that shows the error.
        usernameInput.error = when (validation) {
          is UsernameValidationOk -> {
            ""
          }
          is UsernameValidationEmpty -> {
            binding.usernameInput.requestFocus()
            getString(R.string.error_username_empty)
          }
        }
      }
    }
    viewModel.passwordValidation.observe(viewLifecycleOwner) { validation ->
      with(binding) {
        // Failed is matched first and then split into Empty and Length. A PasswordValidationLength
        // result shows the wrong-credentials text, not a length message.
        passwordInput.error = when (validation) {
          is PasswordValidationOk -> {
            ""
          }
          is PasswordValidationFailed -> {
            binding.passwordInput.requestFocus()
            when (validation) {
              is PasswordValidationEmpty -> {
                getString(R.string.error_password_empty)
              }
              is PasswordValidationLength -> {
                getString(R.string.error_wrong_credentials)
              }
            }
          }
        }
      }
    }
    viewModel.errors.observe(viewLifecycleOwner) { error ->
      checkNotNull(error) { "error must not be null" }
      // The previous dialog is dismissed first so at most one is on screen. The new one can't be
      // cancelled by back or an outside touch and closes only through its Close button.
      errorDialog?.dismiss()
      errorDialog = AlertDialog.Builder(requireContext())
          .setTitle(resources.getString(R.string.login_failed))
          .setMessage(
            when (error) {
              // Each LoginErrors constant maps to exactly one message. NETWORK uses the app
              // module's string resource, while the other constants use the auth feature's
              // resources.
              LoginErrors.USERNAME_BLANK -> {
                R.string.error_username_empty
              }
              LoginErrors.USERNAME_FORMAT -> {
                R.string.error_username_format
              }
              LoginErrors.WRONG_CREDENTIALS -> {
                R.string.error_wrong_credentials
              }
              LoginErrors.NETWORK -> {
                ru.bravania.app.R.string.error_connection
              }
              LoginErrors.UNEXPECTED -> {
                R.string.unexpected_error
              }
            }
          )
          .setPositiveButton(resources.getString(ru.bravania.app.R.string.close), null)
          .setCancelable(false)
          .show()
    }

    // Menu events carry a callback object. The popup calls that callback when an item is picked,
    // so the fragment never calls the model for these items itself.
    viewModel.onMenuClickEvent.observe(viewLifecycleOwner) { showMenu(it) }
    diagnosticsViewModel.onShareLogsEvent.observe(viewLifecycleOwner) { shareLogs(it) }
    diagnosticsViewModel.onClearLogsEvent.observe(viewLifecycleOwner) { showShortToast(ru.bravania.app.R.string.clear_logs_complete) }
    diagnosticsViewModel.onDiagnosticMenuClickEvent.observe(viewLifecycleOwner) { showDiagnosticsMenu(it) }
    diagnosticsViewModel.onDiagnosticEnabledEvent.observe(viewLifecycleOwner) {
      // File logging is set up before the toast, so it is in place by the time diagnostics are
      // reported as enabled.
      initFileLog()
      showLongToast(ru.bravania.app.R.string.diagnostics_enabled)
    }
    diagnosticsViewModel.onDiagnosticDisabledEvent.observe(viewLifecycleOwner) { showLongToast(ru.bravania.app.R.string.diagnostics_disabled) }
    // The privacy policy URL gets the device's default language as a locale query parameter. For
    // example, a device set to German appends locale=de.
    binding.privacyPolicy.setOnClickListener {
      val language = Locale.getDefault().language
      val uri = Uri
          .parse(getString(ru.bravania.app.R.string.privacy_policy_url))
          .buildUpon()
          .appendQueryParameter("locale", language)
          .build()

      openBrowser(uri)
    }
  }

  private fun openBrowser(uri: Uri) {
    // startActivityByUri reports failure through onFailure, and defaultActivityNotFoundMessage is
    // then called with the error.
    requireContext().apply {
      startActivityByUri(uri)
          .onFailure { defaultActivityNotFoundMessage(it) }
    }
  }

  /**
   * Keeps the error dialog and popup from outliving the visible fragment. Both are created again
   * only by new events.
   */
  override fun onPause() {
    super.onPause()
    errorDialog?.dismiss()
    popupMenu?.dismiss()
  }

  /**
   * The popup is anchored to the diagnostics button. The listener returns true for every click,
   * and item ids other than the two handled ones do nothing.
   */
  private fun showDiagnosticsMenu(callback: DiagnosticMenuCallback) {
    popupMenu?.dismiss()
    val menu = PopupMenu(requireContext(), binding.diagnosticButton)
    menu.inflate(R.menu.menu_diagnostics)
    menu.setOnMenuItemClickListener { item: MenuItem ->
      when (item.itemId) {
        R.id.action_clear_logs -> callback.onClearLogsMenuItemClick()
        R.id.action_share_logs -> callback.onShareLogsMenuItemClick()
      }
      true
    }
    menu.show()
    this.popupMenu = menu
  }

  /**
   * Same pattern as the diagnostics popup, but anchored to the menu button, and only the OTP login
   * item has an action.
   */
  private fun showMenu(callback: MenuCallback) {
    popupMenu?.dismiss()
    val menu = PopupMenu(requireContext(), binding.menuButton)
    menu.inflate(R.menu.menu)
    menu.setOnMenuItemClickListener { item: MenuItem ->
      when (item.itemId) {
        R.id.action_login_with_otp -> callback.onLoginWithOtpItemClick()
      }
      true
    }
    menu.show()
    this.popupMenu = menu
  }

  private fun observeInProgress(inProgress: Boolean) {
    SLog.d(TAG, "[observeInProgress] value: %s", inProgress)
    if (inProgress) {
      ProgressDialogFragment.open(childFragmentManager, tag = TAG)
    } else {
      ProgressDialogFragment.close(childFragmentManager, TAG)
    }
  }

  /**
   * Replaces the logger with a FileLog that writes under the app's internal files directory and
   * carries the external files directory, version code and name, SDK level and device name.
   * Nothing happens while the fragment has no context.
   */
  private fun initFileLog() {
    context?.let { context ->
      SLog.initialize(
          FileLog(
              context.filesDir,
              externalDir = context.getExternalFilesDir(null),
              versionCode = context.getVersionCode().toInt(),
              versionName = context.getVersionName(),
              sdkVersion = Build.VERSION.SDK_INT,
              device = "${Build.MANUFACTURER} ${Build.DEVICE}",
              log = KotlinLog()
          )
      )
    }
  }

  /**
   * Turns the log file into a content URI and offers it through a chooser, with read permission
   * granted to the receiving app. Any exception thrown on the way is logged and not rethrown.
   */
  private fun shareLogs(file: File) {
    try {
      val uri = context?.getUriForFile(file)
      val share = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_STREAM, uri)
        type = "*/*".also {
          flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
      }
      startActivity(Intent.createChooser(share, getString(ru.bravania.app.R.string.share_logs)))
    } catch (th: Throwable) {
      SLog.e(TAG, "[shareLogs] failed: %s", th)
    }
  }

  companion object {
    private const val TAG = "LoginFragment"
  }
}
