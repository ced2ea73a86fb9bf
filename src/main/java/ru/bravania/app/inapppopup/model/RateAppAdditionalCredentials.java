/*
 * Credentials for the rate-app popup, which needs only the inherited launch source.
 */
package ru.bravania.app.inapppopup.model;

public interface RateAppAdditionalCredentials extends AdditionalCredentials {
}
