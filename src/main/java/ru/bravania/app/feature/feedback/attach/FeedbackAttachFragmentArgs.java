/*
 * Reads the attach screen's arguments from a navigation Bundle and fails fast when the URL array
 * is absent or null.
 */
package ru.bravania.app.feature.feedback.attach;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * The addresses of a ticket's attachments, in the chat's order; required.
 */
public class FeedbackAttachFragmentArgs implements NavArgs {
  private final String[] urls;

  private FeedbackAttachFragmentArgs(@NonNull String[] urls) {
    this.urls = urls;
  }

  @NonNull
  public static FeedbackAttachFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // Sets the class loader before anything is read from the bundle.
    bundle.setClassLoader(FeedbackAttachFragmentArgs.class.getClassLoader());
    if (!bundle.containsKey("urls")) {
      throw new IllegalArgumentException("Required argument \"urls\" is missing and does not have an android:defaultValue");
    }
    // containsKey passed, but the stored value can still be null, so it is checked separately.
    String[] urls = bundle.getStringArray("urls");
    if (urls == null) {
      throw new IllegalArgumentException("Argument \"urls\" is marked as non-null but was passed a null value.");
    }
    return new FeedbackAttachFragmentArgs(urls);
  }

  @NonNull
  public String[] getUrls() {
    // Returns the stored array itself, not a copy.
    return urls;
  }
}
