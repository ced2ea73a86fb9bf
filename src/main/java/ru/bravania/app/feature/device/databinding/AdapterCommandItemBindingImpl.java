/*
 * Copies ItemCmd state onto the command row's views. setItem stores the item, sets dirty bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears
 * the flags under the instance lock. If either bit was set, it pushes the name, icons, drag icon,
 * indicator color and clickability to the views. Bits 0x4 and 0x8 are used only inside
 * executeBindings, to record which branch of the enabled check applies.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.commands.CommandsBindingKt;
import ru.bravania.app.feature.device.commands.ItemCmd;

public class AdapterCommandItemBindingImpl extends AdapterCommandItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views that carry ids but are not bound by expressions get fixed slots 5 and 6. The root
    // takes slot 0 and the four bound children take slots 1 to 4.
    sViewsWithIds.put(R.id.iconContainer, 5);
    sViewsWithIds.put(R.id.sms, 6);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending from the start; the constructor's
   * invalidateAll then replaces this with 0x2.
   */
  private long mDirtyFlags = -1L;

  public AdapterCommandItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots cover the root, the four bound children and the two id-only views listed in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private AdapterCommandItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[4],
        (AppCompatImageView) bindings[3], (FrameLayout) bindings[5],
        (SimpleDraweeView) bindings[1], (AppCompatImageView) bindings[6],
        (AppCompatTextView) bindings[2]);
    // Each view's tag is cleared once the view has been captured from the mapped array.
    this.controlIndicationView.setTag(null);
    this.dragIconView.setTag(null);
    this.iconView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the views show the null-item state even before setItem is
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is read and written only under this lock, because setItem, invalidateAll and
    // executeBindings all change it.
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
      // A variable that is not an ItemCmd throws ClassCastException here; null passes through.
      setItem((ItemCmd) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ItemCmd Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners registered on this binding that the item property changed.
    notifyPropertyChanged(8060939);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so changes inside the item never trigger a rebind on their
    // own.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemName = null;
    boolean itemEnabled = false;
    ItemCmd item = mItem;
    boolean itemNotOngoing = false;
    boolean itemClickable = false;

    if ((dirtyFlags & 0x3L) != 0) {
        if(item != null) {
          itemEnabled = item.getEnabled();
          itemName = item.getName();
        }
        if (itemEnabled) {
          // Records the branch taken: 0x8 when enabled, 0x4 otherwise. Only 0x8 leads to reading
          // ongoing.
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
    }
    // the row is clickable only while the item is enabled and not ongoing
    if ((dirtyFlags & 0x8L) != 0) {
        itemNotOngoing = !(item != null ? item.getOngoing() : false);
    }
    // For example, enabled true and ongoing false gives clickable true, and enabled true with
    // ongoing true gives false. Enabled false leaves clickable false without reading ongoing, and
    // a null item counts as disabled.
    if ((dirtyFlags & 0x3L) != 0 && itemEnabled) {
        itemClickable = itemNotOngoing;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The helper setters receive the item itself, including null, and decide how to render it.
      CommandsBindingKt.setControlIndicationViewColor(this.controlIndicationView, item);
      CommandsBindingKt.setDragIcon(this.dragIconView, item);
      CommandsBindingKt.setImages(this.iconView, item);
      this.mboundView0.setClickable(itemClickable);
      TextViewBindingAdapter.setText(this.titleView, itemName);
    }
  }
}
