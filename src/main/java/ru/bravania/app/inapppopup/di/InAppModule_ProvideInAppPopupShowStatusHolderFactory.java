/*
 * Supplies an InAppPopupShowStatusHolder from InAppModule. The module method takes no inputs, so
 * the factory keeps only the module, and get() defers to the static provide method.
 */
package ru.bravania.app.inapppopup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.bravania.app.inapppopup.InAppPopupShowStatusHolder;

/**
 * Every get() asks the module for a new show-status holder.
 */
public final class InAppModule_ProvideInAppPopupShowStatusHolderFactory implements Factory<InAppPopupShowStatusHolder> {
  private final InAppModule module;

  public InAppModule_ProvideInAppPopupShowStatusHolderFactory(InAppModule module) {
    this.module = module;
  }

  @Override
  public InAppPopupShowStatusHolder get() {
    return provideInAppPopupShowStatusHolder(module);
  }

  public static InAppModule_ProvideInAppPopupShowStatusHolderFactory create(InAppModule module) {
    return new InAppModule_ProvideInAppPopupShowStatusHolderFactory(module);
  }

  public static InAppPopupShowStatusHolder provideInAppPopupShowStatusHolder(InAppModule instance) {
    // A null holder from the module raises a NullPointerException here instead of reaching the
    // popups.
    return Preconditions.checkNotNullFromProvides(instance.provideInAppPopupShowStatusHolder());
  }
}
