/*
 * Declares the view-scoped Dagger subcomponent that exposes the rank view model factory; the
 * caller must bind a StatusTypeTextProvider instance on the builder before calling build.
 */
package ru.bravania.app.feature.device.rank

import dagger.BindsInstance
import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope
import ru.bravania.app.feature.device.common.StatusTypeTextProvider

@Subcomponent
@ViewScope
interface RankViewComponent {

  val viewModelFactory: RankViewModelFactory

  @Subcomponent.Builder
  interface Builder {

    fun build(): RankViewComponent

    @BindsInstance
    fun statusTypeTextProvider(statusTypeTextProvider: StatusTypeTextProvider): Builder
  }
}
