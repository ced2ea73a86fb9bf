/*
 * The concrete binding for the controls-denied dialog. The constructor finds the root ScrollView
 * and the four views with ids in one pass and hands the four views to the parent's fields. The
 * layout has no variables or expressions, so the dirty-flag cycle only marks itself dirty and
 * clears itself again. setVariable accepts nothing, and observable field changes are ignored.
 */
package ru.bravania.app.feature.cmdconfirmation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.cmdconfirmation.R;

/**
 * dialog_notification_controls_denied_fragment has no expressions: its views are reached by id.
 */
public class DialogNotificationControlsDeniedFragmentBindingImpl extends DialogNotificationControlsDeniedFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root, so the indices
   * start at 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.controlsDeniedTitle, 1);
    sViewsWithIds.put(R.id.controlsDeniedDescription, 2);
    sViewsWithIds.put(R.id.cancel, 3);
    sViewsWithIds.put(R.id.goToSettings, 4);
  }

  /**
   * Non-zero from construction on, because invalidateAll sets it to 1, until executeBindings
   * clears it; hasPendingBindings reports exactly this.
   */
  private long mDirtyFlags = -1;

  private final ScrollView mboundView0;

  public DialogNotificationControlsDeniedFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 is the size of the bindings array: the root plus the four views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogNotificationControlsDeniedFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        );
    this.mboundView0 = (ScrollView) bindings[0];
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
  public boolean setVariable(int variableId, Object variable)  {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
