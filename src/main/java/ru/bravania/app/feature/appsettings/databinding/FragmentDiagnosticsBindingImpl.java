/*
 * Connects the diagnostics screen's three buttons to a DiagnosticsViewModel and keeps a ClientInfo
 * to pass along when data is shared. No view content depends on either variable, so the only work
 * in executeBindings is attaching click callbacks on a pass after invalidateAll. The setters set
 * bits in mDirtyFlags and request a rebind. _internalCallbackOnClick turns a callback id into a
 * model call, reading the current model and client info at click time.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;

public class FragmentDiagnosticsBindingImpl extends FragmentDiagnosticsBinding implements ru.bravania.app.feature.appsettings.generated.callback.OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps the four view ids to bindings slots 1 to 4; slot 0 is the root LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clearLogs, 1);
    sViewsWithIds.put(R.id.shareData, 2);
    sViewsWithIds.put(R.id.shareLogs, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private final android.view.View.OnClickListener mCallback1;
  private final android.view.View.OnClickListener mCallback2;
  private final android.view.View.OnClickListener mCallback3;

  private long mDirtyFlags = -1L;

  public FragmentDiagnosticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the bindings array size: the root plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentDiagnosticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields: neither variable is watched for changes inside it.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Source ids used by _internalCallbackOnClick: 1 share data, 2 share logs, 3 clear logs.
    mCallback1 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 1);
    mCallback2 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 2);
    mCallback3 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x4 leads executeBindings to attach the click listeners.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Two variable ids are accepted; any other returns false.
    if (7929870 == variableId) {
      setViewModel((ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel) variable);
    }
    else if (7929859 == variableId) {
      setClientInfo((ru.bravania.sdk.client.ClientInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // executeBindings acts only on bit 0x4, so a new model takes effect when the next click
      // reads mViewModel.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7929870);
    super.requestRebind();
  }

  @Override
  public void setClientInfo(@Nullable ru.bravania.sdk.client.ClientInfo clientInfo) {
    this.mClientInfo = clientInfo;
    synchronized(this) {
      // mClientInfo is read when share data is clicked, so a later call here changes what the next
      // click sends.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7929859);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no change from outside the binding triggers a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Takes and clears the flags under the lock so bits set during this pass lead to another
      // rebind.
      mDirtyFlags = 0;
    }
    ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel viewModel = mViewModel;
    ru.bravania.sdk.client.ClientInfo clientInfo = mClientInfo;
    // Listeners are attached only on a pass with bit 0x4; they need no re-attaching, because the
    // callbacks read the variables at click time.
    if ((dirtyFlags & 0x4L) != 0) {
      this.shareData.setOnClickListener(mCallback1);
      this.shareLogs.setOnClickListener(mCallback2);
      this.clearLogs.setOnClickListener(mCallback3);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel viewModel = mViewModel;
        if (viewModel != null) {
          // Passes whatever ClientInfo is set at click time, null if setClientInfo was never
          // called.
          viewModel.onShareDataClick(mClientInfo);
        }
        break;
      }
      case 2: {
        ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onShareLogsClick();
        }
        break;
      }
      case 3: {
        ru.bravania.app.feature.appsettings.diagnostics.DiagnosticsViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onClearLogsClick();
        }
        break;
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): clientInfo
      flag 2 (0x4L): invalidate all
    flag mapping end */
}
