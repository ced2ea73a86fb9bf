/*
 * Concrete binding for the cache screen, which shows two sizes taken from the view model's
 * LiveData. setViewModel and changes to the observed LiveData set bits in mDirtyFlags and request
 * a rebind. executeBindings then rereads getDataSize and registers that LiveData in local field 0.
 * When the current value is non-null, it passes the value's cache and database parts to
 * CacheDataBindingKt.setCacheValue for cacheSize and localDbSize. For LiveData updates to reach
 * the binding, a lifecycle owner must be set through setLifecycleOwner.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;

public class FragmentCacheDataBindingImpl extends FragmentCacheDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cacheSize, 1);
    sViewsWithIds.put(R.id.cleanCache, 2);
    sViewsWithIds.put(R.id.cleanLocalDb, 3);
    sViewsWithIds.put(R.id.localDbSize, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;


  /**
   * Starts at -1L, so every bit is set and the first executeBindings pass treats everything as
   * changed.
   */
  private long mDirtyFlags = -1L;

  public FragmentCacheDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the size of the bindings array: the root in slot 0 plus the five views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentCacheDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0 holds the LiveData returned by getDataSize, as re-registered on each
    // executeBindings pass.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns only the invalidate-all bit; executeBindings tests a mask that covers every bit,
      // so this still refreshes both labels.
      mDirtyFlags = 0x4L;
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
    // Any id other than this one is rejected with false and leaves the view model unchanged.
    if (7929870 == variableId) {
      setViewModel((ru.bravania.app.feature.appsettings.cache.CacheDataViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ru.bravania.app.feature.appsettings.cache.CacheDataViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Marks the view model bit; executeBindings does not test this bit on its own, because it
      // rereads the LiveData on every pass.
      mDirtyFlags |= 0x2L;
    }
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
      case 0:
        // Only fieldId 0 sets the dataSize bit and returns true, which asks the base class for a
        // rebind; any other fieldId is ignored.
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking the mask and clearing it under one lock means a change that arrives during this
      // pass sets its bit again for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ru.bravania.app.feature.appsettings.cache.CacheDataViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<ru.bravania.app.feature.appsettings.cache.ItemDataSize> dataSize = viewModel != null ? viewModel.getDataSize() : null;
    // Registering on every pass moves observation to the new LiveData after a model swap, and a
    // null dataSize clears slot 0.
    updateLiveDataRegistration(0, dataSize);
    ru.bravania.app.feature.appsettings.cache.ItemDataSize dataSizeValue = dataSize != null ? dataSize.getValue() : null;
    // 0xff covers all three bits, so any pending change qualifies. For example, after setViewModel
    // alone dirtyFlags is 0x2, and 0x2 & 0xff is non-zero. A null value leaves both labels as they
    // were rather than clearing them.
    if ((dirtyFlags & 0xffL) != 0 && dataSizeValue != null) {
      ru.bravania.app.feature.appsettings.cache.CacheDataBindingKt.setCacheValue(this.cacheSize, dataSizeValue.getCache());
      ru.bravania.app.feature.appsettings.cache.CacheDataBindingKt.setCacheValue(this.localDbSize, dataSizeValue.getDatabase());
    }
    if ((dirtyFlags & 0x4L) != 0) {
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel != null ? viewModel.getDataSize() : null
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
    flag mapping end */
}
