/*
 * Binds activity_settings_security and holds the security settings model for the hosted screens;
 * no view expression reads that model. Two flag bits track state: setViewModel sets 0x1 and
 * invalidateAll sets 0x2. executeBindings clears both in one locked step. Setting the model stores
 * it, sets bit 0x1, notifies property listeners with id 7929870 and asks for a rebind. Observers
 * of the binding therefore learn of a new model even though no view changes.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;

/**
 * activity_settings_security: the host of the security settings graph; the model is held for the screens.
 */
public class ActivitySettingsSecurityBindingImpl extends ActivitySettingsSecurityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // nav_host_securitysettings goes to index 1 of the bindings array that the private constructor
    // reads.
    sViewsWithIds.put(R.id.nav_host_securitysettings, 1);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;


  private long mDirtyFlags = -1L;

  public ActivitySettingsSecurityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array holds 2 slots: the root frame at 0 and the fragment container at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivitySettingsSecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.fragment.app.FragmentContainerView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the id that setViewModel announces is accepted. The value is cast, so a non-null object
    // of another type throws ClassCastException.
    if (7929870 == variableId) {
      setViewModel((ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel) {
    this.mViewModel = viewModel;
    // Locked so that the flag update cannot interleave with executeBindings reading and clearing
    // the word.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners on this binding receive 7929870, the same id that setVariable accepts.
    notifyPropertyChanged(7929870);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing together means a model set during this pass sets 0x1 again and
    // schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel = mViewModel;
    // No expression in this layout uses the model, so neither bit leads to a view change.
    if ((dirtyFlags & 0x2L) != 0) {
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): invalidate all
    flag mapping end */
}
