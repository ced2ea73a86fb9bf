/*
 * Reads the reply screen's one required argument, the ticket key, from the navigation bundle.
 * fromBundle throws IllegalArgumentException if the key is absent or null, so getKey always
 * returns a non-null value.
 */
package ru.bravania.app.feature.feedback.reply;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * The ticket that the reply answers; required.
 */
public class FeedbackReplyFragmentArgs implements NavArgs {
  private final String key;

  private FeedbackReplyFragmentArgs(@NonNull String key) {
    this.key = key;
  }

  @NonNull
  public static FeedbackReplyFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // Sets this class's loader on the bundle before any value is read from it.
    bundle.setClassLoader(FeedbackReplyFragmentArgs.class.getClassLoader());
    if (!bundle.containsKey("key")) {
      throw new IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue");
    }
    String key = bundle.getString("key");
    if (key == null) {
      throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
    }
    return new FeedbackReplyFragmentArgs(key);
  }

  @NonNull
  public String getKey() {
    return key;
  }
}
