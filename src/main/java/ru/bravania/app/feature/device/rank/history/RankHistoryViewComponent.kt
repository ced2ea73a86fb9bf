package ru.bravania.app.feature.device.rank.history

import dagger.BindsInstance
import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface RankHistoryViewComponent {

  val viewModelFactory: RankHistoryViewModelFactory

  @Subcomponent.Builder
  interface Builder {

    fun build(): RankHistoryViewComponent

    /**
     * Bound per build, as the colours come from the fragment's context.
     */
    @BindsInstance
    fun colorProvider(colorProvider: ColorProvider): Builder
  }
}
