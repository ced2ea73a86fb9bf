/*
 * Android helpers on Context and Fragment: toasts, theme attributes, dp and sp to pixel
 * conversion, the app version, network and Bluetooth state, and copying content into the cache
 * dir. Many extensions also have a top-level twin that takes the Context or Fragment as its first
 * argument. @JvmName gives each twin its own JVM name, so Java can call it.
 */
package ru.bravania.lib.std.android

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Each call builds a new Toast and shows it at once.
 */
fun Context.showShortToast(@StringRes resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()

fun Context.showShortToast(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Context.showLongToast(@StringRes resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_LONG).show()

fun Context.showLongToast(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

/** Does nothing while the fragment is not attached. */
fun Fragment.showShortToast(@StringRes resId: Int) = context?.showShortToast(resId)

fun Fragment.showShortToast(message: CharSequence) = context?.showShortToast(message)

fun Fragment.showLongToast(@StringRes resId: Int) = context?.showLongToast(resId)

fun Fragment.showLongToast(message: CharSequence) = context?.showLongToast(message)

/**
 * This function and the Context.showShortToast extension would otherwise both compile to a static
 * showShortToast(Context, int) in one class, which is a JVM signature clash.
 */
@JvmName("showShortToastOf")
fun showShortToast(context: Context, @StringRes resId: Int) = context.showShortToast(resId)

@JvmName("showShortToastOf")
fun showShortToast(context: Context, message: CharSequence) = context.showShortToast(message)

@JvmName("showShortToastOf")
fun showShortToast(fragment: Fragment, @StringRes resId: Int) = fragment.showShortToast(resId)

@JvmName("showShortToastOf")
fun showShortToast(fragment: Fragment, message: CharSequence) = fragment.showShortToast(message)

@JvmName("showLongToastOf")
fun showLongToast(context: Context, @StringRes resId: Int) = context.showLongToast(resId)

@JvmName("showLongToastOf")
fun showLongToast(fragment: Fragment, @StringRes resId: Int) = fragment.showLongToast(resId)

/**
 * Value of a theme attribute: 0 when the theme does not set it.
 */
private fun Context.resolveAttribute(@AttrRes attr: Int) = TypedValue().also { theme.resolveAttribute(attr, it, true) }

/** A colour attribute of the theme; a reference to a colour resource is followed. */
fun Context.getThemeColor(@AttrRes attr: Int): Int = resolveAttribute(attr).let {
    // When the attribute resolves to a resource, the colour is loaded through that resource.
    // Otherwise data holds the colour value itself, and it is 0 when the theme lacks the
    // attribute.
    if (it.resourceId != 0) ContextCompat.getColor(this, it.resourceId) else it.data
}

/** The resource an attribute of the theme points at, or 0. */
fun Context.getThemeResId(@AttrRes attr: Int): Int = resolveAttribute(attr).resourceId

/**
 * A resource id of 0 means no resource, so the result is null and no lookup is made.
 */
fun Context.getThemeDrawable(@AttrRes attr: Int): Drawable? =
    getThemeResId(attr).takeIf { it != 0 }?.let { ContextCompat.getDrawable(this, it) }

@JvmName("themeColorOf")
fun getThemeColor(context: Context, @AttrRes attr: Int) = context.getThemeColor(attr)

@JvmName("themeResIdOf")
fun getThemeResId(context: Context, @AttrRes attr: Int) = context.getThemeResId(attr)

/**
 * DIP conversion multiplies by the display density, so 16 dp at density 2.0 gives 32 px.
 */
fun Context.dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Float) = context.dpToPx(dp)

/**
 * SP also follows the user's font size setting, not only the density.
 */
fun spToPx(context: Context, sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

/**
 * A null versionName is read as an empty string.
 */
val Context.versionName: String
    get() = packageManager.getPackageInfo(packageName, 0).versionName ?: ""

/**
 * PackageInfoCompat gives a Long code on every API level.
 */
val Context.versionCode: Long
    get() = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))

/**
 * The property getter, this function and getVersionName(context) would all compile to
 * getVersionName(Context). The two renamed functions avoid that clash.
 */
@JvmName("versionNameOf")
fun Context.getVersionName() = versionName

@JvmName("versionCodeOf")
fun Context.getVersionCode() = versionCode

@JvmName("versionNameOfContext")
fun getVersionName(context: Context) = context.versionName

@JvmName("versionCodeOfContext")
fun getVersionCode(context: Context) = context.versionCode

/**
 * The active network, or null when there is none.
 */
@Suppress("FunctionName", "DEPRECATION")
fun Connectivity(context: Context): NetworkInfo? =
    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo

/**
 * An active network that is not connected gives false, and so does no network at all.
 */
@Suppress("DEPRECATION")
val Context.isConnected: Boolean
    get() = Connectivity(this)?.isConnected == true

@JvmName("isConnectedOf")
fun isConnected(context: Context) = context.isConnected

fun Context.hasBleFeature() = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

val Context.bluetoothManager: BluetoothManager?
    get() = getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager

/**
 * Copies the content behind [uri] into a new file in the cache dir and returns that file's uri,
 * or null when the content cannot be opened.
 */
fun Context.copyToTemp(uri: Uri): String? {
    // A content uri that cannot be opened returns null here, before any temp file is created.
    val input = contentResolver.openInputStream(uri) ?: return null
    val file = File.createTempFile("temp_", null, cacheDir)
    // use closes both streams, even when the copy throws.
    input.use { source -> file.outputStream().use { source.copyTo(it) } }
    return Uri.fromFile(file).toString()
}
