package ru.bravania.app.inapppopup.model;

/**
 * What a screen hands to the popups besides its views: where a popup fragment is launched from.
 */
public interface AdditionalCredentials {
    FragmentLaunchSource getFragmentLaunchSource();
}
