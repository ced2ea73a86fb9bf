package ru.bravania.lib.slnet.demo

import android.content.Context
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.slnet.demo.data.SlnetDataReaderAndroid
import ru.bravania.lib.time.TimeProvider

/**
 * Дефолтная реализация компонента DI для демо режима.
 *
 * @param context контекст приложения
 * @param userIdStorage "стор", в котором хранится идентификатор пользователя
 * @param demoEnabledProvider включен ли демо режим, спрашивается при каждом запросе
 *
 * @see SlnetDemoComponent
 */
class DefaultSlnetDemoComponent(
    context: Context,
    userIdStorage: UserIdStorage,
    timeProvider: TimeProvider,
    demoEnabledProvider: DemoProvider
) : SlnetDemoComponent by DaggerSlnetDemoComponent
    .builder()
    .timeProvider(timeProvider)
    .userIdStorage(userIdStorage)
    .reader(SlnetDataReaderAndroid(context)) // на дефолтном андроиде
    .provider(demoEnabledProvider) // переданная реализация
    .build()
