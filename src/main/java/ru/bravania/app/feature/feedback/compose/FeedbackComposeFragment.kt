/*
 * Screen for writing a feedback message with a header, a description, gallery images and an
 * optional log file, sent through FeedbackComposeViewModel. Android calls onAttach, then
 * onCreateView, then onViewCreated, then onActivityCreated, so the permission requester, binding,
 * adapter and gallery launcher all exist before the view model is looked up and observed.
 * Attaching runs from the attach button through the permission request and
 * storagePermissionGranted to the gallery. The picked image is copied to a temp file and given to
 * the view model, whose attachedImages list refills the adapter.
 */
package ru.bravania.app.feature.feedback.compose

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import java.io.File
import ru.bravania.app.R as AppR
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.feedback.R
import ru.bravania.app.feature.feedback.feedbackFeatureComponent
import ru.bravania.app.feature.feedback.attach.ImageAdapter
import ru.bravania.app.feature.feedback.databinding.FragmentFeedbackComposeBinding
import ru.bravania.app.feature.feedback.validation.FeedbackValidationEmpty
import ru.bravania.app.feature.feedback.validation.FeedbackValidationOk
import ru.bravania.app.helper.KeyboardUtil
import ru.bravania.app.util.activitycontracts.GetImageContract
import ru.bravania.app.util.activitycontracts.SLActivityResultLauncher
import ru.bravania.app.util.activitycontracts.launch
import ru.bravania.app.util.activitycontracts.registerActivityResult
import ru.bravania.lib.std.android.copyToTemp
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.mvvm.ErrorResult
import ru.bravania.lib.std.mvvm.RequestResult
import ru.bravania.lib.std.mvvm.of
import ru.bravania.lib.stdlibpermissionsandroid.constructPermissionsRequest
import ru.bravania.lib.stdlibpermissionsandroid.readImagesPermissions
import ru.bravania.lib.stdlibpermissionsandroid.PermissionsRequester

class FeedbackComposeFragment : Fragment() {

    private lateinit var binding: FragmentFeedbackComposeBinding
    private lateinit var viewModel: FeedbackComposeViewModel

    private lateinit var viewModelFactory: FeedbackComposeViewModelFactory

    /**
     * Set in onViewCreated, which runs before onActivityCreated subscribes to attachedImages, so
     * the observer never sees it uninitialised.
     */
    private lateinit var imageAdapter: ImageAdapter
    /**
     * Stays null until registerGetImageFromGalleryResult runs, and the safe-call launch does
     * nothing while it is null.
     */
    private var imageFromGallery: SLActivityResultLauncher? = null
    /**
     * Holds the last file from onAttachLogsEvent; null means the feedback is sent without logs.
     */
    private var logFile: File? = null
    private lateinit var readStorage: PermissionsRequester

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built in onAttach so it exists before the attach button can call launch(). The grant
        // callback is what opens the gallery.
        readStorage = constructPermissionsRequest(
            *readImagesPermissions,
            onPermissionDenied = { onStorageDenied(context) },
            onNeverAskAgain = { onStorageNeverAskAgain(context) },
            requiresPermission = { storagePermissionGranted() }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_feedback_compose, container, false
        )
        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = requireActivity()
        val component = activity.feedbackFeatureComponent
        // The factory comes from a sub-component built from the activity's feedback feature
        // component, so the activity must provide that component.
        viewModelFactory = component
            .feedbackComposeViewComponentBuilder()
            .build()
            .viewModelFactory

        viewModel =
            viewModelFactory.of(this).get(FeedbackComposeViewModel::class.java)

        binding.viewModel = viewModel

        binding.toolbar.apply {
            setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // Compared with true so a null value closes the progress dialog instead of opening it.
        viewModel.inProgress.observe(viewLifecycleOwner) { show ->
            if (show == true) {
                ProgressDialogFragment.open(childFragmentManager)
            } else {
                ProgressDialogFragment.close(childFragmentManager)
            }
        }

        // Only success leaves the screen, after a toast. An error keeps the entered text so the
        // user can retry, and any other result is ignored.
        viewModel.requestResult.observe(viewLifecycleOwner) { requestResult ->
            when (requestResult) {
                is RequestResult.Success -> {
                    showShortToast(this, R.string.request_success)
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                is RequestResult.Error -> showShortToast(this, R.string.request_failed)
                else -> Unit
            }
        }

        // The when has no else branch, so it relies on Ok and Empty being the only validation
        // results. An empty header takes focus and shows the same message used for an empty
        // description.
        viewModel.headerValidation.observe(viewLifecycleOwner) { validation ->
            binding.feedbackComposeHeader.error = when (validation) {
                is FeedbackValidationOk -> ""
                is FeedbackValidationEmpty -> {
                    binding.feedbackComposeHeader.requestFocus()
                    getString(AppR.string.field_no_name)
                }
            }
        }

        viewModel.descriptionValidation.observe(viewLifecycleOwner) { validation ->
            binding.feedbackComposeText.error = when (validation) {
                is FeedbackValidationOk -> ""
                is FeedbackValidationEmpty -> {
                    binding.feedbackComposeText.requestFocus()
                    getString(AppR.string.field_no_name)
                }
            }
        }

        viewModel.attachedImages.observe(viewLifecycleOwner) { images ->
            imageAdapter.setItems(images)
        }

        // The view model emits this when a picked image is too large. The toast is the only
        // feedback and nothing is attached.
        viewModel.onImageFileSizeExceedEvent.observe(viewLifecycleOwner) {
            showShortToast(this@FeedbackComposeFragment, R.string.size_warning_msg)
        }

        // A later emission replaces the earlier file, so at most one log file is kept.
        viewModel.onAttachLogsEvent.observe(viewLifecycleOwner) {
            logFile = it
        }

        // Only ErrorResult.Failed is reported, and it reuses the storage never-ask-again message.
        // Other results are ignored.
        viewModel.failedLogsAttachEvent.observe(viewLifecycleOwner) {
            when (it) {
                is ErrorResult.Failed -> showShortToast(this, R.string.permission_storage_never_ask_again)
                else -> Unit
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focuses typing on the header each time the view is created.
        KeyboardUtil.showSoftKeyboard(binding.headerEditText)

        imageAdapter = ImageAdapter(
            onRemoveImage = { viewModel.onImageRemoved(it) }
        )

        binding.feedbackGridView.adapter = imageAdapter

        binding.attachFiles.setOnClickListener {
            readStorage.launch()
        }

        binding.sendFeedback.setOnClickListener {
            KeyboardUtil.hideKeyboard(requireActivity(), view)
            // Turns the optional log file into a list of zero or one item.
            val logFiles = logFile?.let { listOf(it) } ?: emptyList()
            viewModel.sendFeedback(logFiles, requireContext().cacheDir)
        }

        // Registered after the click listeners, but a click can only reach the launcher through
        // the permission grant callback, which checks it with a safe call.
        registerGetImageFromGalleryResult()
    }

    override fun onResume() {
        super.onResume()
        // Reloads settings on every resume, including a return from the gallery or the permission
        // dialog.
        viewModel.getSettings()
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtil.hideSoftKeyboard(requireActivity())
    }

    private fun onStorageDenied(context: Context) {
        showShortToast(context, R.string.permission_storage_denied)
    }

    private fun onStorageNeverAskAgain(context: Context) {
        showShortToast(context, R.string.permission_storage_never_ask_again)
    }

    private fun registerGetImageFromGalleryResult() {
        // A null uri means nothing was picked, so it is ignored. The early returns inside
        // runCatching leave the whole callback, because runCatching is inline.
        imageFromGallery = registerActivityResult(GetImageContract()) { uri ->
            if (uri == null) return@registerActivityResult
            runCatching {
                // The result can arrive after the fragment is detached; checking context first
                // keeps requireContext from throwing.
                context ?: return@registerActivityResult
                // If the copy returns null, nothing is attached and no error is shown. Only thrown
                // exceptions lead to the load-error toast.
                val tempFile = requireContext().copyToTemp(uri)
                    ?: return@registerActivityResult
                viewModel.onImageAttached(tempFile)
            }.onFailure {
                showShortToast(this, AppR.string.image_from_gallery_load_error)
            }
        }
    }

    // Opens the gallery unless the attachment limit has been reached
    private fun storagePermissionGranted(): Boolean {

        // Uses <= 3, so the gallery opens with 0 to 3 images attached. With 3 it opens and a
        // fourth can be added; with 4 or more it shows the attach info message and returns false.
        return if (imageAdapter.count <= 3) {
            imageFromGallery?.launch()
            true
        } else {
            showShortToast(this, R.string.attach_info)
            false
        }
    }
}
