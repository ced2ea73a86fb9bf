/*
 * Wires the dialog's yes button to CacheDataViewModel.onClearDatabaseConfirmation. The constructor
 * maps the tagged views into an array, hands them to the abstract base, creates one click callback
 * with id 1 and calls invalidateAll. The first executeBindings then attaches that callback to yes.
 * Later setViewModel calls only set a dirty bit, because the callback reads mViewModel at click
 * time, so replacing or clearing the view model needs no new listener.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;

public class DialogClearDatabaseFragmentBindingImpl extends DialogClearDatabaseFragmentBinding implements ru.bravania.app.feature.appsettings.generated.callback.OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // the three ids take slots 1 to 3, and 4 is passed as the array size.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cancel, 1);
    sViewsWithIds.put(R.id.message, 2);
    sViewsWithIds.put(R.id.yes, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Built with source id 1, the value that _internalCallbackOnClick switches on. The two numbers
   * must stay equal for the click to reach the view model.
   */
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Bit 0x1 marks a new view model and bit 0x2 marks a full invalidation, as the mapping at the
   * end of the class lists.
   */
  private long mDirtyFlags = -1L;

  public DialogClearDatabaseFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogClearDatabaseFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero local observable fields, because this layout observes no LiveData, so
    // onFieldChange has nothing to track.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.Button) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback1 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing clears the initial -1 and leaves exactly the one bit that
      // executeBindings tests.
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
    // For any other variable id, returns false so the caller can tell that this layout has no such
    // variable.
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
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so a flag set by another thread after this
      // point gets its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ru.bravania.app.feature.appsettings.cache.CacheDataViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x2L) != 0) {
      // Runs only after invalidateAll, so the listener is attached once. A later setViewModel sets
      // only 0x1 and leaves the listener in place.
      this.yes.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        ru.bravania.app.feature.appsettings.cache.CacheDataViewModel viewModel = mViewModel;
        // A tap before setViewModel, or after the view model was set to null, is ignored.
        if (viewModel != null) {
          viewModel.onClearDatabaseConfirmation();
        }
        break;
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): invalidate all
    flag mapping end */
}
