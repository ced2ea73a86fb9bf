/*
 * Binds DevicesViewModel state to the device-select layout. Three LiveData sources (the devices
 * list, deviceSelected and inProgress) are observed in slots 0 to 2, and a change in one of them
 * sets its own bit in mDirtyFlags. executeBindings then reads the flags and refreshes only the
 * views tied to the bits that are set. Assigning a view model or invalidating marks every source
 * dirty, so all three are read again and their observers are registered against the current view
 * model. A click on the add button reaches _internalCallbackOnClick, which forwards it to
 * onWizardClick.
 */
package ru.bravania.app.feature.devices.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.devices.R;
import ru.bravania.app.feature.devices.generated.callback.OnClickListener;

public class FragmentDeviceSelectBindingImpl extends FragmentDeviceSelectBinding implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the toolbar is looked up by its view id, and it lands in slot 6 of the bindings array
   * that mapBindings builds.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 6);
  }

  /**
   * Bit layout: 0x1 devices changed, 0x2 deviceSelected changed, 0x4 inProgress changed, 0x8 view
   * model replaced, 0x10 full rebind. The -1 starting value is replaced by 0x10 when the
   * constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1;

  private final TextView mboundView1;

  private final View mboundView4;

  private final View.OnClickListener mCallback1;

  public FragmentDeviceSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root coordinator is at 0, and the bound and id-mapped views are at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentDeviceSelectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 is the number of observed fields, and it matches the three cases in onFieldChange and
    // the three updateLiveDataRegistration slots.
    super(bindingComponent, root, 3
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
    this.addNewDevice.setTag(null);
    this.coordinator.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (View) bindings[4];
    this.mboundView4.setTag(null);
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 alone is enough for a full pass, because each of the masks 0x19, 0x1a, 0x1c and
        // 0x1f includes it; it is also the only bit that installs the click listener.
        mDirtyFlags = 0x10L;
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
    boolean variableSet = true;
    if (8126465 == variableId) {
        setViewModel((ru.bravania.app.feature.devices.DevicesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ru.bravania.app.feature.devices.DevicesViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 is part of every section mask, so a new view model refreshes all views: flags 0x8 pass
      // 0x19, 0x1a and 0x1c.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(8126465);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // These slot numbers must match the indices given to updateLiveDataRegistration in
        // executeBindings: 0 is devices, 1 is deviceSelected and 2 is inProgress.
        return onChangeViewModelDevices((androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.devices.ItemDeviceList>>) object, fieldId);
      case 1 :
        return onChangeViewModelDeviceSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelInProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDevices(androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.devices.ItemDeviceList>> ViewModelDevices, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Only fieldId 0 counts as a value change; returning true lets the base class schedule
            // a rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelDeviceSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDeviceSelected, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelInProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInProgress, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that arrives while views are
      // being updated sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ru.bravania.app.feature.devices.DevicesViewModel viewModel = mViewModel;
    java.util.List<ru.bravania.app.feature.devices.ItemDeviceList> viewModelDevicesGetValue = null;
    int viewModelIsEmptyViewVISIBLEViewGONE = 0;
    boolean viewModelDeviceSelectedGetValue = false;
    int viewModelDeviceSelectedViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.devices.ItemDeviceList>> viewModelDevices = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDeviceSelected = null;
    boolean viewModelIsEmpty = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInProgress = null;
    boolean viewModelInProgressGetValue = false;

    if ((dirtyFlags & 0x1fL) != 0) {


        // Runs for a devices change, a new view model or a full rebind (0x1 | 0x8 | 0x10 = 0x19).
        if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.devices
                    viewModelDevices = viewModel != null ? viewModel.getDevices() : null;
                    // Registering slot 0 again moves the observer to the current LiveData; with a
                    // null view model, null is registered.
                    updateLiveDataRegistration(0, viewModelDevices);


                    if (viewModelDevices != null) {
                        // read viewModel.devices.getValue()
                        viewModelDevicesGetValue = viewModelDevices.getValue();
                    }

                    // read viewModel.devices.getValue().isEmpty(), false while there is no list
                    viewModelIsEmpty = viewModelDevicesGetValue != null ? viewModelDevicesGetValue.isEmpty() : false;
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                    // read viewModel.devices.getValue().isEmpty() ? View.VISIBLE : View.GONE
                    viewModelIsEmptyViewVISIBLEViewGONE = ((viewModelIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.deviceSelected
                    viewModelDeviceSelected = viewModel != null ? viewModel.getDeviceSelected() : null;
                    updateLiveDataRegistration(1, viewModelDeviceSelected);


                    // read viewModel.deviceSelected.getValue()
                    viewModelDeviceSelectedGetValue = ViewDataBinding.safeUnbox(viewModelDeviceSelected != null ? viewModelDeviceSelected.getValue() : null);
            // The value was unboxed with safeUnbox, so a missing view model or a null value counts
            // as false and hides the view at slot 4.
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelDeviceSelectedGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                    // read viewModel.deviceSelected.getValue() ? View.VISIBLE : View.GONE
                    viewModelDeviceSelectedViewVISIBLEViewGONE = ((viewModelDeviceSelectedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.inProgress
                    viewModelInProgress = viewModel != null ? viewModel.getInProgress() : null;
                    // inProgress is read the same way, so a null value passes false to
                    // setRefreshing.
                    updateLiveDataRegistration(2, viewModelInProgress);


                    // read viewModel.inProgress.getValue()
                    viewModelInProgressGetValue = ViewDataBinding.safeUnbox(viewModelInProgress != null ? viewModelInProgress.getValue() : null);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x10L) != 0) {

        // Installed only on a full rebind (0x10); the listener object never changes, so later
        // partial passes skip it.
        this.addNewDevice.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // The empty-state text shows only for a non-null empty list; the list itself, which may be
        // null, goes to setRecyclerViewProperties.
        this.mboundView1.setVisibility(viewModelIsEmptyViewVISIBLEViewGONE);
        ru.bravania.app.ui.adapter.BindableAdapterKt.setRecyclerViewProperties(this.recyclerView, viewModelDevicesGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        // The view at slot 4 is both clickable and visible only while deviceSelected is true, so
        // it also stops taking clicks while it is hidden.
        this.mboundView4.setClickable(viewModelDeviceSelectedGetValue);
        this.mboundView4.setVisibility(viewModelDeviceSelectedViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        ru.bravania.app.feature.devices.binding.RefreshingBindingKt.setRefreshing(this.refreshLayout, viewModelInProgressGetValue);
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    ru.bravania.app.feature.devices.DevicesViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A click before setViewModel, or after the view model is set to null, is ignored.
    if (viewModelJavaLangObjectNull) {


        viewModel.onWizardClick();
    }
  }
}
