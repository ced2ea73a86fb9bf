/*
 * Plays short feedback sounds for vehicle commands through one shared SoundPool. Each sound's
 * resource id from CmdSoundsRes is loaded into the pool lazily, the first time its id property is
 * read, and a null resource gives a null id. The init block reads every id on the given scheduler,
 * so loading normally happens away from the caller's thread before the first play call. Each play
 * method plays its sound once when the id is non-null and does nothing otherwise, and each exist
 * check reports whether that id is non-null.
 */
package ru.bravania.app.cmd

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import io.reactivex.Scheduler
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.reactive.execute

class CmdSoundPlayerSimple(
  private val context: Context,
  private val cmdSoundsRes: CmdSoundsRes,
  scheduler: Scheduler
) : CmdSoundPlayer {

  /**
   * Built on first use; one stream means at most one of these sounds plays at a time.
   */
  private val soundPool: SoundPool by lazy {
    val audioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .build()

    SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(audioAttributes)
        .build()
  }

  /**
   * Holds the sound id returned by SoundPool.load, or null when no engineStart resource is set;
   * Kotlin's lazy is synchronized by default, so the load runs once even if the scheduler task and
   * a caller race.
   */
  private val engineStartId: Int? by lazy {
    cmdSoundsRes.engineStart?.let { soundPool.load(context, it, PRIORITY) }
  }

  private val engineStopId: Int? by lazy {
    cmdSoundsRes.engineStop?.let { soundPool.load(context, it, PRIORITY) }
  }

  private val armId: Int? by lazy {
    cmdSoundsRes.arm?.let { soundPool.load(context, it, PRIORITY) }
  }

  private val disarmId: Int? by lazy {
    cmdSoundsRes.disarm?.let { soundPool.load(context, it, PRIORITY) }
  }

  private val panicId: Int? by lazy {
    cmdSoundsRes.panic?.let { soundPool.load(context, it, PRIORITY) }
  }

  private val hornId: Int? by lazy {
    cmdSoundsRes.horn?.let { soundPool.load(context, it, PRIORITY) }
  }

  private val cmdStartId: Int? by lazy {
    cmdSoundsRes.cmdStart?.let { soundPool.load(context, it, PRIORITY) }
  }

  private val cmdFailedId: Int? by lazy {
    cmdSoundsRes.cmdFailed?.let { soundPool.load(context, it, PRIORITY) }
  }

  private val trunkOpenId: Int? by lazy {
    cmdSoundsRes.trunkOpen?.let { soundPool.load(context, it, PRIORITY) }
  }

  private val webastoId: Int? by lazy {
    cmdSoundsRes.webasto?.let { soundPool.load(context, it, PRIORITY) }
  }

  init {
    // Touching the lazy ids on the scheduler loads all sounds there up front
    execute(scheduler) {
      // Logs the ids so that a null entry shows which sounds have no resource.
      SLog.v(TAG, "[soundsLoaded] engineStartId: %s, engineStopId: %s, armId: %s, disarmId: %s, panicId: %s, hornId: %s, cmdStartId: %s, cmdFailedId: %s, trunkOpenId: %s, webastoId: %s",
          engineStartId, engineStopId, armId, disarmId, panicId, hornId, cmdStartId, cmdFailedId, trunkOpenId, webastoId)
    }
  }

  override fun playEngine(playStart: Boolean) {
    if (playStart) {
      playEngineStart()
    } else {
      playEngineStop()
    }
  }

  override fun playEngineStart() {
    // A null id skips playback silently; otherwise the sound plays at full volume on both
    // channels, with no repeat, at normal speed.
    engineStartId?.let { soundPool.play(it, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, LOOP, RATE) }
  }

  override fun playEngineStop() {
    engineStopId?.let { soundPool.play(it, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, LOOP, RATE) }
  }

  override fun playPanic() {
    panicId?.let { soundPool.play(it, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, LOOP, RATE) }
  }

  override fun playLock(arm: Boolean) {
    if (arm) {
      playLock()
    } else {
      playUnlock()
    }
  }

  override fun playLock() {
    armId?.let { soundPool.play(it, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, LOOP, RATE) }
  }

  override fun playUnlock() {
    disarmId?.let { soundPool.play(it, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, LOOP, RATE) }
  }

  override fun playBeep() {
    hornId?.let { soundPool.play(it, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, LOOP, RATE) }
  }

  override fun playCmdStart() {
    cmdStartId?.let { soundPool.play(it, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, LOOP, RATE) }
  }

  override fun playCmdFailed() {
    cmdFailedId?.let { soundPool.play(it, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, LOOP, RATE) }
  }

  override fun playTrunkOpen() {
    trunkOpenId?.let { soundPool.play(it, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, LOOP, RATE) }
  }

  override fun playWebasto() {
    webastoId?.let { soundPool.play(it, LEFT_VOLUME, RIGHT_VOLUME, PRIORITY, LOOP, RATE) }
  }

  /**
   * Reading the id here also triggers its load if the init task has not run yet.
   */
  override fun isEngineStartSoundExist() = engineStartId != null

  override fun isEngineStopSoundExist() = engineStopId != null

  override fun isPanicSoundExist() = panicId != null

  override fun isLockSoundExist() = armId != null

  override fun isUnlockSoundExist() = disarmId != null

  override fun isBeepSoundExist() = hornId != null

  override fun isCmdStartSoundExist() = cmdStartId != null

  override fun isCmdFailedSoundExist() = cmdFailedId != null

  override fun isTrunkOpenSoundExist() = trunkOpenId != null

  override fun isWebastoSoundExist() = webastoId != null
}

/**
 * SoundPool.play takes volumes from 0 to 1, so both channels play at full volume.
 */
private const val LEFT_VOLUME = 1f
private const val RIGHT_VOLUME = 1f
/**
 * SoundPool accepts rates from 0.5 to 2.0, and 1 keeps the original speed.
 */
private const val RATE = 1f
/**
 * Zero loops means each sound plays once; SoundPool treats -1 as endless looping.
 */
private const val LOOP = 0
/**
 * Used as both the load priority and the stream priority for every sound, so no sound outranks
 * another.
 */
private const val PRIORITY = 1

private const val TAG = "CmdSoundPlayerSimple"
