/*
 * Fills the fields of FragmentPatternLockBinding from the inflated views and tracks pending work
 * in one bit mask. setViewModel and invalidateAll set bits and request a rebind. executeBindings
 * takes and clears the mask under the same lock, and hasPendingBindings reads it. executeBindings
 * reads the view model but writes nothing to the views, so a rebind pass only clears the flags.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;

public class FragmentPatternLockBindingImpl extends FragmentPatternLockBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 4 of the array that mapBindings fills; slot 0 is the root LinearLayout. For
    // example, the view with id patternLockAlert lands in bindings[1] and becomes the first view
    // argument of the super constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.patternLockAlert, 1);
    sViewsWithIds.put(R.id.patternLockEnter, 2);
    sViewsWithIds.put(R.id.patternLockView, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;


  /**
   * Bit 0x1 marks a new view model and bit 0x2 a full rebind. The value starts at -1, with every
   * bit set, but the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentPatternLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the slot count: the root plus the four views that have ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentPatternLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (ru.bravania.app.ui.PatternLockViewApp) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag so that setRootTag can store this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the whole binding dirty so the first rebind pass runs once even before any view model
    // is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags, which setViewModel and executeBindings also change only inside
    // it.
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts. For example, after setViewModel the mask is 0x1, and this returns true
      // until executeBindings resets it to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only this id is handled, the same one setViewModel passes to notifyPropertyChanged. Any
    // other id leaves the binding untouched and returns false.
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
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll, so both bits survive until the next pass. A
      // null or repeated view model still sets the bit.
      mDirtyFlags |= 0x1L;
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
    // No fields are observed because the local field count is 0, so there is nothing to match and
    // the result is always false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means a setViewModel that arrives during the pass
      // sets a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x2L) != 0) {
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): invalidate all
    flag mapping end */
}
