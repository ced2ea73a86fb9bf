/*
 * Builds the app-wide data binding mapper from one mapper per module. The app module's mapper is
 * added as an instance. Each feature module's mapper is added by its package name, so this class
 * holds no compile-time reference to those mapper classes.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.bravania.app.DataBinderMapperImpl());
    addMapper("ru.bravania.alarmwidget.configuration");
    addMapper("ru.bravania.app.feature.alarmsettings");
    addMapper("ru.bravania.app.feature.appsettings");
    addMapper("ru.bravania.app.feature.appsupport");
    addMapper("ru.bravania.app.feature.auth");
    addMapper("ru.bravania.app.feature.cmdconfirmation");
    addMapper("ru.bravania.app.feature.device");
    addMapper("ru.bravania.app.feature.devices");
    addMapper("ru.bravania.app.feature.feedback");
    addMapper("ru.bravania.app.feature.news");
    addMapper("ru.bravania.app.feature.profile");
    addMapper("ru.bravania.app.feature.sharing");
    addMapper("ru.bravania.app.feature.widgetconfig");
    addMapper("ru.bravania.app.feature.wizard");
    addMapper("ru.bravania.app.feature.xmlsettings");
  }
}
