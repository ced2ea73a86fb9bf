/*
 * Wires the news feature's objects from two inputs, an app component and a navigator, which the
 * nested Builder collects and checks before constructing the component. The two view subcomponent
 * builders receive the parent component and build implementations that read its appComponent and
 * navigator fields directly. Each view-model-factory accessor, at both levels, creates a new
 * factory on every call, with no caching. Services such as the news interactor and the UI
 * scheduler are fetched from the app component at the moment a factory is made.
 */
package ru.bravania.app.feature.news;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import ru.bravania.app.AppComponent;
import ru.bravania.app.feature.news.model.ItemNewsFullInfo;
import ru.bravania.app.feature.news.news_full_info.NewsFullInfoViewComponent;
import ru.bravania.app.feature.news.news_full_info.NewsFullInfoViewModelFactory;
import ru.bravania.app.feature.news.newslist.NewsViewComponent;

public final class DaggerNewsFeatureComponent implements NewsFeatureComponent {
  private final AppComponent appComponent;

  /**
   * Same object as this; handed to each subcomponent builder so the nested classes can reach the
   * parent's private fields.
   */
  private final DaggerNewsFeatureComponent newsFeatureComponent = this;

  private final NewsFeatureNavigator navigator;

  /**
   * Only reached through Builder.build, after both inputs have passed their null and presence
   * checks.
   */
  private DaggerNewsFeatureComponent(AppComponent appComponentParam,
      NewsFeatureNavigator navigatorParam) {
    this.appComponent = appComponentParam;
    this.navigator = navigatorParam;
  }

  /**
   * Each call returns a fresh builder with no inputs set, so builders never share state.
   */
  public static NewsFeatureComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public NewsViewComponent.Builder getNewsViewComponentBuilder() {
    return new NewsViewComponentBuilder(newsFeatureComponent);
  }

  @Override
  public NewsFullInfoViewComponent.Builder getNewsFullInfoViewComponentBuilder() {
    return new NewsFullInfoViewComponentBuilder(newsFeatureComponent);
  }

  @Override
  public NewsViewModelFactory getViewModelFactory() {
    // No arguments and no scoping: every call yields a distinct NewsViewModelFactory.
    return new NewsViewModelFactory();
  }

  @Override
  public Scheduler getUiScheduler() {
    // Fails fast with a NullPointerException if the app component returns a null scheduler, rather
    // than passing null on.
    return Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler());
  }

  /**
   * Both fields stay null until their setters run; build refuses to proceed while either is still
   * unset.
   */
  private static final class Builder implements NewsFeatureComponent.Builder {
    private AppComponent appComponent;

    private NewsFeatureNavigator navigator;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Deprecated
    @Override
    public Builder module(NewsFeatureModule newsFeatureModule) {
      Preconditions.checkNotNull(newsFeatureModule);
      return this;
    }

    @Override
    public Builder navigator(NewsFeatureNavigator navigator) {
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    @Override
    public NewsFeatureComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type if
      // appComponent or navigator was never supplied.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(navigator, NewsFeatureNavigator.class);
      return new DaggerNewsFeatureComponent(appComponent, navigator);
    }
  }

  private static final class NewsViewComponentBuilder implements NewsViewComponent.Builder {
    private final DaggerNewsFeatureComponent newsFeatureComponent;

    private NewsViewComponentBuilder(DaggerNewsFeatureComponent newsFeatureComponent) {
      this.newsFeatureComponent = newsFeatureComponent;
    }

    @Override
    public NewsViewComponent build() {
      return new NewsViewComponentImpl(newsFeatureComponent);
    }
  }

  /**
   * Builds one full-info subcomponent per news item; the item must be given before build.
   */
  private static final class NewsFullInfoViewComponentBuilder implements NewsFullInfoViewComponent.Builder {
    private final DaggerNewsFeatureComponent newsFeatureComponent;

    private ItemNewsFullInfo news;

    private NewsFullInfoViewComponentBuilder(DaggerNewsFeatureComponent newsFeatureComponent) {
      this.newsFeatureComponent = newsFeatureComponent;
    }

    @Override
    public NewsFullInfoViewComponentBuilder news(ItemNewsFullInfo news) {
      this.news = Preconditions.checkNotNull(news);
      return this;
    }

    @Override
    public NewsFullInfoViewComponent build() {
      // Without a prior call to news, this throws IllegalStateException instead of creating a
      // component with a null item.
      Preconditions.checkBuilderRequirement(news, ItemNewsFullInfo.class);
      return new NewsFullInfoViewComponentImpl(newsFeatureComponent, news);
    }
  }

  private static final class NewsViewComponentImpl implements NewsViewComponent {
    private final DaggerNewsFeatureComponent newsFeatureComponent;

    private final NewsViewComponentImpl newsViewComponentImpl = this;

    private NewsViewComponentImpl(DaggerNewsFeatureComponent newsFeatureComponent) {
      this.newsFeatureComponent = newsFeatureComponent;
    }

    @Override
    public ru.bravania.app.feature.news.newslist.NewsViewModelFactory getViewModelFactory(
        ) {
      // A new list factory per call, combining the interactor and scheduler read from the app
      // component now with the navigator given to the top-level builder.
      return new ru.bravania.app.feature.news.newslist.NewsViewModelFactory(Preconditions.checkNotNullFromComponent(newsFeatureComponent.appComponent.getNewsInteractor()), newsFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(newsFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class NewsFullInfoViewComponentImpl implements NewsFullInfoViewComponent {
    private final ItemNewsFullInfo news;

    private final DaggerNewsFeatureComponent newsFeatureComponent;

    private final NewsFullInfoViewComponentImpl newsFullInfoViewComponentImpl = this;

    private NewsFullInfoViewComponentImpl(DaggerNewsFeatureComponent newsFeatureComponent,
        ItemNewsFullInfo newsParam) {
      this.newsFeatureComponent = newsFeatureComponent;
      this.news = newsParam;
    }

    @Override
    public NewsFullInfoViewModelFactory getViewModelFactory() {
      // Like the list factory, but also passes the item captured when the subcomponent was built,
      // so each full-info component serves exactly that one item.
      return new NewsFullInfoViewModelFactory(Preconditions.checkNotNullFromComponent(newsFeatureComponent.appComponent.getNewsInteractor()), newsFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(newsFeatureComponent.appComponent.getUiScheduler()), news);
    }
  }
}
