package ru.bravania.app.inapppopup.model;

/**
 * The advice is pinned to the screen (navigation destination id) on which it was first due.
 */
public interface AdviceAdditionalCredentials extends AdditionalCredentials {
    int getCurrentFragmentId();
}
