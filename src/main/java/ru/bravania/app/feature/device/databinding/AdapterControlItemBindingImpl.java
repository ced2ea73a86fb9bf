/*
 * Renders one ItemTelemetry into the indicator icon and the value text. setItem sets dirty bit 0x1
 * and invalidateAll sets 0x2, and both request a rebind. executeBindings swaps the flags to zero
 * under the lock and, when either bit is set, hands the item to TelemetryBindingKt's setIcon and
 * setTelemetryText. The layout has no id-only views, so sViewsWithIds is null and the three slots
 * hold the root, the icon and the text.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.control.AlertImageView;
import ru.bravania.app.feature.device.control.binding.TelemetryBindingKt;
import ru.bravania.app.feature.device.control.item.ItemTelemetry;

public class AdapterControlItemBindingImpl extends AdapterControlItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Every bit is set at construction, so hasPendingBindings is true before the first bind.
   */
  private long mDirtyFlags = -1L;

  public AdapterControlItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AdapterControlItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AlertImageView) bindings[1]
        , (AppCompatTextView) bindings[2]);
    this.indicatorImage.setTag(null);
    this.indicatorValue.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests the first rebind with no item, so both helpers receive null until setItem runs.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // binding id of the item variable
    if (8060939 == variableId) {
      // A non-ItemTelemetry value throws ClassCastException here. Any other id returns false, so
      // the caller knows this layout has no such variable.
      setItem((ItemTelemetry) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ItemTelemetry Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8060939);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so field changes are ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing in one locked step means a setItem arriving mid-bind sets fresh bits
      // and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemTelemetry item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {
      TelemetryBindingKt.setIcon(this.indicatorImage, item);
      TelemetryBindingKt.setTelemetryText(this.indicatorValue, item);
    }
  }
}
