/*
 * fromBundle is the only way to build this class: it validates the news entry of a Bundle and
 * wraps it, and getNews then returns that same object.
 */
package ru.bravania.app.feature.news.news_full_info;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import ru.bravania.app.feature.news.model.ItemNewsFullInfo;

/**
 * The news item that the list hands to the item screen; required.
 */
public class NewsFullInfoFragmentArgs implements NavArgs {
  private final ItemNewsFullInfo news;

  private NewsFullInfoFragmentArgs(@NonNull ItemNewsFullInfo news) {
    this.news = news;
  }

  @NonNull
  @SuppressWarnings("deprecation")
  public static NewsFullInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // The class loader has to be set before getParcelable, or the Bundle cannot rebuild the
    // parcelled news object.
    bundle.setClassLoader(NewsFullInfoFragmentArgs.class.getClassLoader());
    // A missing key and a stored null fail with separate messages, so an argument that was never
    // passed can be told apart from a null one.
    if (!bundle.containsKey("news")) {
      throw new IllegalArgumentException("Required argument \"news\" is missing and does not have an android:defaultValue");
    }
    ItemNewsFullInfo news = (ItemNewsFullInfo) bundle.getParcelable("news");
    if (news == null) {
      throw new IllegalArgumentException("Argument \"news\" is marked as non-null but was passed a null value.");
    }
    return new NewsFullInfoFragmentArgs(news);
  }

  @NonNull
  public ItemNewsFullInfo getNews() {
    return news;
  }
}
