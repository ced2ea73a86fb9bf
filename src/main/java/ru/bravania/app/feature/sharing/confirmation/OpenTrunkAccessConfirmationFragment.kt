/*
 * A confirmation screen built from the trunk layout that sends back CONFIRMED or REJECTED through
 * the activity's fragment manager and then goes back. The toolbar arrow leaves without a result.
 * Its request key and bundle key match OpenAccessConfirmationFragment's, so one listener on
 * "confirmation" cannot tell which of the two screens answered.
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
import ru.bravania.app.feature.sharing.databinding.FragmentTrunkAccessConfirmationBinding

internal class OpenTrunkAccessConfirmationFragment : Fragment() {

    private lateinit var binding: FragmentTrunkAccessConfirmationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trunk_access_confirmation, container, false)
        // Uses viewLifecycleOwner so binding observers end with the view, not with the fragment
        // instance.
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
        // Sets the result first and navigates second. A listener registered on the activity's
        // manager under "confirmation" reads the value from the "confirmed" key.
        supportFragmentManager.setFragmentResult("confirmation", bundleOf("confirmed" to result))
        onBackPressedDispatcher.onBackPressed()
    }
}
