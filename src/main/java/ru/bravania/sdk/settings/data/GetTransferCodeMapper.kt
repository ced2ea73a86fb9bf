/*
 * Internal stateless function object that converts a TransferCode into TransferCodeData.
 */
package ru.bravania.sdk.settings.data

import ru.bravania.lib.slnet.model.device.TransferCode
import ru.bravania.sdk.settings.domain.model.TransferCodeData

/**
 * Class for transforming [TransferCode] into [TransferCodeData].
 **/
internal object GetTransferCodeMapper : (TransferCode) -> TransferCodeData {

	/**
	 * Only code is carried over, and any other TransferCode fields are dropped.
	 */
	override operator fun invoke(transferCode: TransferCode) = TransferCodeData(transferCode.code)

}
