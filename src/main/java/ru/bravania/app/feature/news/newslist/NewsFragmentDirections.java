/*
 * Builds the navigation action from the news list to the item screen. getActionId names the
 * action, and getArguments packs the news item as a Parcelable under news, the key that
 * NewsFullInfoFragmentArgs.fromBundle reads.
 */
package ru.bravania.app.feature.news.newslist;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.bravania.app.feature.news.R;
import ru.bravania.app.feature.news.model.ItemNewsFullInfo;

/**
 * From the news list to one news item.
 */
public class NewsFragmentDirections {
  private NewsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNewsListFragmentToNewsFullInfoFragment(@NonNull ItemNewsFullInfo news) {
    return new ActionNewsListFragmentToNewsFullInfoFragment(news);
  }

  private static final class ActionNewsListFragmentToNewsFullInfoFragment implements NavDirections {
    private final ItemNewsFullInfo news;

    private ActionNewsListFragmentToNewsFullInfoFragment(@NonNull ItemNewsFullInfo news) {
      // Null is refused here despite the annotation, so a bad call fails when the action is built
      // rather than on the receiving screen.
      if (news == null) {
        throw new IllegalArgumentException("Argument \"news\" is marked as non-null but was passed a null value.");
      }
      this.news = news;
    }

    @Override
    public int getActionId() {
      return R.id.action_newsListFragment_to_newsFullInfoFragment;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putParcelable("news", (Parcelable) news);
      return __result;
    }
  }
}
