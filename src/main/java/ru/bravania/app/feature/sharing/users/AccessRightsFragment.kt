/*
 * Screen that inflates the access-rights layout through data binding and makes its toolbar's
 * navigation icon act as the back action.
 */
package ru.bravania.app.feature.sharing.users

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import ru.bravania.app.feature.sharing.R
import ru.bravania.app.feature.sharing.databinding.FragmentAccessRightsBinding

class AccessRightsFragment : Fragment() {
    /**
     * The binding is set in onCreateView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAccessRightsBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FragmentAccessRightsBinding>(inflater, R.layout.fragment_access_rights, container, false)
            .also { binding -> binding.lifecycleOwner = viewLifecycleOwner }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs after onCreateView, so binding is already initialised at this point.
        binding.toolbar.setNavigationOnClickListener {
            // Going through the dispatcher lets any registered OnBackPressedCallback handle the
            // press first, before the activity's default back behaviour runs.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
