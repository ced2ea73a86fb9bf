package ru.bravania.app.inapppopup.model;

/**
 * Targets are located by their visible area on screen.
 */
public abstract class SpotlightAdditionalCredentialsDefault extends SpotlightAdditionalCredentials {
}
