/*
 * Supplies a ShortcutManager, the type that AppModule_ProvideCmdShortcutManagerFactory consumes,
 * by passing the Application from its provider to AppModule.provideShortcutManager on every get.
 * No instance is held, so repeated calls run the module method again.
 */
package ru.bravania.app;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bravania.app.shortcut.ShortcutManager;

public final class AppModule_ProvideShortcutManagerFactory implements Factory<ShortcutManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideShortcutManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ShortcutManager get() {
    return provideShortcutManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideShortcutManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideShortcutManagerFactory(module, applicationProvider);
  }

  public static ShortcutManager provideShortcutManager(AppModule instance,
      Application application) {
    // checkNotNullFromProvides throws on a null result, so this factory never hands out a null
    // ShortcutManager.
    return Preconditions.checkNotNullFromProvides(instance.provideShortcutManager(application));
  }
}
