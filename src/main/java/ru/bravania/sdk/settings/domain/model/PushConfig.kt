/*
 * Holds the fifteen Boolean flags of a push configuration, several of them in Off/On pairs; none
 * has a default, so every flag must be passed, and data class equality compares all fifteen.
 */
package ru.bravania.sdk.settings.domain.model

data class PushConfig(val alarm: Boolean,
                      val arbOff: Boolean,
                      val arbOn: Boolean,
                      val armOff: Boolean,
                      val armOn: Boolean,
                      val balance: Boolean,
                      val common: Boolean,
                      val ignOff: Boolean,
                      val ignOn: Boolean,
                      val outOff: Boolean,
                      val outOn: Boolean,
                      val smartPush: Boolean,
                      val controlChannel: Boolean,
                      val parkingPay: Boolean,
                      val reed: Boolean)
