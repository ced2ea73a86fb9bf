/*
 * Provides the UI state manager and the map settings permission manager, each scoped once per
 * DeviceFeatureComponent. Every injection within one component shares the same instance.
 */
package ru.bravania.app.feature.device

import android.app.Application
import dagger.Module
import dagger.Provides
import ru.bravania.app.feature.device.map.settings.MapSettingsPermissionManager
import ru.bravania.app.feature.device.map.settings.MapSettingsPermissionManagerImpl
import ru.bravania.app.feature.device.state.UiStateManager
import ru.bravania.app.feature.device.state.UiStateManagerImpl

@Module
class DeviceFeatureModule {

	@Provides
	@DeviceFeatureScope
	fun provideUiStateManager(): UiStateManager {
		return UiStateManagerImpl()
	}

	/**
	 * The Application is the instance bound by the component builder.
	 */
	@Provides
	@DeviceFeatureScope
	fun provideMapSettingsPermissionManager(
			application: Application
	): MapSettingsPermissionManager {
		return MapSettingsPermissionManagerImpl(application)
	}

}
