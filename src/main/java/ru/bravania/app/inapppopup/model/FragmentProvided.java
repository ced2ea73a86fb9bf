package ru.bravania.app.inapppopup.model;

/**
 * The popup opens a fragment from the launch source in the credentials.
 */
public interface FragmentProvided extends ViewProvider {
    void showIfNecessary(AdditionalCredentials[] credentials);
}
