/*
 * Parses the chat screen's navigation Bundle into a key and a summary. It throws
 * IllegalArgumentException if either is absent or null.
 */
package ru.bravania.app.feature.feedback.chat;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * The ticket that the inbox hands to its chat: its key and summary, both required.
 */
public class FeedbackChatFragmentArgs implements NavArgs {
  private final String key;

  private final String summary;

  private FeedbackChatFragmentArgs(@NonNull String key, @NonNull String summary) {
    this.key = key;
    this.summary = summary;
  }

  @NonNull
  public static FeedbackChatFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // Sets the class loader before anything is read from the bundle.
    bundle.setClassLoader(FeedbackChatFragmentArgs.class.getClassLoader());
    if (!bundle.containsKey("key")) {
      throw new IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue");
    }
    // getString returns null both for a stored null and for a value of another type under this
    // key, so either case is rejected here.
    String key = bundle.getString("key");
    if (key == null) {
      throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
    }
    if (!bundle.containsKey("summary")) {
      throw new IllegalArgumentException("Required argument \"summary\" is missing and does not have an android:defaultValue");
    }
    // Checked the same way as the key, and after it, so a bundle missing both reports the key
    // first.
    String summary = bundle.getString("summary");
    if (summary == null) {
      throw new IllegalArgumentException("Argument \"summary\" is marked as non-null but was passed a null value.");
    }
    return new FeedbackChatFragmentArgs(key, summary);
  }

  @NonNull
  public String getKey() {
    return key;
  }

  @NonNull
  public String getSummary() {
    return summary;
  }
}
