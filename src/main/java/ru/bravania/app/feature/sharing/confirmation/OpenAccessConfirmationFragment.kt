/*
 * A confirmation screen that returns a yes or no answer to whoever listens on the activity's
 * fragment manager. Accept and cancel each post a Confirmation under the request key
 * "confirmation" and then go back. The toolbar arrow goes back without posting anything, so a
 * listener may get no result at all.
 */
package ru.bravania.app.feature.sharing.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import ru.bravania.app.feature.sharing.R
import ru.bravania.app.feature.sharing.databinding.FragmentOpenAccessConfirmationBinding

internal class OpenAccessConfirmationFragment : Fragment() {

    private lateinit var binding: FragmentOpenAccessConfirmationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_open_access_confirmation, container, false)
        // Ties binding updates to the view's lifecycle rather than the fragment's, so they stop
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.accept.setOnClickListener {
            setResult(Confirmation.CONFIRMED)
        }
        binding.cancel.setOnClickListener {
            setResult(Confirmation.REJECTED)
        }
    }

    private fun setResult(result: Confirmation) = with(requireActivity()) {
        // The result goes to the activity's supportFragmentManager, so the listener must be
        // registered there, not on a child or parent manager. The Confirmation is stored as a
        // Parcelable under "confirmed". It is set before going back so it is already waiting when
        // the previous screen resumes.
        supportFragmentManager.setFragmentResult("confirmation", bundleOf("confirmed" to result))
        onBackPressedDispatcher.onBackPressed()
    }
}
