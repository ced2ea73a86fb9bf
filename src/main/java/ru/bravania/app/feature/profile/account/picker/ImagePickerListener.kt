package ru.bravania.app.feature.profile.account.picker

/**
 * The fragment that shows [ImagePickerDialogFragment] hears which source was picked.
 */
interface ImagePickerListener {
    fun onPhotoPickerClick()
    fun onGalleryPickerClick()
}
