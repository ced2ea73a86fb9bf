/*
 * Binds item_loading, which has no variables and no observed fields. The constructor maps the root
 * FrameLayout and the progress bar into slots, passes the progress bar to the superclass and
 * schedules one pass through invalidateAll. executeBindings only takes and clears the dirty bits,
 * so a pass changes no view. setVariable and onFieldChange always return false, which leaves
 * invalidateAll as the only way to mark this binding dirty.
 */
package ru.bravania.app.feature.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.news.R;

/**
 * item_loading: the "loading more" row of the news list.
 */
public class ItemLoadingBindingImpl extends ItemLoadingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The progress bar takes slot 1 and the root takes slot 0, which is why mapBindings asks for 2
    // slots.
    sViewsWithIds.put(R.id.progress, 1);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;


  /**
   * The value -1 marks every bit until the constructor's invalidateAll sets exactly 0x1, and
   * hasPendingBindings reports true until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public ItemLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    {
      variableSet = false;
    }
    return variableSet;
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
    }
  }
  /* flag mapping
      flag 0 (0x1L): invalidate all
    flag mapping end */
}
