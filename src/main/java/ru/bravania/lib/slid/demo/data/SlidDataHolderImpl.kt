/*
 * Supplies demo data by parsing bundled raw JSON resources with the injected Gson, reading each
 * resource on first access through lazy properties. Three getters unwrap the model inside their
 * response and throw IllegalStateException when it is null, while otpResponse returns the parsed
 * object as is.
 */
package ru.bravania.lib.slid.demo.data

import com.google.gson.Gson

import javax.inject.Inject

import ru.bravania.lib.slid.demo.R
import ru.bravania.lib.slid.model.app.AppCode
import ru.bravania.lib.slid.model.app.AppToken
import ru.bravania.lib.slid.model.app.GetAppCodeResponse
import ru.bravania.lib.slid.model.app.GetAppTokenResponse
import ru.bravania.lib.slid.model.user.OtpResponse
import ru.bravania.lib.slid.model.user.User
import ru.bravania.lib.slid.model.user.UserResponse

class SlidDataHolderImpl @Inject constructor(private val gson: Gson,
                                             private val reader: SlidDataReader) : SlidDataHolder {
    /**
     * lazy is synchronized by default, so concurrent first reads parse the resource once; if
     * parsing throws, nothing is cached and the next access tries again.
     */
    private val code: GetAppCodeResponse by lazy {
        readData<GetAppCodeResponse>(R.raw.code_data)
    }

    private val token: GetAppTokenResponse by lazy {
        readData<GetAppTokenResponse>(R.raw.token_data)
    }

    private val login: UserResponse by lazy {
        readData<UserResponse>(R.raw.login_data)
    }

    private val otp: OtpResponse by lazy {
        readData<OtpResponse>(R.raw.get_otp)
    }


    override val appCode: AppCode
        get() {
            return checkNotNull(code.appCode) { "no appCode" }
        }

    override val appToken: AppToken
        get() {
            return checkNotNull(token.appToken) { "no appToken" }
        }

    override val appLogin: User
        get() {
            return checkNotNull(login.user) { "no user" }
        }

    override val otpResponse: OtpResponse
        get() {
            return otp
        }


    /**
     * reified T supplies the class at the call site, so readData<UserResponse>(R.raw.login_data)
     * parses login_data into a UserResponse.
     */
    private inline fun <reified T : Any> readData(resId: Int): T =
        gson.fromJson<T>(reader.read(resId), T::class.java)
}
