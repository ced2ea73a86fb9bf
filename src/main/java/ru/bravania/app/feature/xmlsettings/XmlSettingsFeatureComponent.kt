/*
 * Declares the Dagger component for the XML settings feature. It is scoped with
 * XmlSettingsFeatureScope and depends on AppComponent for what it does not provide itself. It
 * exposes a view model factory and one subcomponent builder per settings widget kind, so each
 * widget view can build its own child graph from this one.
 */
package ru.bravania.app.feature.xmlsettings

import dagger.BindsInstance
import dagger.Component
import ru.bravania.app.AppComponent
import ru.bravania.app.feature.xmlsettings.combobox.XmlComboBoxViewComponent
import ru.bravania.app.feature.xmlsettings.editline.XmlEditLineViewComponent
import ru.bravania.app.feature.xmlsettings.forms.XmlSettingsFormsViewComponent
import ru.bravania.app.feature.xmlsettings.groups.XmlSettingsGroupViewComponent
import ru.bravania.app.feature.xmlsettings.multiselect.XmlSettingsMultiselectBoxViewComponent
import ru.bravania.app.feature.xmlsettings.navigator.XmlSettingsFeatureNavigator
import ru.bravania.app.feature.xmlsettings.smartslider.XmlSmartSliderViewComponent
import ru.bravania.app.feature.xmlsettings.timepicker.XmlTimePickerViewComponent

@Component(
    modules = [
        XmlSettingsFeatureModule::class
    ],
    dependencies = [AppComponent::class]
)
@XmlSettingsFeatureScope
interface XmlSettingsFeatureComponent {

    val viewModelFactory: XmlSettingsViewModelFactory

    val formsViewComponentBuilder: XmlSettingsFormsViewComponent.Builder

    val groupViewComponentBuilder: XmlSettingsGroupViewComponent.Builder

    val comboBoxViewComponentBuilder: XmlComboBoxViewComponent.Builder

    val multiselectBoxViewComponentBuilder: XmlSettingsMultiselectBoxViewComponent.Builder

    val editlineViewComponentBuilder: XmlEditLineViewComponent.Builder

    val smartSliderViewComponentBuilder: XmlSmartSliderViewComponent.Builder

    val timePickerViewComponentBuilder: XmlTimePickerViewComponent.Builder

    /**
     * deviceId, navigator and formFilterIds are bound as instances, so any class in this graph can
     * inject them. Those three and appComponent have to be set before build, or the builder that
     * Dagger generates throws.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun deviceId(id: Long): Builder

        @BindsInstance
        fun navigator(navigator: XmlSettingsFeatureNavigator): Builder

        @BindsInstance
        fun formFilterIds(formFilterIds: List<String>): Builder

        fun appComponent(appComponent: AppComponent): Builder

        fun featureModule(module: XmlSettingsFeatureModule): Builder

        fun build(): XmlSettingsFeatureComponent
    }
}
