/*
 * Resolves bindings for four speech widget layouts, the hook the data binding library calls when
 * binding a view. A layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a
 * small local constant. The root view's tag is then matched against the expected "layout/<name>_0"
 * string before the matching BindingImpl is built. The reverse lookups map a tag to a layout id
 * and a BR id to a property name. collectDependencies adds the base adapters mapper.
 */
package ru.bravania.app.speechwidget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.app.R;

import ru.bravania.app.speechwidget.databinding.DialogSpeechInfoBindingImpl;
import ru.bravania.app.speechwidget.databinding.FragmentCommandNotRecognizedBindingImpl;
import ru.bravania.app.speechwidget.databinding.FragmentSupportedCommandsBindingImpl;
import ru.bravania.app.speechwidget.databinding.WidgetInitLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means "not one of these layouts".
   */
  private static final int LAYOUT_DIALOGSPEECHINFO = 1;

  private static final int LAYOUT_FRAGMENTCOMMANDNOTRECOGNIZED = 2;

  private static final int LAYOUT_FRAGMENTSUPPORTEDCOMMANDS = 3;

  private static final int LAYOUT_WIDGETINITLAYOUT = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_speech_info, LAYOUT_DIALOGSPEECHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_command_not_recognized, LAYOUT_FRAGMENTCOMMANDNOTRECOGNIZED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_supported_commands, LAYOUT_FRAGMENTSUPPORTEDCOMMANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_init_layout, LAYOUT_WIDGETINITLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.widget_init_layout maps to 4 and reaches the last case. A layout id
    // not registered here maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag records which layout variant the view came from. Without a tag no binding class
      // can be chosen, so this fails loudly.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGSPEECHINFO: {
          // Only the "_0" variant exists for each layout. Any other tag is rejected, and the
          // message includes the tag that was received.
          if ("layout/dialog_speech_info_0".equals(tag)) {
            return new DialogSpeechInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_speech_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMANDNOTRECOGNIZED: {
          if ("layout/fragment_command_not_recognized_0".equals(tag)) {
            return new FragmentCommandNotRecognizedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_command_not_recognized is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPPORTEDCOMMANDS: {
          if ("layout/fragment_supported_commands_0".equals(tag)) {
            return new FragmentSupportedCommandsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_supported_commands is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETINITLAYOUT: {
          if ("layout/widget_init_layout_0".equals(tag)) {
            return new WidgetInitLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_init_layout is invalid. Received: " + tag);
        }
      }
    }
    // Returned for layout ids this mapper does not handle.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Multi-root variant of the lookup; a null or empty array returns null before any lookup is
    // made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a recognized layout id still ends at null once its tag check
      // passes. None of the four layouts binds from multiple root views.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag yield 0, the same "no layout" value used by the forward
    // lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id with no entry, since SparseArray.get defaults to null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is included so that layouts and ids it owns are also resolvable.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Only two names are registered: 0 is "_all" and 1 is "viewModel".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The reverse of the tag check in getDataBinder. The keys must match those string literals
     * exactly or getLayoutId returns 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/dialog_speech_info_0", R.layout.dialog_speech_info);
      sKeys.put("layout/fragment_command_not_recognized_0", R.layout.fragment_command_not_recognized);
      sKeys.put("layout/fragment_supported_commands_0", R.layout.fragment_supported_commands);
      sKeys.put("layout/widget_init_layout_0", R.layout.widget_init_layout);
    }
  }
}
