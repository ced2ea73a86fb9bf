/*
 * Renders an ItemHistory into the history row. HistoryBindingKt sets the filter background from
 * the item and fills in the description text, while the time string goes straight into the time
 * view. Updates follow a dirty-flag scheme: setItem sets 0x1 and invalidateAll sets 0x2, and both
 * request a rebind. executeBindings clears the flags under the lock and writes the views once
 * either bit is seen. The root is exposed as historyBg, so no separate root field is kept.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.bravania.app.feature.device.history.HistoryBindingKt;
import ru.bravania.app.feature.device.history.ItemHistory;

public class AdapterHistoryItemBindingImpl extends AdapterHistoryItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public AdapterHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root, the filter background, the time text and the description text, with no
    // id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AdapterHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Slot 0 is the root, used as historyBg. Slot 1 is the filter background, slot 2 the time text
    // and slot 3 the description.
    super(bindingComponent, root, 0, (View) bindings[1], (ConstraintLayout) bindings[0]
        , (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]
        );
    this.filterBg.setTag(null);
    this.historyBg.setTag(null);
    this.historyDescription.setTag(null);
    this.historyTime.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so the row is drawn for a null item until setItem is called.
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
      // A non-ItemHistory value throws ClassCastException; null is accepted.
      setItem((ItemHistory) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ItemHistory Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8060939);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so edits inside the item reach the views only after
    // another setItem or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemHistory item = mItem;
    String itemTime = null;

    // With a null item, itemTime stays null and the time view is given null text, while the
    // helpers still receive the null item.
    if ((dirtyFlags & 0x3L) != 0) {
        if(item != null) {
          itemTime = item.getTime();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      HistoryBindingKt.setHistoryItemType(this.filterBg, item);
      HistoryBindingKt.setEventDescription(this.historyDescription, item);
      TextViewBindingAdapter.setText(this.historyTime, itemTime);
    }
  }
}
