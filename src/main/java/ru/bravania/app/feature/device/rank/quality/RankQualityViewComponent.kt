/*
 * Dagger subcomponent, scoped to one view, that supplies the rank quality screen's view model
 * factory and binds nothing.
 */
package ru.bravania.app.feature.device.rank.quality

import dagger.Subcomponent

import ru.bravania.app.feature.ViewScope

@Subcomponent
@ViewScope
interface RankQualityViewComponent {

  val viewModelFactory: RankQualityViewModelFactory

  @Subcomponent.Builder
  interface Builder {

    fun build(): RankQualityViewComponent
  }
}
