package ru.bravania.lib.slnet.demo

import dagger.BindsInstance
import dagger.Component
import ru.bravania.lib.slnet.SlnetScope
import ru.bravania.lib.slnet.auth.UserIdStorage
import ru.bravania.lib.slnet.demo.data.SlnetDataReader
import ru.bravania.lib.slnet.internal.SlnetServiceProvider
import ru.bravania.lib.time.TimeProvider

/**
 * Компонент DI для серверных запросов в демо режиме.
 *
 * Предоставляет объект [SlnetServiceProvider].
 *
 * @see DefaultSlnetDemoComponent
 * @see SlnetDemoModule
 *
 * @see SlnetServiceProvider
 */
@SlnetScope
@Component(modules = [SlnetDemoModule::class])
interface SlnetDemoComponent {

  // методы предоставления

  val slnetServiceProvider: SlnetServiceProvider

  // Билдер для Dagger компонента

  @Component.Builder
  interface Builder {
    @BindsInstance
    fun timeProvider(timeProvider: TimeProvider): Builder

    @BindsInstance
    fun userIdStorage(userIdStorage: UserIdStorage): Builder

    @BindsInstance
    fun reader(reader: SlnetDataReader): Builder

    @BindsInstance
    fun provider(demoProvider: DemoProvider): Builder

    /**
     * Dagger's build() throws IllegalStateException if any of the four instances above was not
     * set.
     */
    fun build(): SlnetDemoComponent
  }
}
