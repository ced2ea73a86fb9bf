/*
 * Assembles the support feature's object graph. The builder collects a navigator and an
 * AppComponent, and build refuses to proceed unless both were given. Each getViewModelFactory call
 * then creates a new AppSupportViewModelFactory from five AppComponent dependencies plus the
 * navigator. getTriggerCommandViewComponent hands out a nested builder that takes an
 * ItemCommandTrigger and produces a TriggerCommandViewModelFactory for that item. No created
 * objects are cached.
 */
package ru.bravania.app.feature.appsupport.di;

import dagger.internal.Preconditions;

import ru.bravania.app.AppComponent;
import ru.bravania.app.feature.appsupport.main.AppSupportViewModelFactory;
import ru.bravania.app.feature.appsupport.model.ItemCommandTrigger;
import ru.bravania.app.feature.appsupport.navigator.AppSupportFeatureNavigator;
import ru.bravania.app.feature.appsupport.reservechannel.commands.TriggerCommandViewComponent;
import ru.bravania.app.feature.appsupport.reservechannel.commands.TriggerCommandViewModelFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppSupportFeatureComponent implements AppSupportFeatureComponent {
  // Self-reference handed to each nested component builder.
  private final DaggerAppSupportFeatureComponent appSupportFeatureComponent = this;

  private final AppComponent appComponent;

  private final AppSupportFeatureNavigator navigator;

  private DaggerAppSupportFeatureComponent(AppComponent appComponentParam,
      AppSupportFeatureNavigator navigatorParam) {
    this.appComponent = appComponentParam;
    this.navigator = navigatorParam;
  }

  public static AppSupportFeatureComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public AppSupportViewModelFactory getViewModelFactory() {
    // Each AppComponent getter result is checked, and a null throws a NullPointerException. A new
    // factory is created on every call.
    return new AppSupportViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getAppConfig()), Preconditions.checkNotNullFromComponent(appComponent.getDeviceInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getCmdInteractor()), Preconditions.checkNotNullFromComponent(appComponent.getSpotlightInteractor()), navigator, Preconditions.checkNotNullFromComponent(appComponent.getUiScheduler()));
  }

  @Override
  public TriggerCommandViewComponent.Builder getTriggerCommandViewComponent() {
    // A new builder is created on each call, all sharing this component.
    return new TriggerCommandViewComponentBuilder(appSupportFeatureComponent);
  }

  private static final class Builder implements AppSupportFeatureComponent.Builder {
    private AppSupportFeatureNavigator navigator;

    private AppComponent appComponent;

    @Override
    public Builder navigator(AppSupportFeatureNavigator navigator) {
      // Setters reject null immediately. Calling one twice keeps the last value.
      this.navigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AppSupportFeatureComponent build() {
      // Throws IllegalStateException if either setter was never called. The navigator is checked
      // first.
      Preconditions.checkBuilderRequirement(navigator, AppSupportFeatureNavigator.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAppSupportFeatureComponent(appComponent, navigator);
    }
  }

  private static final class TriggerCommandViewComponentBuilder implements TriggerCommandViewComponent.Builder {
    private final DaggerAppSupportFeatureComponent appSupportFeatureComponent;

    private ItemCommandTrigger item;

    private TriggerCommandViewComponentBuilder(DaggerAppSupportFeatureComponent appSupportFeatureComponent) {
      this.appSupportFeatureComponent = appSupportFeatureComponent;
    }

    @Override
    public TriggerCommandViewComponentBuilder item(ItemCommandTrigger item) {
      // A null item is rejected here rather than at build time.
      this.item = Preconditions.checkNotNull(item);
      return this;
    }

    @Override
    public TriggerCommandViewComponent build() {
      // Throws IllegalStateException if item was never set.
      Preconditions.checkBuilderRequirement(item, ItemCommandTrigger.class);
      return new TriggerCommandViewComponentImpl(appSupportFeatureComponent, item);
    }
  }

  private static final class TriggerCommandViewComponentImpl implements TriggerCommandViewComponent {
    private final ItemCommandTrigger item;

    private final TriggerCommandViewComponentImpl triggerCommandViewComponentImpl = this;

    private final DaggerAppSupportFeatureComponent appSupportFeatureComponent;

    private TriggerCommandViewComponentImpl(DaggerAppSupportFeatureComponent appSupportFeatureComponent,
        ItemCommandTrigger itemParam) {
      this.appSupportFeatureComponent = appSupportFeatureComponent;
      this.item = itemParam;
    }

    @Override
    public TriggerCommandViewModelFactory getViewModelFactory() {
      // A new factory is created on each call, built from the item alone.
      return new TriggerCommandViewModelFactory(item);
    }
  }
}
