/*
 * Runs the reply screen. It builds its view model through a view-scoped Dagger component seeded
 * with the ticket key from the navigation arguments, binds the model to the layout and wires the
 * controls to it. Attaching a picture goes through a storage permission request, then the gallery,
 * then a copy to a temporary file that the view model attaches. The fragment then follows the view
 * model's live data: the progress dialog, the input error, the attached pictures, warnings and, on
 * success, leaving the screen. The log file arrives as an event and is kept here until the next
 * send.
 */
package ru.bravania.app.feature.feedback.reply

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import java.io.File
import ru.bravania.app.R as AppR
import ru.bravania.app.dialog.ProgressDialogFragment
import ru.bravania.app.feature.feedback.R
import ru.bravania.app.feature.feedback.attach.ImageAdapter
import ru.bravania.app.feature.feedback.databinding.FragmentFeedbackReplyBinding
import ru.bravania.app.feature.feedback.feedbackFeatureComponent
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
import ru.bravania.lib.stdlibpermissionsandroid.PermissionsRequester
import ru.bravania.lib.stdlibpermissionsandroid.constructPermissionsRequest
import ru.bravania.lib.stdlibpermissionsandroid.readImagesPermissions

/**
 * The answer to a ticket, from its chat: a text, pictures and, when logging is on, the log.
 * Mirrors the compose screen without the subject.
 */
class FeedbackReplyFragment : Fragment() {

    private val args: FeedbackReplyFragmentArgs by navArgs()

    private lateinit var binding: FragmentFeedbackReplyBinding
    private lateinit var viewModel: FeedbackReplyViewModel

    private lateinit var imageAdapter: ImageAdapter
    private var imageFromGallery: SLActivityResultLauncher? = null
    private var logFile: File? = null
    private lateinit var readStorage: PermissionsRequester

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created when the fragment attaches. On a grant it goes on to pickImage; a denial or a
        // permanent refusal only shows a toast.
        readStorage = constructPermissionsRequest(
            *readImagesPermissions,
            onPermissionDenied = { showShortToast(context, R.string.permission_storage_denied) },
            onNeverAskAgain = { showShortToast(context, R.string.permission_storage_never_ask_again) },
            requiresPermission = { pickImage() }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_reply, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ticket's key is bound into the subcomponent here, so the factory, and the view model
        // it builds, answer this ticket.
        viewModel = requireActivity().feedbackFeatureComponent
            .feedbackReplyViewComponentBuilder()
            .key(args.key)
            .build()
            .viewModelFactory
            .of(this)
            .get(FeedbackReplyViewModel::class.java)
        binding.viewModel = viewModel

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // The grid only reports removals to the view model; the list it shows comes back through
        // attachedImages below.
        imageAdapter = ImageAdapter(onRemoveImage = { viewModel.onImageRemoved(it) })
        binding.feedbackGridView.adapter = imageAdapter
        // A tap goes through the permission request rather than straight to the gallery, and the
        // gallery opens only once the permission is granted.
        binding.attachFiles.setOnClickListener { readStorage.launch() }
        binding.sendFeedback.setOnClickListener {
            KeyboardUtil.hideKeyboard(requireActivity(), view)
            // Sends the log file only if onAttachLogsEvent has delivered one, and otherwise an
            // empty list, together with the app's cache directory.
            viewModel.sendReply(logFile?.let { listOf(it) } ?: emptyList(), requireContext().cacheDir)
        }

        // Only true opens the dialog; false or null closes it.
        viewModel.inProgress.observe(viewLifecycleOwner) { show ->
            if (show == true) ProgressDialogFragment.open(childFragmentManager) else ProgressDialogFragment.close(childFragmentManager)
        }
        // On success the screen closes through the back dispatcher, just as the toolbar arrow
        // does. Results other than success and error are ignored.
        viewModel.requestResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Success -> {
                    showShortToast(this, R.string.request_success)
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                is RequestResult.Error -> showShortToast(this, R.string.request_failed)
                else -> Unit
            }
        }
        // An empty reply moves focus to the input and shows a message; any other result clears the
        // error by setting an empty string.
        viewModel.replyValidation.observe(viewLifecycleOwner) { validation ->
            binding.replyInput.error = when (validation) {
                is FeedbackValidationEmpty -> {
                    binding.replyInput.requestFocus()
                    getString(AppR.string.field_no_name)
                }
                else -> ""
            }
        }
        viewModel.attachedImages.observe(viewLifecycleOwner) { imageAdapter.setItems(it) }
        viewModel.onImageFileSizeExceedEvent.observe(viewLifecycleOwner) { showShortToast(this, R.string.size_warning_msg) }
        // Keeps the latest delivered log file for the next send; it lives only as long as this
        // fragment instance.
        viewModel.onAttachLogsEvent.observe(viewLifecycleOwner) { logFile = it }
        viewModel.failedLogsAttachEvent.observe(viewLifecycleOwner) {
            if (it is ErrorResult.Failed) showShortToast(this, R.string.attach_log_failed)
        }

        // A cancelled pick gives a null uri and does nothing. A detached fragment also stops here,
        // before requireContext could throw.
        imageFromGallery = registerActivityResult(GetImageContract()) { uri ->
            if (uri == null || context == null) return@registerActivityResult
            // A failed copy shows a toast instead of crashing; a null result from copyToTemp
            // attaches nothing.
            runCatching {
                requireContext().copyToTemp(uri)?.let { viewModel.onImageAttached(it) }
            }.onFailure { showShortToast(this, AppR.string.image_from_gallery_load_error) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Settings are requested again on every resume, so a return from another screen sees any
        // changed settings.
        viewModel.getSettings()
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtil.hideSoftKeyboard(requireActivity())
    }

    /** Opens the gallery unless the reply already holds the most pictures it may. */
    private fun pickImage() {
        // Compares the adapter's count with the limit: with 3 pictures shown, a further pick only
        // shows the attach info toast.
        if (imageAdapter.count < MAX_IMAGES) imageFromGallery?.launch() else showShortToast(this, R.string.attach_info)
    }

    private companion object {
        const val MAX_IMAGES = 3
    }
}
