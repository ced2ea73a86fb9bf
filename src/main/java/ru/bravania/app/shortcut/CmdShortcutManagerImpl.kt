/*
 * Publishes launcher shortcuts for commands through the injected ShortcutManager.
 * attachCmdShortcuts picks one of three outcomes: clear every shortcut when commands are disabled,
 * set a single security-settings shortcut when neither auth-free control nor biometrics is on, or
 * build up to three command shortcuts. For the last, each command gets a background color from its
 * position and has its icon fetched and postprocessed by Fresco. The cached file is turned into a
 * uri, and the finished list goes to setShortcuts in one call once every icon has loaded.
 */
package ru.bravania.app.shortcut

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri

import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat

import com.facebook.binaryresource.BinaryResource
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.datasource.BaseBitmapReferenceDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder

import io.reactivex.Flowable
import io.reactivex.Single

import java.io.IOException

import ru.bravania.app.R
import ru.bravania.app.android.getUriForFile
import ru.bravania.app.navigation.FeatureLauncher
import ru.bravania.app.rx.Disposables
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.locale.android.ResourceProvider

class CmdShortcutManagerImpl(
  context: Context,
  private val shortcutManager: ShortcutManager
) : ResourceProvider(context), CmdShortcutManager {

  /**
   * Holds the shortcut-building subscription under ID_SHORTCUTS and is initialised when the
   * instance is built.
   */
  private val disposables = Disposables().apply { init() }

  override fun attachCmdShortcuts(
    itemsCmd: ItemsCmd,
    controlWithoutAuth: Boolean,
    biometricsEnabled: Boolean
  ) {
    SLog.d(TAG, "[attachCmdShortcuts] items: %s, commandsEnabled: %s", itemsCmd.items.size, itemsCmd.commandsEnabled)
    if (!itemsCmd.commandsEnabled) {
      shortcutManager.removeAllShortcuts()
      return
    }
    // With neither auth-free control nor biometrics, no command shortcut is built; only the
    // settings shortcut is set.
    if (!controlWithoutAuth && !biometricsEnabled) {
      securitySettingsShortcut()
      return
    }

    // Only commands without a url can be launched from a shortcut
    val shortcuts = itemsCmd.items
        .filterNot { it.hasUrl }
        .take(MAX_SHORTCUTS_NUMBER)
    // At most three survive the cut, so the indices given to positionToColor stay within 0..2. For
    // example, five commands, two with urls, leave three shortcuts in list order.
    attachCmdShortcuts(shortcuts.toColoredItemsCmd())
  }

  private fun securitySettingsShortcut() {
    val context = context
    // Looked up by name at runtime; Class.forName throws ClassNotFoundException if the class is
    // absent.
    val destinationActivity = Class.forName("ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureActivity")
    val destination = Intent(context, destinationActivity).apply {
      action = "ru.bravania.app.feature.securitysettings.ACTION_SECURITY_SETTINGS"
      // CLEAR_TASK with NEW_TASK opens settings in a fresh task, clearing whatever task held the
      // activity before.
      addFlags(
          Intent.FLAG_ACTIVITY_CLEAR_TASK or
              Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // Passes a list holding only the settings shortcut, keyed KEY_ADD_SHORTCUT.
    shortcutManager.setShortcuts(
        listOf(
            ItemShortcutResourceBitmap(
                name = context.resources.getString(ru.bravania.app.R.string.control_via_shortcuts),
                key = KEY_ADD_SHORTCUT,
                bitmap = createSettingsIcon(),
                destination = destination
            )
        )
    )
  }

  override fun removeCmdShortcuts() {
    shortcutManager.removeAllShortcuts()
  }

  private fun attachCmdShortcuts(coloredItems: List<ColoredItemCmd>) {
    // If any icon fails, the whole chain errors, setShortcuts is not called and the error is only
    // logged. An empty input still reaches setShortcuts as an empty list.
    disposables.add(
        id = ID_SHORTCUTS,
        subscription = Flowable
            .fromIterable(coloredItems)
            // One icon after another, so the shortcuts are ranked in the commands' order.
            .concatMapSingle { item -> asUri(item).map { uri -> mapToShortcut(item, uri) } }
            .toList()
            .doOnSuccess { result -> SLog.v(TAG, "[attachCmdShortcuts] succeed: %s", result) }
            .subscribe(
                { list -> shortcutManager.setShortcuts(list) },
                { err -> SLog.e(TAG, "[attachCmdShortcuts] failed: %s", err) }
            )
    )
  }

  /**
   * Colors come from list index, so the first command always uses shortcutFirstCmdColor whatever
   * its key.
   */
  private fun List<ItemCmd>.toColoredItemsCmd(): List<ColoredItemCmd> = mapIndexed { index, cmd ->
    ColoredItemCmd(
        delegate = cmd,
        bgColor = positionToColor(context, index)
    )
  }

  /**
   * The same iconUrl is both the request source and an input to the postprocessor, together with
   * the position color.
   */
  private fun asUri(item: ColoredItemCmd): Single<String> =
    fetchImage(
        linkToIcon = item.delegate.iconUrl,
        postprocessor = CmdShortcutPostprocessor(
            iconUrl = item.delegate.iconUrl,
            backgroundColor = item.bgColor
        )
    )

  private fun fetchImage(
    linkToIcon: String,
    postprocessor: CmdShortcutPostprocessor
  ): Single<String> {
    // Bridges Fresco's callback-based fetch into a Single that emits the uri of the postprocessed
    // icon file.
    return Single.create { emitter ->
      val imageRequest = ImageRequestBuilder
          .newBuilderWithSource(Uri.parse(linkToIcon))
          .setPostprocessor(postprocessor)
          .build()
      val source: DataSource<CloseableReference<CloseableImage>> = Fresco
          .getImagePipeline()
          .fetchDecodedImage(imageRequest, this)
      val subscriber = object : BaseBitmapReferenceDataSubscriber() {
        override fun onNewResultImpl(bitmapReference: CloseableReference<Bitmap>?) {
          // The postprocessed icon is read back from the disk cache to get a file uri
          val key = postprocessor.postprocessorCacheKey
          val resource: BinaryResource? = ImagePipelineFactory
              .getInstance()
              .mainFileCache
              .getResource(key)
          // A null lookup also fails this check, so a missing cache entry errors the Single
          // instead of yielding a uri.
          if (resource !is FileBinaryResource) {
            val error = IllegalStateException("FileBinaryResource expected, but found: $resource")
            emitter.onError(error)
            return
          }
          val file = resource.file
          // Converts the cached file into the uri string stored on the shortcut.
          val uri = context.getUriForFile(file)
          SLog.i(TAG, "[onNewResultImpl] uri: %s,\n    file: %s", uri, file)
          emitter.onSuccess(uri.toString())
        }

        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
          SLog.i(TAG, "[onFailureImpl] dataSource: %s", dataSource)
          // failureCause may be null, so a generic IOException naming the link keeps onError
          // supplied with a cause.
          val error = dataSource.failureCause ?: IOException("failed to load $linkToIcon")
          emitter.onError(error)
        }
      }
      // Callbacks run on whichever thread delivers the result, with no thread hop.
      source.subscribe(subscriber, CallerThreadExecutor.getInstance())
      // Disposing the subscription closes the data source, releasing the in-flight request.
      emitter.setCancellable(source::close)
    }
  }

  @VisibleForTesting
  internal fun mapToShortcut(item: ColoredItemCmd, uri: String): ItemShortcutResourceUri {
    // The command key doubles as the shortcut key, so commands with equal keys map to the same
    // shortcut id.
    val id = item.delegate.key
    val name = item.delegate.name
    val destination = toDestination(item.delegate)
    return ItemShortcutResourceUri(
        name = name,
        key = id,
        iconUri = uri,
        destination = destination
    )
  }

  @VisibleForTesting
  internal data class ColoredItemCmd internal constructor(val delegate: ItemCmd, @ColorInt val bgColor: Int)

  /**
   * Draws a 300x300 ARGB_8888 tile filled with shortcutSettingsColor and centers the settings
   * drawable on it; a 96-pixel-wide icon, for example, lands at x = (300-96)/2 = 102.
   */
  private fun createSettingsIcon(): Bitmap {
    val size = 300
    val w = size
    val h = size
    val color = ContextCompat.getColor(context, R.color.shortcutSettingsColor)
    val icon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_settings_32dp)
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    with(Canvas(bitmap)) {
      drawColor(color)
      drawBitmap(icon, (w - icon.width) / 2f, (h - icon.height) / 2f, null)
    }
    return bitmap
  }

  private fun toDestination(item: ItemCmd): Intent {
    // The "hijack" key uses the intent from FeatureLauncher.deviceComponentIntent, and because
    // flags is assigned, CLEAR_TOP replaces any flags it already had. Every other key goes to the
    // confirmation activity with the key and name as extras.
    return if (item.key == "hijack") {
      FeatureLauncher.deviceComponentIntent(context).apply {
        action = Intent.ACTION_VIEW
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
      }
    } else {
      val destinationActivity = Class.forName("ru.bravania.app.feature.cmdconfirmation.CmdConfirmationActivity")
      Intent(context, destinationActivity).apply {
        action = "ru.bravania.app.feature.cmdconfirmation.SOURCE_SHORTCUT"
        putExtra("commandKey", item.key)
        putExtra("commandName", item.name)
      }
    }
  }

  @ColorInt
  private fun positionToColor(context: Context, @IntRange(from = 0, to = MAX_SHORTCUTS_NUMBER - 1L) position: Int): Int {
    // Only positions 0..2 map to a color; anything else throws IllegalStateException through
    // error, which the upstream take(3) keeps from happening.
    return when (position) {
      POSITION_FIRST -> getColor(context, R.color.shortcutFirstCmdColor)
      POSITION_SECOND -> getColor(context, R.color.shortcutSecondCmdColor)
      POSITION_THIRD -> getColor(context, R.color.shortcutThirdCmdColor)
      else -> error("No such shortcut position: $position")
    }
  }

  @ColorInt
  private fun getColor(context: Context, color: Int): Int {
    return ContextCompat.getColor(context, color)
  }
}

private const val MAX_SHORTCUTS_NUMBER = 3
private const val POSITION_FIRST = 0
private const val POSITION_SECOND = 1
private const val POSITION_THIRD = 2

private const val KEY_ADD_SHORTCUT = "addShortcut"
private const val ID_SHORTCUTS = 1
private const val TAG = "CmdShortcutManager"
