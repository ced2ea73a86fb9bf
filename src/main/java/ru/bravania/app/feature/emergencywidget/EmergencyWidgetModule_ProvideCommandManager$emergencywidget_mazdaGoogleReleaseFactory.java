/*
 * Adapts the module's command-manager provision method to Dagger's Factory interface. get pulls a
 * command interactor, the name-overrides map and a scheduler from their providers and hands them,
 * with the module instance, to the static helper. The helper calls the module and rejects a null
 * result. DaggerEmergencyWidgetComponent wraps this factory in DoubleCheck, so its get runs at
 * most once per component there.
 */
package ru.bravania.app.feature.emergencywidget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.HashMap;

import javax.inject.Provider;

import ru.bravania.app.feature.emergencywidget.domain.CommandManager;
import ru.bravania.sdk.cmd.domain.CmdInteractor;

public final class EmergencyWidgetModule_ProvideCommandManager$emergencywidget_mazdaGoogleReleaseFactory implements Factory<CommandManager> {
  private final EmergencyWidgetModule module;

  private final Provider<CmdInteractor> cmdInteractorProvider;

  private final Provider<HashMap<String, String>> overrideNamesProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public EmergencyWidgetModule_ProvideCommandManager$emergencywidget_mazdaGoogleReleaseFactory(
      EmergencyWidgetModule module,
      Provider<CmdInteractor> cmdInteractorProvider,
      Provider<HashMap<String, String>> overrideNamesProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.cmdInteractorProvider = cmdInteractorProvider;
    this.overrideNamesProvider = overrideNamesProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public CommandManager get() {
    // Each call here builds a new manager. Sharing comes only from a wrapping provider such as
    // DoubleCheck, not from this class.
    return provideCommandManager$emergencywidget_mazdaGoogleRelease(module, cmdInteractorProvider.get(), overrideNamesProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * The module instance is passed directly, not through a provider, because the provision method
   * is an instance method on it.
   */
  public static EmergencyWidgetModule_ProvideCommandManager$emergencywidget_mazdaGoogleReleaseFactory create(
      EmergencyWidgetModule module,
      Provider<CmdInteractor> cmdInteractorProvider,
      Provider<HashMap<String, String>> overrideNamesProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new EmergencyWidgetModule_ProvideCommandManager$emergencywidget_mazdaGoogleReleaseFactory(module, cmdInteractorProvider, overrideNamesProvider, uiSchedulerProvider);
  }

  public static CommandManager provideCommandManager$emergencywidget_mazdaGoogleRelease(
      EmergencyWidgetModule instance, CmdInteractor cmdInteractor,
      HashMap<String, String> overrideNames, Scheduler scheduler) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null manager never reaches the component's callers.
    return Preconditions.checkNotNullFromProvides(instance.provideCommandManager$emergencywidget_mazdaGoogleRelease(cmdInteractor, overrideNames, scheduler));
  }
}
