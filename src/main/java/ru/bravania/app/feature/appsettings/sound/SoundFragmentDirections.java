/*
 * Builds the two navigation actions from the sound screen, each carrying a title and a key. Both
 * share TitleKeyDirections and differ only in action id. The bundle it produces uses the names
 * "title" and "key", the same ones that CmdSoundFragmentArgs and NotificationSettingsFragmentArgs
 * require in fromBundle, so the destination can parse what this sends.
 */
package ru.bravania.app.feature.appsettings.sound;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.bravania.app.feature.appsettings.R;

/**
 * From the sound screen to the settings of one notification's or one command's sound.
 */
public class SoundFragmentDirections {
  /**
   * Private, leaving only the static factories.
   */
  private SoundFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSoundFragmentToNotificationSettingsFragment(@NonNull String title, @NonNull String key) {
    // For example, passing title "Alarm" and key "alarm" yields an action whose getArguments
    // bundle maps title to "Alarm" and key to "alarm".
    return new TitleKeyDirections(R.id.action_soundFragment_to_notificationSettingsFragment, title, key);
  }

  @NonNull
  public static NavDirections actionSoundFragmentToCmdSoundsSettingsFragment(@NonNull String title, @NonNull String key) {
    return new TitleKeyDirections(R.id.action_soundFragment_to_cmdSoundsSettingsFragment, title, key);
  }

  /**
   * One NavDirections implementation for both actions, since their arguments have the same names
   * and types.
   */
  private static final class TitleKeyDirections implements NavDirections {
    private final int actionId;
    private final String title;
    private final String key;

    private TitleKeyDirections(int actionId, @NonNull String title, @NonNull String key) {
      // @NonNull does not stop a null at run time, so the checks fail early, at creation, rather
      // than when the destination reads the bundle.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      if (key == null) {
        throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
      }
      this.actionId = actionId;
      this.title = title;
      this.key = key;
    }

    @Override
    public int getActionId() {
      return actionId;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // Builds a new Bundle on each call, so changes a caller makes to it do not reach the stored
      // fields.
      Bundle __result = new Bundle();
      __result.putString("title", title);
      __result.putString("key", key);
      return __result;
    }
  }
}
