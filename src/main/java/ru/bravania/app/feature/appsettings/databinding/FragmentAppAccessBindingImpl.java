/*
 * Keeps the app access screen in step with a SecuritySettingsFeatureViewModel. On each rebind,
 * executeBindings reads two LiveData from the view model, registers them as local observed fields
 * 0 and 1, and copies their current values into the four switches, the lock type text and the lock
 * row's visibility. A value change arrives through onFieldChange, which sets a dirty bit and leads
 * to another rebind; a new view model does the same through setViewModel. Eight click callbacks,
 * attached once after invalidateAll, route taps by source id to view model methods.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;

public class FragmentAppAccessBindingImpl extends FragmentAppAccessBinding implements ru.bravania.app.feature.appsettings.generated.callback.OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 of the mapped array is the root, so the twelve ids take slots 1 to 12, and
    // mapBindings is asked for 13 entries. The constructor reads the views back from the same
    // slots.
    sViewsWithIds.put(R.id.accessToAppLayout, 1);
    sViewsWithIds.put(R.id.appAccessScroll, 2);
    sViewsWithIds.put(R.id.cmdRunningLayout, 3);
    sViewsWithIds.put(R.id.keepAlive, 4);
    sViewsWithIds.put(R.id.keepAliveLayout, 5);
    sViewsWithIds.put(R.id.lockType, 6);
    sViewsWithIds.put(R.id.lockTypeLayout, 7);
    sViewsWithIds.put(R.id.notificationControl, 8);
    sViewsWithIds.put(R.id.screenLock, 9);
    sViewsWithIds.put(R.id.shortcutControl, 10);
    sViewsWithIds.put(R.id.toolbar, 11);
    sViewsWithIds.put(R.id.widgetControl, 12);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Callback n is created with source id n, and _internalCallbackOnClick dispatches on that id, so
   * each number here must match its case label.
   */
  private final android.view.View.OnClickListener mCallback1;
  private final android.view.View.OnClickListener mCallback2;
  private final android.view.View.OnClickListener mCallback3;
  private final android.view.View.OnClickListener mCallback4;
  private final android.view.View.OnClickListener mCallback5;
  private final android.view.View.OnClickListener mCallback6;
  private final android.view.View.OnClickListener mCallback7;
  private final android.view.View.OnClickListener mCallback8;

  /**
   * Bit 0x1 means the state LiveData changed, 0x2 the control LiveData changed, 0x4 a new view
   * model, and 0x8 a full invalidation.
   */
  private long mDirtyFlags = -1L;

  public FragmentAppAccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentAppAccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares two local observable fields, ids 0 and 1, matching the updateLiveDataRegistration
    // calls and the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ScrollView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.appcompat.widget.SwitchCompat) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.appcompat.widget.SwitchCompat) bindings[8]
        , (androidx.appcompat.widget.SwitchCompat) bindings[9]
        , (androidx.appcompat.widget.SwitchCompat) bindings[10]
        , (androidx.appcompat.widget.Toolbar) bindings[11]
        , (androidx.appcompat.widget.SwitchCompat) bindings[12]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback1 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 1);
    mCallback2 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 2);
    mCallback3 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 3);
    mCallback4 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 4);
    mCallback5 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 5);
    mCallback6 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 6);
    mCallback7 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 7);
    mCallback8 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 8);
    // Sets the invalidate-all bit so that the first rebind attaches every click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning replaces the initial -1 with just 0x8. No change is lost, because
      // executeBindings refreshes the value blocks whenever any bit is set.
      mDirtyFlags = 0x8L;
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
    // Only variable id 7929870 is accepted, and it is routed to setViewModel. Any other id returns
    // false and changes nothing.
    boolean variableSet = true;
    if (7929870 == variableId) {
      setViewModel((ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Notifies property listeners and then schedules a rebind. That pass reads the new view model
    // and moves both LiveData registrations to it.
    notifyPropertyChanged(7929870);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Delegates to the base class. The LiveData registered in executeBindings are observed under
    // the owner given here, and without an owner they are not observed.
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the state LiveData and 1 is the control LiveData. Only fieldId 0 counts as
    // a change, and returning true makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0:
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      case 1:
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a change arriving during this pass sets fresh
    // bits and gets its own rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<ru.bravania.app.feature.securitysettings.ItemSettingsSecurity> newState = viewModel != null ? viewModel.getNewState() : null;
    // Re-registering on every pass follows a view model swap. If getNewState now returns a
    // different LiveData, field 0 moves to it and the old one is no longer observed; with a null
    // view model, null is registered.
    updateLiveDataRegistration(0, newState);
    androidx.lifecycle.LiveData<ru.bravania.app.feature.appsettings.authcontrol.ItemControlWithoutAuth> controlSettings = viewModel != null ? viewModel.getControlSettings() : null;
    updateLiveDataRegistration(1, controlSettings);
    ru.bravania.app.feature.securitysettings.ItemSettingsSecurity state = newState != null ? newState.getValue() : null;
    // The mask covers all four bits, so any pending change reruns this block, while a null state
    // leaves the switches as they were. Example: if only the control LiveData emits, dirtyFlags is
    // 0x2. Then 0x2 & 0xff is nonzero, so this block and the control block both run, and 0x2 & 0x8
    // is zero, so listeners are not reattached.
    if ((dirtyFlags & 0xffL) != 0 && state != null) {
      // Any lock other than ItemLockNone counts as locked. With ItemLockNone, screenLock is
      // unchecked and the lock type row is GONE, which removes it from layout; with any other
      // lock, the switch is checked and the row is VISIBLE.
      boolean locked = !(state.getLock() instanceof ru.bravania.app.feature.securitysettings.ItemLockNone);
      this.keepAlive.setChecked(state.getKeepAlive());
      this.screenLock.setChecked(locked);
      this.lockTypeLayout.setVisibility(locked ? android.view.View.VISIBLE : android.view.View.GONE);
      // Leaves rendering of the lock into the text view to LockBindingKt.setLock.
      ru.bravania.app.feature.securitysettings.access.binding.LockBindingKt.setLock(this.lockType, state.getLock());
    }
    ru.bravania.app.feature.appsettings.authcontrol.ItemControlWithoutAuth control = controlSettings != null ? controlSettings.getValue() : null;
    // Independent of the state block: a null control value skips only the three control switches.
    if ((dirtyFlags & 0xffL) != 0 && control != null) {
      this.widgetControl.setChecked(control.getWidgetControl());
      this.shortcutControl.setChecked(control.getShortcutControl());
      this.notificationControl.setChecked(control.getNotificationControl());
    }
    // Only a full invalidation reattaches the listeners. The callbacks read mViewModel when
    // clicked, so a new view model needs no reattachment.
    if ((dirtyFlags & 0x8L) != 0) {
      this.keepAliveLayout.setOnClickListener(mCallback1);
      this.keepAlive.setOnClickListener(mCallback2);
      this.accessToAppLayout.setOnClickListener(mCallback3);
      this.screenLock.setOnClickListener(mCallback4);
      this.lockTypeLayout.setOnClickListener(mCallback5);
      this.widgetControl.setOnClickListener(mCallback6);
      this.shortcutControl.setOnClickListener(mCallback7);
      this.notificationControl.setOnClickListener(mCallback8);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // A tapped switch flips its own checked state, and that is overwritten when a later rebind
    // runs with a non-null value. Rows and switches share handlers: ids 1 and 2 both call
    // onKeepAliveClick, and ids 3 and 4 both call onScreenLockClick.
    switch (sourceId) {
      case 1: {
        ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel = mViewModel;
        // A tap before setViewModel, or after the view model was cleared, does nothing; the same
        // check guards every case below.
        if (viewModel != null) {
          viewModel.onKeepAliveClick();
        }
        break;
      }
      case 2: {
        ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onKeepAliveClick();
        }
        break;
      }
      case 3: {
        ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onScreenLockClick();
        }
        break;
      }
      case 4: {
        ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onScreenLockClick();
        }
        break;
      }
      case 5: {
        ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onLockTypeClick();
        }
        break;
      }
      // Ids 6 to 8 each map to a single switch, with no row layout sharing the handler.
      case 6: {
        ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onWidgetControlWithoutAuth();
        }
        break;
      }
      case 7: {
        ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onShortcutControlWithoutAuth();
        }
        break;
      }
      case 8: {
        ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onNotificationControlWithoutAuth();
        }
        break;
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel != null ? viewModel.getNewState() : null
      flag 1 (0x2L): viewModel != null ? viewModel.getControlSettings() : null
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): invalidate all
    flag mapping end */
}
