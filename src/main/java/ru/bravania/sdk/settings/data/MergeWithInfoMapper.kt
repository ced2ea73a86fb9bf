package ru.bravania.sdk.settings.data

import io.reactivex.Flowable
import org.reactivestreams.Publisher
import ru.bravania.lib.slnet.model.device.Info
import ru.bravania.sdk.settings.domain.model.AboutImpl

/**
 * Class for merging [Info] with [AboutImpl] class.
 *
 * @property about object which need to merge with info.
 **/
internal class MergeWithInfoMapper(private val about: AboutImpl) : (Info) -> Publisher<out AboutImpl> {

	/**
	 * Only simInfo is replaced, in a copy, and about itself stays unchanged. Flowable.just emits
	 * exactly this one item.
	 */
	override operator fun invoke(info: Info) =
			Flowable.just(about.copy(simInfo = mapper.mapSimInfoToDomain(info.simInfo)))

}
