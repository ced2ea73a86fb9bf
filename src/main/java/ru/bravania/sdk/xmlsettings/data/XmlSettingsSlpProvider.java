package ru.bravania.sdk.xmlsettings.data;

import io.reactivex.Single;

/**
 * Gives the worker that talks to the device for the settings protocol.
 */
public interface XmlSettingsSlpProvider {

    Single<XmlSettingsSlpWorker> getWorker();
}
