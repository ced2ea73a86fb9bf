/*
 * Builds the help-phones binding from an inflated root by mapping ten view ids into array slots
 * and handing the views to the base class. With no variables and no observed fields, the
 * dirty-flag cycle changes nothing in the views: invalidateAll sets one bit, executeBindings
 * clears it, and setVariable rejects every id.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;

public class FragmentHelpPhonesBindingImpl extends FragmentHelpPhonesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps the ten view ids to bindings slots 1 to 10; slot 0 holds the root LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emergencyLayout, 1);
    sViewsWithIds.put(R.id.emergencyMoreImage, 2);
    sViewsWithIds.put(R.id.emergencyPhone, 3);
    sViewsWithIds.put(R.id.helpMoreImage, 4);
    sViewsWithIds.put(R.id.helpOnTheRoadLayout, 5);
    sViewsWithIds.put(R.id.helpPhone, 6);
    sViewsWithIds.put(R.id.supportLayout, 7);
    sViewsWithIds.put(R.id.supportMoreImage, 8);
    sViewsWithIds.put(R.id.supportPhone, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;


  private long mDirtyFlags = -1L;

  public FragmentHelpPhonesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array size: the root plus ten mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentHelpPhonesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed fields, so onFieldChange is never given a slot to handle.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.Toolbar) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The single flag bit; executeBindings clears it, after which hasPendingBindings reports
      // false.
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
    // No variables exist in this layout, so every id is rejected and false is returned.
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
      // Clears the flags under the lock, which ends the pending state even though no view is
      // updated.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
    }
  }
  /* flag mapping
      flag 0 (0x1L): invalidate all
    flag mapping end */
}
