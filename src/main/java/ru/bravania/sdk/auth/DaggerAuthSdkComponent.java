/*
 * Builds the auth object graph. The builder collects five required inputs, and build checks that
 * each one was set before creating the component. The component's initialize wires providers in
 * dependency order: context, then database, DAO, repository and interactor. getInteractor reads
 * the interactor from a DoubleCheck provider, so one component instance creates it once and
 * returns that same object afterwards. All five setters must be called before build.
 */
package ru.bravania.sdk.auth;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.bravania.lib.slid.SlidClient;
import ru.bravania.lib.slnet.SlnetClient;
import ru.bravania.sdk.auth.data.AppDataProvider;
import ru.bravania.sdk.auth.data.db.AuthDao;
import ru.bravania.sdk.auth.data.db.AuthDatabase;
import ru.bravania.sdk.auth.domain.AuthInteractor;
import ru.bravania.sdk.auth.domain.AuthRepository;

public final class DaggerAuthSdkComponent {
  private DaggerAuthSdkComponent() {
  }
  
  /**
   * This is the only way in, because the constructor is private.
   */
  public static AuthSdkComponent.Builder builder() {
    return new Builder();
  }
  
  private static final class Builder implements AuthSdkComponent.Builder {
    private Context context;
    
    private SlidClient slidClient;
    
    private SlnetClient slnetClient;
    
    private AppDataProvider appDataProvider;
    
    private Scheduler scheduler;
    
    /**
     * Each setter rejects null at once through checkNotNull, so a null argument fails at the
     * setter rather than later at build.
     */
    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }
    
    @Override
    public Builder slidClient(SlidClient slidClient) {
      this.slidClient = Preconditions.checkNotNull(slidClient);
      return this;
    }
    
    @Override
    public Builder slnetClient(SlnetClient slnetClient) {
      this.slnetClient = Preconditions.checkNotNull(slnetClient);
      return this;
    }
    
    @Override
    public Builder appDataProvider(AppDataProvider appDataProvider) {
      this.appDataProvider = Preconditions.checkNotNull(appDataProvider);
      return this;
    }
    
    @Override
    public Builder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }
    
    /**
     * checkBuilderRequirement throws if a setter was never called. Example: skipping
     * scheduler(...) makes build fail on the fifth check, before any component exists.
     */
    @Override
    public AuthSdkComponent build() {
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(slidClient, SlidClient.class);
      Preconditions.checkBuilderRequirement(slnetClient, SlnetClient.class);
      Preconditions.checkBuilderRequirement(appDataProvider, AppDataProvider.class);
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      // Every build call creates a fresh AuthSdkModule, so two components share no module state.
      return new AuthSdkComponentImpl(new AuthSdkModule(), context, slidClient, slnetClient, appDataProvider, scheduler);
    }
  }
  
  private static final class AuthSdkComponentImpl implements AuthSdkComponent {
    private final AuthSdkComponentImpl authSdkComponentImpl = this;
    
    private Provider<SlidClient> slidClientProvider;
    
    private Provider<SlnetClient> slnetClientProvider;
    
    private Provider<AppDataProvider> appDataProvider;
    
    private Provider<Context> contextProvider;
    
    private Provider<AuthDatabase> provideAuthDatabase$sdkAuth_releaseProvider;
    
    private Provider<AuthDao> provideAuthDao$sdkAuth_releaseProvider;
    
    private Provider<Scheduler> schedulerProvider;
    
    private Provider<AuthRepository> provideAuthRepository$sdkAuth_releaseProvider;
    
    private Provider<AuthInteractor> provideAuthInteractor$sdkAuth_releaseProvider;
    
    private AuthSdkComponentImpl(AuthSdkModule authSdkModuleParam, Context contextParam,
        SlidClient slidClientParam, SlnetClient slnetClientParam,
        AppDataProvider appDataProviderParam, Scheduler schedulerParam) {

      initialize(authSdkModuleParam, contextParam, slidClientParam, slnetClientParam, appDataProviderParam, schedulerParam);
    }
    
    /**
     * The assignments must keep this order, because each factory's create stores the provider
     * reference it gets at that moment. Moving the database line above contextProvider, for
     * example, would hand the database factory a null provider.
     */
    private void initialize(final AuthSdkModule authSdkModuleParam,
        final Context contextParam, final SlidClient slidClientParam,
        final SlnetClient slnetClientParam, final AppDataProvider appDataProviderParam,
        final Scheduler schedulerParam) {

      // InstanceFactory wraps a value that already exists, and its get returns that same object on
      // every call.
      this.slidClientProvider = InstanceFactory.create(slidClientParam);
      this.slnetClientProvider = InstanceFactory.create(slnetClientParam);
      this.appDataProvider = InstanceFactory.create(appDataProviderParam);
      this.contextProvider = InstanceFactory.create(contextParam);
      // DoubleCheck creates the database on the first get and reuses it afterwards, so the DAO and
      // repository built from it share one instance.
      this.provideAuthDatabase$sdkAuth_releaseProvider = DoubleCheck.provider(AuthSdkModule_ProvideAuthDatabase$sdkAuth_releaseFactory.create(authSdkModuleParam, contextProvider));
      this.provideAuthDao$sdkAuth_releaseProvider = DoubleCheck.provider(AuthSdkModule_ProvideAuthDao$sdkAuth_releaseFactory.create(authSdkModuleParam, provideAuthDatabase$sdkAuth_releaseProvider));
      // Assigned before the repository and interactor providers, which both take it, so both
      // receive the same Scheduler passed to the builder.
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      this.provideAuthRepository$sdkAuth_releaseProvider = DoubleCheck.provider(AuthSdkModule_ProvideAuthRepository$sdkAuth_releaseFactory.create(authSdkModuleParam, slidClientProvider, slnetClientProvider, appDataProvider, provideAuthDao$sdkAuth_releaseProvider, schedulerProvider));
      this.provideAuthInteractor$sdkAuth_releaseProvider = DoubleCheck.provider(AuthSdkModule_ProvideAuthInteractor$sdkAuth_releaseFactory.create(authSdkModuleParam, provideAuthRepository$sdkAuth_releaseProvider, schedulerProvider));
    }
    
    /**
     * The first call runs the chain interactor, repository, DAO, database, context. Later calls
     * return the cached interactor.
     */
    @Override
    public AuthInteractor getInteractor() {
      return provideAuthInteractor$sdkAuth_releaseProvider.get();
    }
  }
}
