/*
 * Builds a remote-config manager from a RemoteConfig and a Scheduler that the caller supplies. The
 * builder rejects null for each value, and build requires both to be set. The component then wraps
 * them in instance providers and feeds them into one memoized manager provider. getManager
 * therefore creates the manager on its first call and returns that same manager for the life of
 * the component.
 */
package ru.bravania.lib.remoteconfig;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.remoteconfig.domain.RemoteConfig;
import ru.bravania.lib.remoteconfig.domain.RemoteConfigManager;

@SuppressWarnings("all")
public final class DaggerRemoteConfigComponent {
  private DaggerRemoteConfigComponent() {
  }

  /**
   * Each call gives a separate builder and, after build, a separate component with its own
   * manager.
   */
  public static RemoteConfigComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements RemoteConfigComponent.Builder {
    private RemoteConfig remoteConfig;

    private Scheduler scheduler;

    @Override
    public Builder remoteConfig(RemoteConfig remoteConfig) {
      // Rejects null with NullPointerException when the value is set, so the later build check
      // only catches a setter that was never called.
      this.remoteConfig = Preconditions.checkNotNull(remoteConfig);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public RemoteConfigComponent build() {
      // Throws IllegalStateException naming RemoteConfig or Scheduler if either was never set.
      Preconditions.checkBuilderRequirement(remoteConfig, RemoteConfig.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      return new RemoteConfigComponentImpl(new RemoteConfigModule(), remoteConfig, scheduler);
    }
  }

  private static final class RemoteConfigComponentImpl implements RemoteConfigComponent {
    private final RemoteConfigComponentImpl remoteConfigComponentImpl = this;

    private Provider<RemoteConfig> remoteConfigProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<RemoteConfigManager> provideRemoteConfigManager$remoteconfigProvider;

    private RemoteConfigComponentImpl(RemoteConfigModule remoteConfigModuleParam,
        RemoteConfig remoteConfig, Scheduler scheduler) {

      initialize(remoteConfigModuleParam, remoteConfig, scheduler);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RemoteConfigModule remoteConfigModuleParam,
        final RemoteConfig remoteConfig, final Scheduler scheduler) {
      this.remoteConfigProvider = InstanceFactory.create(remoteConfig);
      this.schedulerProvider = InstanceFactory.create(scheduler);
      // Wrapped in DoubleCheck so the module method runs at most once per component, even when
      // getManager is called concurrently.
      this.provideRemoteConfigManager$remoteconfigProvider = DoubleCheck.provider(RemoteConfigModule_ProvideRemoteConfigManager$remoteconfigFactory.create(remoteConfigModuleParam, remoteConfigProvider, schedulerProvider));
    }

    @Override
    public RemoteConfigManager getManager() {
      // Returns the cached manager on every call after the first.
      return provideRemoteConfigManager$remoteconfigProvider.get();
    }
  }
}
