/*
 * Binds an ItemNotification to a row holding a checkbox and a title inside a ConstraintLayout
 * root. The parent class supplies the checkBox, notification and notificationsLayout fields,
 * filled here from binding slots 2, 1 and 0. setItem stores the item, sets bit 0x1 and requests a
 * rebind, and invalidateAll uses bit 0x2. executeBindings clears the flags under the lock and,
 * when either bit was set, copies the item's name and checked state to the views.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.bravania.app.feature.device.settings.notifications.ItemNotification;

public class AdapterNotificationItemBindingImpl extends AdapterNotificationItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }

  /**
   * Begins with all bits set, so the row reports pending bindings until its first pass.
   */
  private long mDirtyFlags = -1L;

  public AdapterNotificationItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root, the title and the checkbox; the layout has no id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AdapterNotificationItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatCheckBox) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    this.checkBox.setTag(null);
    this.notification.setTag(null);
    this.notificationsLayout.setTag(null);
    setRootTag(root);
    // Requests the first pass, so the row shows an empty title and an unchecked box before any
    // item arrives.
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
      // A non-ItemNotification value throws ClassCastException; null is accepted.
      setItem((ItemNotification) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ItemNotification Item) {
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
    // Because this never reports a change, toggling the item's checked state reaches the checkbox
    // only when setItem or invalidateAll is called again.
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
    ItemNotification item = mItem;
    // The false default means a null item shows an unchecked box next to a null title.
    boolean itemIsChecked = false;

    if ((dirtyFlags & 0x3L) != 0) {
        if(item != null) {
          // read item.name
          itemName = item.getName();
          // read item.isChecked
          itemIsChecked = item.isChecked();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // CompoundButtonBindingAdapter.setChecked changes the checkbox only when the value differs,
      // which avoids firing checked-change listeners for no reason.
      CompoundButtonBindingAdapter.setChecked(this.checkBox, itemIsChecked);
      TextViewBindingAdapter.setText(this.notification, itemName);
    }
  }
}
