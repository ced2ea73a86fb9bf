/*
 * Binds the command-sound settings screen to a CmdSoundViewModel. The model's current sound type
 * is shown in four radio buttons and a ringtone label, and clicks on three row layouts are routed
 * back to the model. Setting the model, or a change in its observed LiveData, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and pushes values into the views. The constructor creates the click callbacks before
 * invalidateAll, so the pass that sees bit 0x4 attaches non-null listeners.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;

public class FragmentCmdSoundsBindingImpl extends FragmentCmdSoundsBinding implements ru.bravania.app.feature.appsettings.generated.callback.OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is not
    // listed here and holds the root layout, read as mboundView0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.customLayout, 1);
    sViewsWithIds.put(R.id.customRadio, 2);
    sViewsWithIds.put(R.id.defaultLayout, 3);
    sViewsWithIds.put(R.id.defaultRadio, 4);
    sViewsWithIds.put(R.id.remoteKeyLayout, 5);
    sViewsWithIds.put(R.id.remoteKeyRadio, 6);
    sViewsWithIds.put(R.id.ringtoneName, 7);
    sViewsWithIds.put(R.id.silentLayout, 8);
    sViewsWithIds.put(R.id.silentRadio, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private final android.view.View.OnClickListener mCallback1;
  private final android.view.View.OnClickListener mCallback2;
  private final android.view.View.OnClickListener mCallback3;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 straight
   * away.
   */
  private long mDirtyFlags = -1L;

  public FragmentCmdSoundsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the size of the bindings array: the root plus the ten ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentCmdSoundsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields: the sound-type LiveData that executeBindings
    // registers at slot 0.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
        , (androidx.appcompat.widget.Toolbar) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The number passed with each callback is the source id that _internalCallbackOnClick switches
    // on: 1 for default, 2 for remote key, 3 for silent; the custom row gets no callback here.
    mCallback1 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 1);
    mCallback2 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 2);
    mCallback3 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so only bit 0x4 remains; it forces listener setup, and because
      // executeBindings masks with 0xff the radios are refreshed in the same pass.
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
    // Only id 7929870 is accepted; any other id returns false so the caller knows this layout has
    // no such variable.
    if (7929870 == variableId) {
      setViewModel((ru.bravania.app.feature.appsettings.sound.CmdSoundViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ru.bravania.app.feature.appsettings.sound.CmdSoundViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x2 marks the model reference as changed; notifyPropertyChanged informs listeners on
      // this binding, then requestRebind schedules executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7929870);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 is the cmdSoundType LiveData; fieldId 0 means its value changed as a whole, so bit
      // 0x1 is set and true asks for a rebind, while other field ids are ignored.
      case 0:
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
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
    synchronized(this) {
      // Copies and clears the flags inside the lock, so a change arriving during this pass sets
      // fresh bits and triggers another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ru.bravania.app.feature.appsettings.sound.CmdSoundViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<ru.bravania.app.feature.appsettings.sound.model.ItemCmdSoundType> cmdSoundType = viewModel != null ? viewModel.getCmdSoundType() : null;
    // Registers slot 0 on every pass, so swapping the model moves observation to the new model's
    // LiveData, and a null model leaves nothing observed.
    updateLiveDataRegistration(0, cmdSoundType);
    ru.bravania.app.feature.appsettings.sound.model.ItemCmdSoundType type = cmdSoundType != null ? cmdSoundType.getValue() : null;
    // The 0xff mask covers all three flags, so any dirty bit refreshes the radios; with a null
    // model or a null value the views are left as they were. Example: a RemoteKey value checks
    // only remoteKeyRadio and unchecks the other three.
    if ((dirtyFlags & 0xffL) != 0 && type != null) {
      this.defaultRadio.setChecked(type instanceof ru.bravania.app.feature.appsettings.sound.model.ItemCmdSoundType.Default);
      this.remoteKeyRadio.setChecked(type instanceof ru.bravania.app.feature.appsettings.sound.model.ItemCmdSoundType.RemoteKey);
      this.silentRadio.setChecked(type instanceof ru.bravania.app.feature.appsettings.sound.model.ItemCmdSoundType.Silent);
      this.customRadio.setChecked(type instanceof ru.bravania.app.feature.appsettings.sound.model.ItemCmdSoundType.Custom);
      ru.bravania.app.feature.appsettings.sound.binding.SoundBindingKt.setRingtoneName(this.ringtoneName, type);
    }
    // Listeners are attached only on a pass that has bit 0x4, which only invalidateAll sets;
    // setViewModel does not re-attach them, because the callbacks read mViewModel when clicked.
    if ((dirtyFlags & 0x4L) != 0) {
      this.defaultLayout.setOnClickListener(mCallback1);
      this.remoteKeyLayout.setOnClickListener(mCallback2);
      this.silentLayout.setOnClickListener(mCallback3);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // Each case reads mViewModel at click time, so a click with no model set does nothing and a
    // model set later receives clicks without rewiring.
    switch (sourceId) {
      case 1: {
        ru.bravania.app.feature.appsettings.sound.CmdSoundViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onDefaultSoundsClick();
        }
        break;
      }
      case 2: {
        ru.bravania.app.feature.appsettings.sound.CmdSoundViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onRemoteKeySoundsClick();
        }
        break;
      }
      case 3: {
        ru.bravania.app.feature.appsettings.sound.CmdSoundViewModel viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onSilentClick();
        }
        break;
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel != null ? viewModel.getCmdSoundType() : null
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
    flag mapping end */
}
