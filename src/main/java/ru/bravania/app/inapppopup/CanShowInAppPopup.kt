/*
 * Contract for a screen that supplies the credentials popups are shown against.
 */
package ru.bravania.app.inapppopup

import ru.bravania.app.inapppopup.model.InAppCredentials

interface CanShowInAppPopup {

    fun inAppCredentials(): InAppCredentials

}
