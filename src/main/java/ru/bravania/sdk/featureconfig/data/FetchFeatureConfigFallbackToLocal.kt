package ru.bravania.sdk.featureconfig.data

import io.reactivex.SingleSource
import ru.bravania.sdk.featureconfig.domain.model.FeatureConfig

// Falls back to the locally stored feature when the remote fetch fails.
internal class FetchFeatureConfigFallbackToLocal constructor(
    private val repository: FeatureConfigRepositoryImpl,
    private val config: FeatureConfig
) : (Throwable) -> SingleSource<out String> {
    /**
     * The error is ignored, so any failure gets the local copy for this config.
     */
    override fun invoke(error: Throwable): SingleSource<out String> {
        return repository.getFeatureLocal(config)
    }
}
