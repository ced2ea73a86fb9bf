/*
 * Credentials for the app update popup, which needs only the inherited launch source.
 */
package ru.bravania.app.inapppopup.model;

public interface AppUpdateAdditionalCredentials extends AdditionalCredentials {
}
