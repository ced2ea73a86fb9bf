/*
 * Lists the screens each feature can be opened at, one enum per feature, under the key held by
 * NAME. Each enum is Parcelable and writes only its constant name, which its CREATOR reads back
 * with valueOf.
 */
package ru.bravania.app.navigation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

object FeatureDestination {

    const val NAME = "destination"

    /**
     * Keep stops code shrinking from removing or renaming this class, so its constant names stay
     * the same when parcelled.
     */
    @Keep
    enum class Profile : Parcelable {
        ROOT,
        CHANGE_PASSWORD,
        ADD_EMAIL,
        ;

        /**
         * A companion named CREATOR gives the enum the static CREATOR field that Android uses to
         * rebuild a Parcelable.
         */
        companion object CREATOR : Parcelable.Creator<Profile> {
            override fun createFromParcel(parcel: Parcel): Profile {
                // valueOf throws if the parcel holds a name with no matching constant, so renaming
                // a constant breaks values parcelled under the old name.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the name is written, and createFromParcel reads it back in the same form.
            out.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    @Keep
    enum class AppSettings : Parcelable {
        ROOT,
        APP_SECURITY,
        OTP,
        ;

        companion object CREATOR : Parcelable.Creator<AppSettings> {
            override fun createFromParcel(parcel: Parcel): AppSettings {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AppSettings?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    @Keep
    enum class Sharing : Parcelable {
        ROOT,
        TRUNK,
        ;

        companion object CREATOR : Parcelable.Creator<Sharing> {
            override fun createFromParcel(parcel: Parcel): Sharing {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Sharing?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
