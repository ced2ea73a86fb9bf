/*
 * Implements the feedback feature's dependency graph. A static builder collects the app component
 * and the navigator, checks that both were given, and constructs the component. The component
 * hands out one builder per screen. Each builder keeps a reference back to the component, plus the
 * ticket key for chat and reply, and yields a view component. That view component's
 * getViewModelFactory pulls interactors, the feedback manager and the UI scheduler from
 * AppComponent at the moment of the call. Because these values are fetched on every call and never
 * cached, a null returned by AppComponent throws only when a factory is requested, not when the
 * component is built.
 */
package ru.bravania.app.feature.feedback;

import dagger.internal.Preconditions;

import ru.bravania.app.AppComponent;
import ru.bravania.app.feature.feedback.chat.FeedbackChatViewComponent;
import ru.bravania.app.feature.feedback.chat.FeedbackChatViewModelFactory;
import ru.bravania.app.feature.feedback.compose.FeedbackComposeViewComponent;
import ru.bravania.app.feature.feedback.compose.FeedbackComposeViewModelFactory;
import ru.bravania.app.feature.feedback.inbox.FeedbackInboxViewComponent;
import ru.bravania.app.feature.feedback.inbox.FeedbackInboxViewModelFactory;
import ru.bravania.app.feature.feedback.log.FeedbackLogSettingsViewComponent;
import ru.bravania.app.feature.feedback.log.LogSettingsViewModelFactory;
import ru.bravania.app.feature.feedback.reply.FeedbackReplyViewComponent;
import ru.bravania.app.feature.feedback.reply.FeedbackReplyViewModelFactory;

/**
 * Builds the feedback screens' factories from AppComponent and the navigator. Nothing is scoped:
 * every getter returns a new instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFeedbackFeatureComponent implements FeedbackFeatureComponent {
  // Source of every interactor, manager and scheduler. The nested view components read it through
  // the outer instance each time they make a factory.
  private final AppComponent appComponent;

  // Bound instance passed unchanged into the inbox, compose, chat and reply factories. The
  // log-settings factory and the activity-level factory do not take it.
  private final FeedbackFeatureNavigator navigator;

  // Self-reference handed to each nested builder so that the view components can reach
  // appComponent and navigator. It is the same object as this.
  private final DaggerFeedbackFeatureComponent feedbackFeatureComponent = this;

  // Private, so instances come only from Builder.build, which has already rejected a missing
  // argument. Neither field can be null here.
  private DaggerFeedbackFeatureComponent(AppComponent appComponentParam,
      FeedbackFeatureNavigator navigatorParam) {
    this.appComponent = appComponentParam;
    this.navigator = navigatorParam;
  }

  // Returns a fresh, empty builder. Both appComponent and navigator must be set on it before
  // build.
  public static FeedbackFeatureComponent.Builder builder() {
    return new Builder();
  }

  // Builds the activity-level factory, which needs only the UI scheduler. A null scheduler from
  // AppComponent throws here rather than later inside the view model.
  @Override
  public FeedbackViewModelFactory getViewModelFactory() {
    return new FeedbackViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler()));
  }

  // Each call creates a new builder, so two screens of the same kind get separate view components
  // rather than a shared one.
  @Override
  public FeedbackInboxViewComponent.Builder feedbackInboxViewComponentBuilder() {
    return new FeedbackInboxViewComponentBuilder(feedbackFeatureComponent);
  }

  @Override
  public FeedbackComposeViewComponent.Builder feedbackComposeViewComponentBuilder() {
    return new FeedbackComposeViewComponentBuilder(feedbackFeatureComponent);
  }

  // The chat and reply builders also require a ticket key before build; the inbox, compose and
  // log-settings builders need nothing beyond the parent.
  @Override
  public FeedbackChatViewComponent.Builder feedbackChatViewComponentBuilder() {
    return new FeedbackChatViewComponentBuilder(feedbackFeatureComponent);
  }

  @Override
  public FeedbackReplyViewComponent.Builder feedbackReplyViewComponentBuilder() {
    return new FeedbackReplyViewComponentBuilder(feedbackFeatureComponent);
  }

  @Override
  public FeedbackLogSettingsViewComponent.Builder feedbackLogSettingsViewComponentBuilder() {
    return new FeedbackLogSettingsViewComponentBuilder(feedbackFeatureComponent);
  }

  // Mutable holder filled by the fluent setters. The setters reject null at once, and build
  // rejects any requirement that was never set, so a forgotten call fails at build rather than at
  // first injection.
  private static final class Builder implements FeedbackFeatureComponent.Builder {
    private AppComponent appComponent;

    private FeedbackFeatureNavigator navigator;

    /**
     * Calling it again replaces the earlier value; the last one wins.
     */
    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module provides nothing, so it is only null-checked.
     */
    @Deprecated
    @Override
    public Builder module(FeedbackFeatureModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The navigator is bound as an instance, so the object given here is exactly the one every
     * screen factory receives.
     */
    @Override
    public Builder navigator(FeedbackFeatureNavigator navigator) {
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    /**
     * The order of the setter calls does not matter, only that both required values were set.
     * Example: setting appComponent but never calling navigator makes checkBuilderRequirement
     * throw IllegalStateException naming FeedbackFeatureNavigator.
     */
    @Override
    public FeedbackFeatureComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(navigator, FeedbackFeatureNavigator.class);
      return new DaggerFeedbackFeatureComponent(appComponent, navigator);
    }
  }

  // Holds only the parent component; the inbox needs no input of its own.
  private static final class FeedbackInboxViewComponentBuilder implements FeedbackInboxViewComponent.Builder {
    private final DaggerFeedbackFeatureComponent feedbackFeatureComponent;

    private FeedbackInboxViewComponentBuilder(DaggerFeedbackFeatureComponent feedbackFeatureComponent) {
      this.feedbackFeatureComponent = feedbackFeatureComponent;
    }

    @Override
    public FeedbackInboxViewComponent build() {
      return new FeedbackInboxViewComponentImpl(feedbackFeatureComponent);
    }
  }

  private static final class FeedbackComposeViewComponentBuilder implements FeedbackComposeViewComponent.Builder {
    private final DaggerFeedbackFeatureComponent feedbackFeatureComponent;

    private FeedbackComposeViewComponentBuilder(DaggerFeedbackFeatureComponent feedbackFeatureComponent) {
      this.feedbackFeatureComponent = feedbackFeatureComponent;
    }

    @Override
    public FeedbackComposeViewComponent build() {
      return new FeedbackComposeViewComponentImpl(feedbackFeatureComponent);
    }
  }

  // The key must be set before build or build throws. The key is then stored in the view component
  // and passed first to the chat view model factory.
  private static final class FeedbackChatViewComponentBuilder implements FeedbackChatViewComponent.Builder {
    private final DaggerFeedbackFeatureComponent feedbackFeatureComponent;

    /**
     * Null until key() is called; build checks it.
     */
    private String key;

    private FeedbackChatViewComponentBuilder(DaggerFeedbackFeatureComponent feedbackFeatureComponent) {
      this.feedbackFeatureComponent = feedbackFeatureComponent;
    }

    @Override
    public FeedbackChatViewComponentBuilder key(String key) {
      this.key = Preconditions.checkNotNull(key);
      return this;
    }

    @Override
    public FeedbackChatViewComponent build() {
      Preconditions.checkBuilderRequirement(key, String.class);
      return new FeedbackChatViewComponentImpl(feedbackFeatureComponent, key);
    }
  }

  // Works like the chat builder but for the reply screen; the key set here becomes the first
  // argument of the reply factory.
  private static final class FeedbackReplyViewComponentBuilder implements FeedbackReplyViewComponent.Builder {
    private final DaggerFeedbackFeatureComponent feedbackFeatureComponent;

    private String key;

    private FeedbackReplyViewComponentBuilder(DaggerFeedbackFeatureComponent feedbackFeatureComponent) {
      this.feedbackFeatureComponent = feedbackFeatureComponent;
    }

    @Override
    public FeedbackReplyViewComponentBuilder key(String key) {
      this.key = Preconditions.checkNotNull(key);
      return this;
    }

    @Override
    public FeedbackReplyViewComponent build() {
      Preconditions.checkBuilderRequirement(key, String.class);
      return new FeedbackReplyViewComponentImpl(feedbackFeatureComponent, key);
    }
  }

  private static final class FeedbackLogSettingsViewComponentBuilder implements FeedbackLogSettingsViewComponent.Builder {
    private final DaggerFeedbackFeatureComponent feedbackFeatureComponent;

    private FeedbackLogSettingsViewComponentBuilder(DaggerFeedbackFeatureComponent feedbackFeatureComponent) {
      this.feedbackFeatureComponent = feedbackFeatureComponent;
    }

    @Override
    public FeedbackLogSettingsViewComponent build() {
      return new FeedbackLogSettingsViewComponentImpl(feedbackFeatureComponent);
    }
  }

  // The inbox factory receives the feedback interactor, the navigator and the UI scheduler, each
  // read fresh from the parent on every call.
  private static final class FeedbackInboxViewComponentImpl implements FeedbackInboxViewComponent {
    private final DaggerFeedbackFeatureComponent feedbackFeatureComponent;

    private FeedbackInboxViewComponentImpl(DaggerFeedbackFeatureComponent feedbackFeatureComponent) {
      this.feedbackFeatureComponent = feedbackFeatureComponent;
    }

    @Override
    public FeedbackInboxViewModelFactory getViewModelFactory() {
      return new FeedbackInboxViewModelFactory(Preconditions.checkNotNullFromComponent(feedbackFeatureComponent.appComponent.getFeedbackInteractor()), feedbackFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(feedbackFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class FeedbackComposeViewComponentImpl implements FeedbackComposeViewComponent {
    private final DaggerFeedbackFeatureComponent feedbackFeatureComponent;

    private FeedbackComposeViewComponentImpl(DaggerFeedbackFeatureComponent feedbackFeatureComponent) {
      this.feedbackFeatureComponent = feedbackFeatureComponent;
    }

    @Override
    public FeedbackComposeViewModelFactory getViewModelFactory() {
      // AppComponent is read once into a local, and four values are pulled from it. The argument
      // order follows the FeedbackComposeViewModelFactory constructor: settings interactor,
      // feedback interactor, navigator, feedback manager, scheduler.
      AppComponent appComponent = feedbackFeatureComponent.appComponent;
      return new FeedbackComposeViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getAppSettingsInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getFeedbackInteractor()), feedbackFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(appComponent.getFeedbackManager()), Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler()));
    }
  }

  private static final class FeedbackChatViewComponentImpl implements FeedbackChatViewComponent {
    private final DaggerFeedbackFeatureComponent feedbackFeatureComponent;

    /**
     * Ticket key fixed when the component is built, so every factory made from this component
     * carries the same key.
     */
    private final String key;

    private FeedbackChatViewComponentImpl(DaggerFeedbackFeatureComponent feedbackFeatureComponent,
        String keyParam) {
      this.feedbackFeatureComponent = feedbackFeatureComponent;
      this.key = keyParam;
    }

    @Override
    public FeedbackChatViewModelFactory getViewModelFactory() {
      // The key goes first, ahead of the interactor, the navigator and the scheduler.
      return new FeedbackChatViewModelFactory(key, Preconditions.checkNotNullFromComponent(feedbackFeatureComponent.appComponent.getFeedbackInteractor()), feedbackFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(feedbackFeatureComponent.appComponent.getUiScheduler()));
    }
  }

  private static final class FeedbackReplyViewComponentImpl implements FeedbackReplyViewComponent {
    private final DaggerFeedbackFeatureComponent feedbackFeatureComponent;

    private final String key;

    private FeedbackReplyViewComponentImpl(DaggerFeedbackFeatureComponent feedbackFeatureComponent,
        String keyParam) {
      this.feedbackFeatureComponent = feedbackFeatureComponent;
      this.key = keyParam;
    }

    @Override
    public FeedbackReplyViewModelFactory getViewModelFactory() {
      AppComponent appComponent = feedbackFeatureComponent.appComponent;
      // Takes the same dependencies in the same order as the compose factory, with the ticket key
      // put in front.
      return new FeedbackReplyViewModelFactory(key, Preconditions.checkNotNullFromComponent(appComponent.getAppSettingsInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getFeedbackInteractor()), feedbackFeatureComponent.navigator, Preconditions.checkNotNullFromComponent(appComponent.getFeedbackManager()), Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler()));
    }
  }

  private static final class FeedbackLogSettingsViewComponentImpl implements FeedbackLogSettingsViewComponent {
    private final DaggerFeedbackFeatureComponent feedbackFeatureComponent;

    private FeedbackLogSettingsViewComponentImpl(DaggerFeedbackFeatureComponent feedbackFeatureComponent) {
      this.feedbackFeatureComponent = feedbackFeatureComponent;
    }

    @Override
    public LogSettingsViewModelFactory getViewModelFactory() {
      // Log settings need only the app settings interactor and the UI scheduler, not the
      // navigator.
      return new LogSettingsViewModelFactory(Preconditions.checkNotNullFromComponent(feedbackFeatureComponent.appComponent.getAppSettingsInteractor()), Preconditions.checkNotNullFromComponent(feedbackFeatureComponent.appComponent.getUiScheduler()));
    }
  }
}
