/*
 * Gson model wrapping the remote_start JSON object, which may be null.
 */
package ru.bravania.lib.slnet.model.device

import com.google.gson.annotations.SerializedName

data class RemoteSettings(
	@SerializedName("remote_start")
	val remoteStart: RemoteStart?,
)
