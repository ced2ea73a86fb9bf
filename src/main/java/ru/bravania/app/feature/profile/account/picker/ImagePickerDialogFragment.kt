/*
 * Shows a non-cancelable dialog with photo, gallery and cancel options, hosted in a parent
 * fragment's child fragment manager. The parent must implement ImagePickerListener. onAttach takes
 * the parent as the listener and throws otherwise. The photo and gallery buttons report the choice
 * to the listener and then dismiss the dialog, while cancel only dismisses it.
 */
package ru.bravania.app.feature.profile.account.picker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.profile.R
import ru.bravania.app.feature.profile.databinding.FragmentDialogImagePickerBinding

class ImagePickerDialogFragment : DialogFragment() {

    companion object {

        /**
         * Using the child fragment manager makes the caller this dialog's parentFragment, which
         * onAttach relies on; show commits the transaction itself.
         */
        fun show(parent: Fragment) {
            parent.childFragmentManager.beginTransaction()
                .apply {
                    newInstance().apply {
                        // Back presses and outside taps won't close it, so only the three buttons
                        // dismiss the dialog.
                        isCancelable = false
                    }.show(this@apply, "ImagePickerDialogFragment")
                }
        }

        private fun newInstance() = ImagePickerDialogFragment()
    }

    private lateinit var binding: FragmentDialogImagePickerBinding

    private lateinit var listener: ImagePickerListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is ImagePickerListener) {
            listener = parentFragment as ImagePickerListener
        } else {
            throw IllegalStateException("parentFragment must be instance of ImagePickerListener: $parentFragment")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Makes the window's default background transparent so only the layout's own drawing
        // shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_image_picker,
            container,
            false
        )
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.photoPicker.setOnClickListener {
            listener.onPhotoPickerClick()
            dismiss()
        }
        binding.galleryPicker.setOnClickListener {
            listener.onGalleryPickerClick()
            dismiss()
        }
        binding.cancel.setOnClickListener { dismiss() }
    }
}
