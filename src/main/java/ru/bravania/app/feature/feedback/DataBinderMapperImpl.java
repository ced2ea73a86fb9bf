/*
 * Maps this feature's layout resources to their binding classes and back again. For a single
 * inflated view, getDataBinder turns the global layout id into a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag string and builds the matching binding; unknown
 * layouts yield null. getLayoutId and convertBrIdToString run the reverse lookups, from tag string
 * to layout id and from variable id to name, using two nested holder classes. No other mappers are
 * declared as dependencies.
 */
package ru.bravania.app.feature.feedback;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.bravania.app.feature.feedback.databinding.ActivityFeedbackBindingImpl;
import ru.bravania.app.feature.feedback.databinding.AdapterChatItemBindingImpl;
import ru.bravania.app.feature.feedback.databinding.AdapterTicketItemBindingImpl;
import ru.bravania.app.feature.feedback.databinding.FragmentFeedbackAttachBindingImpl;
import ru.bravania.app.feature.feedback.databinding.FragmentFeedbackChatBindingImpl;
import ru.bravania.app.feature.feedback.databinding.FragmentFeedbackComposeBindingImpl;
import ru.bravania.app.feature.feedback.databinding.FragmentFeedbackInboxBindingImpl;
import ru.bravania.app.feature.feedback.databinding.FragmentFeedbackReplyBindingImpl;
import ru.bravania.app.feature.feedback.databinding.FragmentFeedbackViewAttachBindingImpl;
import ru.bravania.app.feature.feedback.databinding.FragmentLogSettingsBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not registered here.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 1;

  private static final int LAYOUT_ADAPTERCHATITEM = 2;

  private static final int LAYOUT_ADAPTERTICKETITEM = 3;

  private static final int LAYOUT_FRAGMENTFEEDBACKATTACH = 4;

  private static final int LAYOUT_FRAGMENTFEEDBACKCHAT = 5;

  private static final int LAYOUT_FRAGMENTFEEDBACKCOMPOSE = 6;

  private static final int LAYOUT_FRAGMENTFEEDBACKINBOX = 7;

  private static final int LAYOUT_FRAGMENTFEEDBACKREPLY = 8;

  private static final int LAYOUT_FRAGMENTFEEDBACKVIEWATTACH = 9;

  private static final int LAYOUT_FRAGMENTLOGSETTINGS = 10;

  /**
   * Keyed by global R.layout ids; the capacity 10 matches the ten registered layouts.
   * gridview_item has no entry, so its id maps to 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.feedback.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.feedback.R.layout.adapter_chat_item, LAYOUT_ADAPTERCHATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.feedback.R.layout.adapter_ticket_item, LAYOUT_ADAPTERTICKETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.feedback.R.layout.fragment_feedback_attach, LAYOUT_FRAGMENTFEEDBACKATTACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.feedback.R.layout.fragment_feedback_chat, LAYOUT_FRAGMENTFEEDBACKCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.feedback.R.layout.fragment_feedback_compose, LAYOUT_FRAGMENTFEEDBACKCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.feedback.R.layout.fragment_feedback_inbox, LAYOUT_FRAGMENTFEEDBACKINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.feedback.R.layout.fragment_feedback_reply, LAYOUT_FRAGMENTFEEDBACKREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.feedback.R.layout.fragment_feedback_view_attach, LAYOUT_FRAGMENTFEEDBACKVIEWATTACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.bravania.app.feature.feedback.R.layout.fragment_log_settings, LAYOUT_FRAGMENTLOGSETTINGS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.adapter_chat_item yields 2 and enters the LAYOUT_ADAPTERCHATITEM case; an
    // id from another module yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only record of which layout was inflated, so a missing tag on a registered
      // layout throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDBACK: {
          // The _0 suffix names the single layout variant; any other tag for a registered layout
          // throws below rather than returning null.
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCHATITEM: {
          if ("layout/adapter_chat_item_0".equals(tag)) {
            return new AdapterChatItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_chat_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTICKETITEM: {
          if ("layout/adapter_ticket_item_0".equals(tag)) {
            return new AdapterTicketItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_ticket_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKATTACH: {
          if ("layout/fragment_feedback_attach_0".equals(tag)) {
            return new FragmentFeedbackAttachBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_attach is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKCHAT: {
          if ("layout/fragment_feedback_chat_0".equals(tag)) {
            return new FragmentFeedbackChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKCOMPOSE: {
          if ("layout/fragment_feedback_compose_0".equals(tag)) {
            return new FragmentFeedbackComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKINBOX: {
          if ("layout/fragment_feedback_inbox_0".equals(tag)) {
            return new FragmentFeedbackInboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_inbox is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKREPLY: {
          if ("layout/fragment_feedback_reply_0".equals(tag)) {
            return new FragmentFeedbackReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKVIEWATTACH: {
          if ("layout/fragment_feedback_view_attach_0".equals(tag)) {
            return new FragmentFeedbackViewAttachBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_view_attach is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGSETTINGS: {
          if ("layout/fragment_log_settings_0".equals(tag)) {
            return new FragmentLogSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_settings is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Even for a registered layout only the presence of a tag is checked; no case builds a
    // multi-view binding, so this overload returns null after the check.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without reaching the HashMap, the same value used for unknown tags.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag gives 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id not in InnerBrLookup, that is any id other than 0, 7995392 and
    // 7995393.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An empty list: this mapper resolves only its own layouts and names no other mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * A nested holder, so the table is filled on first use of convertBrIdToString; its keys must
   * match the BR constants.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(7995392, "item");
      sKeys.put(7995393, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder: each key is the exact tag string accepted there,
     * mapped to the global layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_feedback_0", ru.bravania.app.feature.feedback.R.layout.activity_feedback);
      sKeys.put("layout/adapter_chat_item_0", ru.bravania.app.feature.feedback.R.layout.adapter_chat_item);
      sKeys.put("layout/adapter_ticket_item_0", ru.bravania.app.feature.feedback.R.layout.adapter_ticket_item);
      sKeys.put("layout/fragment_feedback_attach_0", ru.bravania.app.feature.feedback.R.layout.fragment_feedback_attach);
      sKeys.put("layout/fragment_feedback_chat_0", ru.bravania.app.feature.feedback.R.layout.fragment_feedback_chat);
      sKeys.put("layout/fragment_feedback_compose_0", ru.bravania.app.feature.feedback.R.layout.fragment_feedback_compose);
      sKeys.put("layout/fragment_feedback_inbox_0", ru.bravania.app.feature.feedback.R.layout.fragment_feedback_inbox);
      sKeys.put("layout/fragment_feedback_reply_0", ru.bravania.app.feature.feedback.R.layout.fragment_feedback_reply);
      sKeys.put("layout/fragment_feedback_view_attach_0", ru.bravania.app.feature.feedback.R.layout.fragment_feedback_view_attach);
      sKeys.put("layout/fragment_log_settings_0", ru.bravania.app.feature.feedback.R.layout.fragment_log_settings);
    }
  }
}
