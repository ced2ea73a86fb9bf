/*
 * Assembles the push-kit object graph from five values supplied by the caller and hands out a
 * cached PushKitManager. The nested builder collects and null-checks those values. build()
 * confirms all five were set, then creates the component with a new PushKitModule. initialize()
 * wraps each input in an instance provider and chains the providers into two module factories: the
 * token delivery storage is built from the context and flavor, and the manager is built from the
 * push kit, that storage, the delivery manager and the scheduler. Both module-built values are
 * wrapped in DoubleCheck, so each is created at most once per component, on first use.
 */
package ru.bravania.pushkit;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.pushkit.domain.PushKit;
import ru.bravania.pushkit.domain.PushKitManager;
import ru.bravania.pushkit.domain.delivery.TokenDeliveryManager;
import ru.bravania.pushkit.domain.storage.TokenDeliveryStorage;

public final class DaggerPushKitComponent implements PushKitComponent {
  private final DaggerPushKitComponent pushKitComponent = this;

  private Provider<PushKit> pushKitProvider;

  private Provider<Context> contextProvider;

  private Provider<String> flavorProvider;

  private Provider<TokenDeliveryStorage> tokenDeliveryStorageProvider;

  private Provider<TokenDeliveryManager> deliveryManagerProvider;

  private Provider<Scheduler> schedulerProvider;

  private Provider<PushKitManager> provideFirebaseManagerProvider;

  private DaggerPushKitComponent(PushKitModule pushKitModuleParam, Context contextParam,
      String flavorParam, TokenDeliveryManager deliveryManagerParam, Scheduler schedulerParam,
      PushKit pushKitParam) {

    // All wiring happens in the constructor, so getManager can be called straight after build()
    // with no further setup.
    initialize(pushKitModuleParam, contextParam, flavorParam, deliveryManagerParam, schedulerParam, pushKitParam);

  }

  public static PushKitComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(PushKitModule pushKitModuleParam, Context contextParam,
      String flavorParam, TokenDeliveryManager deliveryManagerParam, Scheduler schedulerParam,
      PushKit pushKitParam) {
    this.pushKitProvider = InstanceFactory.create(pushKitParam);
    this.contextProvider = InstanceFactory.create(contextParam);
    this.flavorProvider = InstanceFactory.create(flavorParam);
    // DoubleCheck keeps the first storage it creates, so the manager and any later lookups share
    // that one instance.
    this.tokenDeliveryStorageProvider = DoubleCheck.provider(PushKitModule_ProvideTokenDeliveryStorage$pushkit_releaseFactory.create(pushKitModuleParam, contextProvider, flavorProvider));
    this.deliveryManagerProvider = InstanceFactory.create(deliveryManagerParam);
    this.schedulerProvider = InstanceFactory.create(schedulerParam);
    // Nothing is built yet. The first get() on this provider builds the storage through its own
    // provider and then the manager, and both are reused after that.
    this.provideFirebaseManagerProvider = DoubleCheck.provider(PushKitModule_ProvideFirebaseManager$pushkit_releaseFactory.create(pushKitModuleParam, pushKitProvider, tokenDeliveryStorageProvider, deliveryManagerProvider, schedulerProvider));
  }

  @Override
  public PushKitManager getManager() {
    // The first call triggers creation of the manager and the storage it needs. Every later call
    // returns that same cached manager.
    return provideFirebaseManagerProvider.get();
  }

  private static final class Builder implements PushKitComponent.Builder {
    private PushKit pushKit;

    private Context context;

    private String flavor;

    private TokenDeliveryManager deliveryManager;

    private Scheduler scheduler;

    @Override
    public Builder context(Context context) {
      // Each setter rejects null immediately with a NullPointerException, so build() only has to
      // check whether a value was set at all.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder flavor(String flavor) {
      this.flavor = Preconditions.checkNotNull(flavor);
      return this;
    }

    @Override
    public Builder deliveryManager(TokenDeliveryManager deliveryManager) {
      this.deliveryManager = Preconditions.checkNotNull(deliveryManager);
      return this;
    }

    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public Builder pushKit(PushKit pushKit) {
      this.pushKit = Preconditions.checkNotNull(pushKit);
      return this;
    }

    @Override
    public PushKitComponent build() {
      // A required value that was never set makes build() throw IllegalStateException naming the
      // missing type. Because of these checks, initialize() never receives a null input.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(flavor, String.class);
      Preconditions.checkBuilderRequirement(deliveryManager, TokenDeliveryManager.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      Preconditions.checkBuilderRequirement(pushKit, PushKit.class);
      // Each call to build() uses a new module instance, so two components built this way share no
      // cached storage or manager.
      return new DaggerPushKitComponent(new PushKitModule(), context, flavor, deliveryManager, scheduler, pushKit);
    }
  }
}
