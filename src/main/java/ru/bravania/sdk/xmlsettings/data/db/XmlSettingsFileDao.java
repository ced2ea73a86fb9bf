package ru.bravania.sdk.xmlsettings.data.db;

import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.List;
import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFile;

/**
 * Records of the settings files stored on the phone, one per device and file type.
 */
public interface XmlSettingsFileDao {

    Completable insertOrReplace(List<XmlSettingsFileEntity> entities);

    Completable insertOrReplace(XmlSettingsFileEntity entity);

    Single<List<XmlSettingsFileEntity>> find(long deviceId);

    Single<XmlSettingsFileEntity> find(long deviceId, XmlSettingsFile.Type type);

    Completable delete(long deviceId);
}
