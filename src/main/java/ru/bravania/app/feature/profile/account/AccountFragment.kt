/*
 * Shows the account screen: it wires the toolbar, the logout action and avatar image picking, and
 * reacts to the progress, error and picker events of AccountViewModel. Permission requesters built
 * in onAttach guard the gallery and camera paths. Once permission is granted, they start the
 * activity-result launchers registered in onViewCreated, and the returned image goes to the view
 * model for upload with size 256. The view model is only obtained in onActivityCreated, so the
 * menu handling and observers are set up there, after the binding exists. Dialogs are kept in
 * fields so that a new one replaces the old one, and they are dismissed on pause or when the view
 * is destroyed.
 */
package ru.bravania.app.feature.profile.account

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.R as coreR
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.profile.R
import ru.bravania.app.feature.profile.databinding.FragmentAccountBinding
import ru.bravania.app.feature.profile.account.picker.ImagePickerDialogFragment
import ru.bravania.app.feature.profile.account.picker.ImagePickerListener
import ru.bravania.app.feature.profile.getProfileFeatureComponent
import ru.bravania.app.util.activitycontracts.GetImageContract
import ru.bravania.app.util.activitycontracts.SLActivityResultLauncher
import ru.bravania.app.util.activitycontracts.launch
import ru.bravania.app.util.activitycontracts.registerActivityResult
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.copyToTemp
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.of
import ru.bravania.lib.stdlibpermissionsandroid.PermissionsRequester
import ru.bravania.lib.stdlibpermissionsandroid.constructPermissionsRequest
import ru.bravania.lib.stdlibpermissionsandroid.getReadImagesPermissions

class AccountFragment : Fragment(), ImagePickerListener {

    /**
     * Carries the camera target between dispatchTakePictureIntent, which calls generate, and the
     * TakePicture callback, which reads cached. It is created lazily on first use.
     */
    private val uriStore: UriStore by lazy { UriStore() }

    private lateinit var galleryIntent: PermissionsRequester
    private lateinit var cameraIntent: PermissionsRequester
    private lateinit var viewModel: AccountViewModel
    private lateinit var binding: FragmentAccountBinding

    private lateinit var viewModelFactory: AccountViewModelFactory
    private var imageFromGallery: SLActivityResultLauncher? = null
    private var takePicture: ActivityResultLauncher<Uri>? = null
    private var logoutDialog: AlertDialog? = null
    private var errorDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both requesters capture the context passed to onAttach for their denial toasts. The
        // requiresPermission lambda is the path taken when the permissions are granted. The
        // gallery request spreads getReadImagesPermissions() into the vararg.
        galleryIntent = constructPermissionsRequest(
            *getReadImagesPermissions(),
            onPermissionDenied = { onStorageDenied(context) },
            onNeverAskAgain = { onStorageNeverAskAgain(context) },
            requiresPermission = { selectFromGallery() },
        )

        cameraIntent = constructPermissionsRequest(
            Manifest.permission.CAMERA,
            onPermissionDenied = { onCameraDenied(context) },
            onNeverAskAgain = { onCameraNeverAskAgain(context) },
            requiresPermission = { dispatchTakePictureIntent() },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SLog.d("AccountFragment", "[onCreate] savedInstanceState: %s, this: %s", savedInstanceState, this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag comes from a boolean resource, so its value can differ by resource
        // configuration.
        binding.deleteAccountVisible = resources.getBoolean(coreR.bool.delete_account_visible)
        binding.toolbar.inflateMenu(R.menu.account_menu)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.logout.setOnClickListener {
            showLogoutDialog()
        }
        // Launchers are registered each time a view is created and kept in nullable fields. A
        // launch attempted before registration does nothing because of the safe calls in
        // selectFromGallery and dispatchTakePictureIntent.
        registerGetImageFromGalleryResult()
        registerTakePictureResult()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelFactory = requireActivity().getProfileFeatureComponent()
            .accountComponent
            .build()
            .viewModelFactory
        // This must run before binding.viewModel is set and before the observers below, because
        // all of them read the lateinit viewModel.
        viewModel = viewModelFactory.of(requireActivity())[AccountViewModel::class.java]
        binding.viewModel = viewModel
        binding.toolbar.setOnMenuItemClickListener {
            when (it?.itemId) {
                R.id.action_photo -> viewModel.onChangeAvatarClick()
                R.id.action_edit -> viewModel.onEditProfileClick()
                else -> Unit
            }
            // Every item, including unknown ids, is reported as handled.
            return@setOnMenuItemClickListener true
        }
        observeProgress()
        observeError()
        observeShowImagePicker()
    }

    private fun observeShowImagePicker() = viewModel.showImagePicker.observe(viewLifecycleOwner) {
        ImagePickerDialogFragment.show(this)
    }

    private fun showLogoutDialog() {
        // Dismissing the previous dialog first means repeated taps on logout leave only one dialog
        // on screen. The dialog is not cancelable, so only OK, which logs out, or Cancel closes
        // it.
        logoutDialog?.dismiss()
        logoutDialog = AlertDialog.Builder(requireContext())
            .setTitle(coreR.string.app_name)
            .setMessage(coreR.string.logout_question)
            .setPositiveButton(coreR.string.ok) { _, _ -> viewModel.onLogoutClick() }
            .setNegativeButton(coreR.string.cancel, null)
            .setCancelable(false)
            .show()
    }

    private fun observeProgress() = viewModel.inProgress.observe(viewLifecycleOwner) {
        // Comparing with true means a null value closes the progress dialog, the same as false.
        if (it == true) {
            ProgressDialogFragment.open(childFragmentManager)
        } else {
            ProgressDialogFragment.close(childFragmentManager)
        }
    }

    private fun registerGetImageFromGalleryResult() {
        imageFromGallery = registerActivityResult(
            contract = GetImageContract(),
        ) {
            // A null URI, as when nothing is picked, ends the callback without an upload or a
            // toast.
            val fileUri = it ?: return@registerActivityResult
            // runCatching turns an exception from copying or uploading into a toast. The labeled
            // returns inside it leave the whole callback, so a missing context or a null temp copy
            // also shows no toast.
            val result = kotlin.runCatching {
                val context = context ?: return@registerActivityResult
                // The picked content is copied to a temporary file, and that path string is
                // uploaded instead of the original URI.
                val path = context.copyToTemp(fileUri) ?: return@registerActivityResult
                viewModel.uploadPictureWithImageLoader(imageUri = path, size = 256)
            }
            if (result.isFailure) {
                showShortToast(this, coreR.string.image_from_gallery_load_error)
            }
        }
    }

    private fun registerTakePictureResult() {
        takePicture = registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { isSuccess ->
            if (isSuccess) {
                // TakePicture reports only success or failure, so the photo's location is read
                // back from uriStore.
                val fileUri = uriStore.cached.toString()
                viewModel.uploadPictureWithImageLoader(imageUri = fileUri, size = 256)
            }
        }
    }

    private fun observeError() = viewModel.error.observe(viewLifecycleOwner) {
        // UnknownHostException and LoadDataException are matched by type, while UnknownHostError
        // and LoadDataError are matched by equality. For example, the UnknownHostError value maps
        // to error_connection, and any unlisted value falls through to error_has_occured.
        val message = getString(
            when (it) {
                is ImageLoadError -> R.string.load_error
                is UnknownHostException, UnknownHostError -> coreR.string.error_connection
                is LoadDataException, LoadDataError -> R.string.error_load_data_msg
                is SaveDataError -> R.string.error_save_data_msg
                is LogoutError -> R.string.error_logout_msg
                is DemoError -> coreR.string.demo_exception
                else -> coreR.string.error_has_occured
            }
        )
        // Values of type Error get a short toast. Anything else opens the non-cancelable error
        // dialog, whose Close button finishes the activity.
        when (it) {
            is Error -> showShortToast(this, message)
            else -> showErrorDialog(message = message)
        }
    }

    override fun onPause() {
        super.onPause()
        // The logout dialog is dropped on every pause, while the error dialog stays until
        // onDestroyView.
        logoutDialog?.dismiss()
        logoutDialog = null
    }

    override fun onDestroyView() {
        // The dialog is dismissed before super so that it does not outlive the view it was shown
        // for.
        errorDialog?.dismiss()
        errorDialog = null
        super.onDestroyView()
    }

    private fun showErrorDialog(message: String) {
        errorDialog?.dismiss()
        // Only the Close button can end this dialog, and it finishes the host activity rather than
        // returning to the screen.
        errorDialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(coreR.string.error)
            .setPositiveButton(coreR.string.close) { _, _ -> requireActivity().finish() }
            .setMessage(message)
            .show()
    }

    /**
     * Picker choices do not open the camera or gallery directly. They go through the permission
     * requesters built in onAttach.
     */
    override fun onPhotoPickerClick() = cameraIntent.launch()

    override fun onGalleryPickerClick() = galleryIntent.launch()

    /**
     * The callback registered in registerTakePictureResult reads uriStore.cached to find the
     * captured photo.
     */
    private fun dispatchTakePictureIntent() = takePicture?.launch(uriStore.generate(requireContext()))

    private fun selectFromGallery() = imageFromGallery?.launch()

    private fun onStorageDenied(context: Context) =
        showShortToast(context, R.string.permission_storage_denied)

    private fun onStorageNeverAskAgain(context: Context) =
        showShortToast(context, R.string.permission_storage_never_ask_again)

    private fun onCameraDenied(context: Context) =
        showShortToast(context, coreR.string.permission_camera_denied)

    private fun onCameraNeverAskAgain(context: Context) =
        showShortToast(context, coreR.string.permission_camera_never_ask_again)
}
