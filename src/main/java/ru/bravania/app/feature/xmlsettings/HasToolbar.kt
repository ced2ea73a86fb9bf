package ru.bravania.app.feature.xmlsettings

/**
 * The host activity whose toolbar the XML settings screens title.
 */
interface HasToolbar {
    fun setToolbarTitle(title: String)
}
