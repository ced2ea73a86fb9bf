package ru.bravania.sdk.xmlsettings.data;

import java.io.File;

/**
 * Directory where the downloaded settings files are kept.
 */
public interface XmlSettingsDirProvider {

    File getDir();
}
