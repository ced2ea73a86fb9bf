/*
 * Dagger Factory that builds a PushKitManager by calling the module's
 * provideFirebaseManager$pushkit_release with a PushKit, a TokenDeliveryStorage, a
 * TokenDeliveryManager and a Scheduler taken from its providers. get() reads all four providers
 * anew and goes through the static helper, which checks that the module did not return null.
 * create wraps the constructor, and the static helper also serves callers that already hold the
 * four values. The factory keeps no instance, so each get() runs the module method again.
 */
package ru.bravania.pushkit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.pushkit.domain.PushKit;
import ru.bravania.pushkit.domain.PushKitManager;
import ru.bravania.pushkit.domain.delivery.TokenDeliveryManager;
import ru.bravania.pushkit.domain.storage.TokenDeliveryStorage;

public final class PushKitModule_ProvideFirebaseManager$pushkit_releaseFactory implements Factory<PushKitManager> {
  private final PushKitModule module;

  private final Provider<PushKit> firebaseProvider;

  private final Provider<TokenDeliveryStorage> deliveryStorageProvider;

  private final Provider<TokenDeliveryManager> deliveryManagerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public PushKitModule_ProvideFirebaseManager$pushkit_releaseFactory(PushKitModule module,
      Provider<PushKit> firebaseProvider, Provider<TokenDeliveryStorage> deliveryStorageProvider,
      Provider<TokenDeliveryManager> deliveryManagerProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.firebaseProvider = firebaseProvider;
    this.deliveryStorageProvider = deliveryStorageProvider;
    this.deliveryManagerProvider = deliveryManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PushKitManager get() {
    // Providers are read in argument order, so if one throws, the module method is never called.
    return provideFirebaseManager$pushkit_release(module, firebaseProvider.get(), deliveryStorageProvider.get(), deliveryManagerProvider.get(), schedulerProvider.get());
  }

  public static PushKitModule_ProvideFirebaseManager$pushkit_releaseFactory create(PushKitModule module,
      Provider<PushKit> firebaseProvider, Provider<TokenDeliveryStorage> deliveryStorageProvider,
      Provider<TokenDeliveryManager> deliveryManagerProvider, Provider<Scheduler> schedulerProvider) {
    return new PushKitModule_ProvideFirebaseManager$pushkit_releaseFactory(module, firebaseProvider, deliveryStorageProvider, deliveryManagerProvider, schedulerProvider);
  }

  public static PushKitManager provideFirebaseManager$pushkit_release(PushKitModule instance,
      PushKit firebase, TokenDeliveryStorage deliveryStorage, TokenDeliveryManager deliveryManager,
      Scheduler scheduler) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseManager$pushkit_release(firebase, deliveryStorage, deliveryManager, scheduler));
  }
}
