/*
 * Serves as a shared base for sound selection screens: it gates the system ringtone picker behind
 * the audio-read permission and saves the tone the user picks. Subclasses must assign
 * viewModelFactory and viewModel before this class's onActivityCreated runs, and they start the
 * flow by launching readStorage. When the permission is granted, viewModel.onSoundClick is called.
 * Each soundPickerEvent then opens the picker through the GetRingtone launcher registered in
 * onViewCreated. A picked URI is resolved to a title and passed to viewModel.onSaveRingtone.
 */
package ru.bravania.app.feature.appsettings.sound

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.bravania.app.feature.appsettings.R
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.stdlibpermissionsandroid.PermissionsRequester
import ru.bravania.lib.stdlibpermissionsandroid.constructPermissionsRequest
import ru.bravania.lib.stdlibpermissionsandroid.getReadAudioPermissions

// Stored sound value that means no tone; the picker is opened without an existing URI for it.
private const val SILENT_MODE = "silent"

abstract class FragmentWithRingtonePermission<Factory : ViewModelProvider.Factory, ViewModel : SoundSelectViewModel> : Fragment() {
    protected lateinit var readStorage: PermissionsRequester
    protected lateinit var viewModelFactory: Factory
    protected lateinit var viewModel: ViewModel

    private var getRingtone: ActivityResultLauncher<Uri?>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callbacks read viewModel only when they run, so a subclass may assign it after
        // onAttach.
        readStorage = constructPermissionsRequest(
            permissions = *getReadAudioPermissions(),
            onPermissionDenied = { onStorageDenied(context) },
            onNeverAskAgain = { onStorageNeverAskAgain(context) },
            requiresPermission = { viewModel.onSoundClick() },
        )
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerGetRingtoneResult()
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.soundPickerEvent.observe(
            viewLifecycleOwner,
            { showSoundPicker(it.uri) }
        )
    }

    private fun showSoundPicker(uri: String) {
        // The stored silent value becomes a null input, which opens the picker with nothing
        // preselected. If the launcher is still null, this call does nothing.
        getRingtone?.launch(if (uri == SILENT_MODE) null else Uri.parse(uri))
    }

    private fun registerGetRingtoneResult() {
        // A null result, from cancelling or from a pick that carries no URI, returns early and
        // leaves the saved sound unchanged.
        getRingtone = registerForActivityResult(GetRingtone(getString(R.string.select_tone))) { uri ->
            if (uri == null) return@registerForActivityResult
            val ringtone = RingtoneManager.getRingtone(requireContext(), uri)
            // The display title is read from the system ringtone, so the view model receives both
            // the URI string and a readable name.
            val title = ringtone.getTitle(requireContext())
            viewModel.onSaveRingtone(uri.toString(), title)
        }
    }

    private fun onStorageDenied(context: Context) {
        context.showShortToast(R.string.permission_storage_denied)
    }

    private fun onStorageNeverAskAgain(context: Context) {
        context.showShortToast(R.string.permission_storage_never_ask_again)
    }
}
