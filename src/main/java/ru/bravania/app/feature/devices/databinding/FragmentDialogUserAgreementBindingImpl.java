/*
 * Concrete binding for the user-agreement dialog layout that only maps views. mapBindings fills
 * eight slots; the parent constructor receives the buttons, the divider, the progress container,
 * the progress bar and the web container, while the root ConstraintLayout stays private. No
 * LiveData is observed (field count 0), setViewModel keeps the reference without scheduling a
 * rebind, and executeBindings only clears the dirty flags. The dialog's view state therefore has
 * to be driven from outside this binding.
 */
package ru.bravania.app.feature.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.devices.R;

public class FragmentDialogUserAgreementBindingImpl extends FragmentDialogUserAgreementBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Every view except the root is found by id, and the keys are the slot indices used in the
    // constructor casts: acceptBtn is at 3 and the platform progress id is at 6.
    sViewsWithIds.put(R.id.webLayout, 1);
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.acceptBtn, 3);
    sViewsWithIds.put(R.id.cancelBtn, 4);
    sViewsWithIds.put(R.id.declineBtn, 5);
    sViewsWithIds.put(android.R.id.progress, 6);
    sViewsWithIds.put(R.id.progressBar, 7);
  }

  private long mDirtyFlags = -1;

  private final ConstraintLayout mboundView0;

  public FragmentDialogUserAgreementBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentDialogUserAgreementBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (android.view.View) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full rebind; with no expressions to evaluate, a pass only resets the flags
        // to zero.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (8126465 == variableId) {
        setViewModel((ru.bravania.app.feature.devices.agreement.UserAgreementViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ru.bravania.app.feature.devices.agreement.UserAgreementViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because nothing is registered for observation.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
