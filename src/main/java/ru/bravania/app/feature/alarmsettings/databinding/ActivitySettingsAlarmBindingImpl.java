/*
 * Concrete binding for activity_settings_alarm, built by the data binding runtime. The constructor
 * maps the layout's views into an array, takes the nav host from slot 1 and the root frame from
 * slot 0, and then invalidates. The dirty flag is the only state: invalidateAll sets it and asks
 * for a rebind, and executeBindings just clears it, since there are no expressions to evaluate.
 */
package ru.bravania.app.feature.alarmsettings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.alarmsettings.R;

/**
 * activity_settings_alarm has no expressions: the nav host is reached by id and nothing is observed.
 */
public class ActivitySettingsAlarmBindingImpl extends ActivitySettingsAlarmBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.nav_host_alarm_settings, 1);
  }

  /**
   * -1 has every bit set until the constructor's invalidateAll narrows it to the single bit 0x1.
   */
  private long mDirtyFlags = -1;

  private final FrameLayout mboundView0;

  public ActivitySettingsAlarmBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 for the root frame and 1 for the nav host registered in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivitySettingsAlarmBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.fragment.app.FragmentContainerView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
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
