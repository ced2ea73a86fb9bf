/*
 * A sealed root for target identifiers, extended by ViewIdCommon and ViewIdAddEmail.
 */
package ru.bravania.app.inapppopup.spotlight.model

sealed class ViewId
