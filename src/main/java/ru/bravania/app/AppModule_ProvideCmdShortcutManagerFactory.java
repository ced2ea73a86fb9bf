/*
 * Produces a CmdShortcutManager from two inputs, the Application and a ShortcutManager. Each input
 * comes from its own provider when get runs, and the pair goes to
 * AppModule.provideCmdShortcutManager. The static create and provide methods let callers build the
 * factory or obtain an instance without holding providers themselves.
 */
package ru.bravania.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.shortcut.CmdShortcutManager;
import ru.bravania.app.shortcut.ShortcutManager;

public final class AppModule_ProvideCmdShortcutManagerFactory implements Factory<CmdShortcutManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Read only inside get, not in the constructor, so building this factory does not yet require a
   * ShortcutManager to exist.
   */
  private final Provider<ShortcutManager> shortcutManagerProvider;

  public AppModule_ProvideCmdShortcutManagerFactory(AppModule module,
      Provider<Application> applicationProvider,
      Provider<ShortcutManager> shortcutManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.shortcutManagerProvider = shortcutManagerProvider;
  }

  @Override
  public CmdShortcutManager get() {
    // The Application is requested before the ShortcutManager. Both are fetched again on each
    // call, and nothing carries over between calls.
    return provideCmdShortcutManager(module, applicationProvider.get(), shortcutManagerProvider.get());
  }

  public static AppModule_ProvideCmdShortcutManagerFactory create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<ShortcutManager> shortcutManagerProvider) {
    return new AppModule_ProvideCmdShortcutManagerFactory(module, applicationProvider, shortcutManagerProvider);
  }

  public static CmdShortcutManager provideCmdShortcutManager(AppModule instance,
      Application application, ShortcutManager shortcutManager) {
    // Arguments reach the module in the order they were resolved. A null return throws instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCmdShortcutManager(application, shortcutManager));
  }
}
