/*
 * Concrete binding for fragment_settings_alarm, made by the data binding runtime. Its constructor
 * maps the layout into a six-slot array: the root linear layout goes in slot 0, and the five views
 * registered in sViewsWithIds go in slots 1 to 5. It hands those five to the base class. The only
 * state is the dirty flag, which starts with every bit set. invalidateAll narrows it to 0x1 and
 * asks for a rebind, and executeBindings clears it, because there are no expressions to evaluate.
 */
package ru.bravania.app.feature.alarmsettings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.alarmsettings.R;

/**
 * fragment_settings_alarm has no expressions: every view is reached by id and nothing is observed.
 */
public class FragmentSettingsAlarmBindingImpl extends FragmentSettingsAlarmBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.emptyView, 4);
    sViewsWithIds.put(R.id.fab, 5);
  }

  private long mDirtyFlags = -1;

  private final LinearLayout mboundView0;

  public FragmentSettingsAlarmBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentSettingsAlarmBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot numbers must match the static block: 2 is the container, 4 the empty text, 5 the
    // button, 3 the list and 1 the toolbar.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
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
