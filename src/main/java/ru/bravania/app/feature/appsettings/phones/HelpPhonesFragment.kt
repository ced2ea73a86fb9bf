/*
 * Shows three help phone entries, each of which can be dialled or saved as a contact. Tapping a
 * row reads the number from that row's bound text view and hands it to openCallApp. Tapping a
 * row's "more" image opens a popup menu. Its save action maps the anchor view's id to a name
 * string and a phone text, then launches the contacts insert screen. The emergency row and the
 * toolbar title depend on the device's default language. The binding is created in onCreateView,
 * and every later callback reads views through it.
 */
package ru.bravania.app.feature.appsettings.phones

import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import java.util.Locale
import ru.bravania.app.feature.appsettings.R
import ru.bravania.app.feature.appsettings.databinding.FragmentHelpPhonesBinding
import ru.bravania.app.util.defaultActivityNotFoundMessage
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.openCallApp

class HelpPhonesFragment : Fragment() {

    /**
     * Assigned in onCreateView; the click listeners dereference it, so it is only usable while the
     * view exists.
     */
    private lateinit var binding: FragmentHelpPhonesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_phones, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            // Routing through the dispatcher lets any registered back callbacks run before the
            // default back handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, a default locale of ru-RU shows the emergency row with the help title,
        // while en-US hides that row and uses the support title.
        val isLocaleRu = (Locale.getDefault().language == "ru")
        binding.emergencyLayout.visibility = if (isLocaleRu) View.VISIBLE else View.GONE
        binding.toolbar.title = if (isLocaleRu) {
            resources.getString(R.string.help)
        } else {
            resources.getString(R.string.support_phone_title)
        }
        // Each number is taken from the text currently shown in the layout, so that text is what
        // gets dialled.
        binding.helpOnTheRoadLayout.setOnClickListener { openPhone(binding.helpPhone.text.toString()) }
        binding.supportLayout.setOnClickListener { openPhone(binding.supportPhone.text.toString()) }
        binding.emergencyLayout.setOnClickListener { openPhone(binding.emergencyPhone.text.toString()) }
        binding.helpMoreImage.setOnClickListener { showMenu(it) }
        binding.supportMoreImage.setOnClickListener { showMenu(it) }
        binding.emergencyMoreImage.setOnClickListener { showMenu(it) }
    }

    private fun openPhone(phone: String) {
        val context = requireContext()
        context.openCallApp(phone, false)
            .onFailure { context.defaultActivityNotFoundMessage(it) }
    }

    private fun showMenu(anchor: View) {
        val menu = PopupMenu(requireContext(), anchor)
        menu.inflate(R.menu.menu_phones_item)
        menu.setOnMenuItemClickListener {
            val itemId = it.itemId
            when (itemId) {
                R.id.action_save_contact -> {
                    // The anchor's view id, not the menu item id, tells saveContact which entry
                    // was chosen.
                    saveContact(anchor.id)
                }
            }
            // Every menu click is reported as handled, including ids other than the save action.
            return@setOnMenuItemClickListener true
        }
        menu.show()
    }

    private fun saveContact(itemId: Int) {
        // An id outside the three "more" images yields null for both values, and the intent is
        // still sent.
        val name = getName(itemId)
        val phone = getPhone(itemId)
        try {
            val intent = Intent(ContactsContract.Intents.Insert.ACTION).apply {
                this.type = ContactsContract.RawContacts.CONTENT_TYPE
                this.putExtra(ContactsContract.Intents.Insert.NAME, name)
                this.putExtra(ContactsContract.Intents.Insert.PHONE, phone)
            }
            startActivity(intent)
        } catch (t: Throwable) {
            SLog.e(
                "HelpPhonesFragment",
                "[saveContact] failed: %s; name: %s, phone: %s",
                t,
                name,
                phone
            )
        }
    }

    private fun getName(itemId: Int): String? {
        return when (itemId) {
            R.id.emergencyMoreImage -> getString(R.string.emergency_service)
            R.id.helpMoreImage -> getString(R.string.help_on_roads)
            R.id.supportMoreImage -> getString(R.string.starline_support)
            else -> null
        }
    }

    /**
     * Must list the same three ids as getName so that a saved contact's name and number come from
     * the same row.
     */
    private fun getPhone(itemId: Int): String? {
        return when (itemId) {
            R.id.emergencyMoreImage -> binding.emergencyPhone.text.toString()
            R.id.helpMoreImage -> binding.helpPhone.text.toString()
            R.id.supportMoreImage -> binding.supportPhone.text.toString()
            else -> null
        }
    }
}
