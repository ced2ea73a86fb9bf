package ru.bravania.sdk.xmlsettings.data;

import io.reactivex.Single;

/**
 * Gives a worker other than the current one, or fails with NoAlternateWorkerFound.
 */
public interface XmlSettingsAlternateProvider {

    Single<XmlSettingsSlpWorker> getAlternateWorker();
}
