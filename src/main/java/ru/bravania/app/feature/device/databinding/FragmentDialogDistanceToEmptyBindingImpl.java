/*
 * Concrete binding for fragment_dialog_distance_to_empty that copies the liters and distance
 * strings into their text views. Each setter stores its value, raises its bit in mDirtyFlags under
 * the instance lock and asks for a rebind; executeBindings later takes and clears all bits at once
 * and writes only the views whose own bit, or the full bit, was set. The two text views are not in
 * the id table, so mapBindings finds them through their binding tags in slots 1 and 2, while the
 * close button is found by id.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.bravania.app.feature.device.BR;
import ru.bravania.app.feature.device.R;

/**
 * Flag bits: 0x1 and 0x2 mean the liters and distance variables were set, 0x4 means a full
 * invalidation.
 */
public class FragmentDialogDistanceToEmptyBindingImpl extends FragmentDialogDistanceToEmptyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The close button has an id and no binding, so it takes slot 3, after the bound views.
    sViewsWithIds.put(R.id.close, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * The all-ones start is replaced by 0x4 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FragmentDialogDistanceToEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: root at 0, litersValue at 1, distanceValue at 2 and close at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentDialogDistanceToEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // The bound views drop their binding tags once captured, as the root does below.
    this.distanceValue.setTag(null);
    this.litersValue.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets 0x4 so that the first pass writes both texts even if neither setter has run, showing
    // null as empty text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.liters == variableId) {
      // A value that is not a String makes this cast throw a ClassCastException.
      setLiters((String) variable);
    }
    else if (BR.distance == variableId) {
      setDistance((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLiters(@Nullable String Liters) {
    this.mLiters = Liters;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.liters);
    super.requestRebind();
  }

  @Override
  public void setDistance(@Nullable String Distance) {
    this.mDistance = Distance;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.distance);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData or observable fields are bound.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing in one locked step means a setter that races with this call either
      // lands in this pass or leaves its bit for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The fields are read after the lock is released, so a value set in between may be written now
    // and again on the next pass.
    String liters = mLiters;
    String distance = mDistance;

    // 0x5 is the liters bit (0x1) or the full bit (0x4): after setLiters alone the flags are 0x1,
    // so only litersValue is written.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.litersValue, liters);
    }
    // 0x6 is the distance bit (0x2) or the full bit (0x4); after invalidateAll, 0x4 passes both
    // tests and both views are written.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.distanceValue, distance);
    }
  }
}
