/*
 * Data binding for this module's layouts works through a table that maps each layout resource id
 * to a binding class. A static table turns each layout resource id into a small internal index
 * from 1 to 29. getDataBinder switches on that index, checks that the root view's tag is the
 * matching "layout/<name>_0" string, and builds the binding class for that layout. getLayoutId
 * runs the other way, from tag string to resource id, through a second table. convertBrIdToString
 * turns binding variable ids into names. collectDependencies supplies the other mappers. The three
 * tables must stay in step: each layout needs an index entry, a switch case and a tag entry.
 */
package com.quadanex.settings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.settings.databinding.ActivityAiRecognitionBindingImpl;
import com.quadanex.settings.databinding.ActivityAiRecognitionIntroduceBindingImpl;
import com.quadanex.settings.databinding.ActivityCleanRecordBindingImpl;
import com.quadanex.settings.databinding.ActivityCleanRecordDetailBindingImpl;
import com.quadanex.settings.databinding.ActivityConsumableDetailBindingImpl;
import com.quadanex.settings.databinding.ActivityConsumablesBindingImpl;
import com.quadanex.settings.databinding.ActivityManualControlBindingImpl;
import com.quadanex.settings.databinding.ActivityMoreSettingBindingImpl;
import com.quadanex.settings.databinding.ActivityPlanAdd330BindingImpl;
import com.quadanex.settings.databinding.ActivityPlanAddBindingImpl;
import com.quadanex.settings.databinding.ActivityPlanAddCleanPlanBindingImpl;
import com.quadanex.settings.databinding.ActivityPlanAddRepeatBindingImpl;
import com.quadanex.settings.databinding.ActivityPlans330BindingImpl;
import com.quadanex.settings.databinding.ActivityPlansBindingImpl;
import com.quadanex.settings.databinding.ActivityPrivacySecurityBindingImpl;
import com.quadanex.settings.databinding.ActivityPrivacySecurityPermissionsBindingImpl;
import com.quadanex.settings.databinding.ActivityPrivacySecurityPersonInfoBindingImpl;
import com.quadanex.settings.databinding.ActivityQuietSettingBindingImpl;
import com.quadanex.settings.databinding.ActivityRobotFeedbackBindingImpl;
import com.quadanex.settings.databinding.ActivityRobotHelpAndFeedbackBindingImpl;
import com.quadanex.settings.databinding.ActivityRobotHelpBindingImpl;
import com.quadanex.settings.databinding.ActivityRobotHelpDetailBindingImpl;
import com.quadanex.settings.databinding.ActivityRobotManualBookBindingImpl;
import com.quadanex.settings.databinding.ActivityRobotSettingBindingImpl;
import com.quadanex.settings.databinding.ActivityRobotSettingCarpetBindingImpl;
import com.quadanex.settings.databinding.ActivityRobotUpgradeBindingImpl;
import com.quadanex.settings.databinding.ActivitySettingsMain330BindingImpl;
import com.quadanex.settings.databinding.ActivitySettingsMainBindingImpl;
import com.quadanex.settings.databinding.FragmentPlanConfigDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module. Every field is static and filled once in class or nested-class
 * initializers, so instances hold no state of their own and all methods only read the shared
 * tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal indices start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. A
   * value of 0 therefore always means "not one of this module's layouts", and the constants run 1
   * to 29 with no gaps or repeats.
   */
  private static final int LAYOUT_ACTIVITYAIRECOGNITION = 1;

  private static final int LAYOUT_ACTIVITYAIRECOGNITIONINTRODUCE = 2;

  private static final int LAYOUT_ACTIVITYCLEANRECORD = 3;

  private static final int LAYOUT_ACTIVITYCLEANRECORDDETAIL = 4;

  private static final int LAYOUT_ACTIVITYCONSUMABLEDETAIL = 5;

  private static final int LAYOUT_ACTIVITYCONSUMABLES = 6;

  private static final int LAYOUT_ACTIVITYMANUALCONTROL = 7;

  private static final int LAYOUT_ACTIVITYMORESETTING = 8;

  private static final int LAYOUT_ACTIVITYPLANADD = 9;

  private static final int LAYOUT_ACTIVITYPLANADD330 = 10;

  private static final int LAYOUT_ACTIVITYPLANADDCLEANPLAN = 11;

  private static final int LAYOUT_ACTIVITYPLANADDREPEAT = 12;

  private static final int LAYOUT_ACTIVITYPLANS = 13;

  private static final int LAYOUT_ACTIVITYPLANS330 = 14;

  private static final int LAYOUT_ACTIVITYPRIVACYSECURITY = 15;

  private static final int LAYOUT_ACTIVITYPRIVACYSECURITYPERMISSIONS = 16;

  private static final int LAYOUT_ACTIVITYPRIVACYSECURITYPERSONINFO = 17;

  private static final int LAYOUT_ACTIVITYQUIETSETTING = 18;

  private static final int LAYOUT_ACTIVITYROBOTFEEDBACK = 19;

  private static final int LAYOUT_ACTIVITYROBOTHELP = 20;

  private static final int LAYOUT_ACTIVITYROBOTHELPANDFEEDBACK = 21;

  private static final int LAYOUT_ACTIVITYROBOTHELPDETAIL = 22;

  private static final int LAYOUT_ACTIVITYROBOTMANUALBOOK = 23;

  private static final int LAYOUT_ACTIVITYROBOTSETTING = 24;

  private static final int LAYOUT_ACTIVITYROBOTSETTINGCARPET = 25;

  private static final int LAYOUT_ACTIVITYROBOTUPGRADE = 26;

  private static final int LAYOUT_ACTIVITYSETTINGSMAIN = 27;

  private static final int LAYOUT_ACTIVITYSETTINGSMAIN330 = 28;

  private static final int LAYOUT_FRAGMENTPLANCONFIGDIALOG = 29;

  /**
   * Maps an Android layout resource id to one of the LAYOUT_ constants above. The 29 passed here
   * is only an initial capacity, matching the 29 entries put in the static block below. It does
   * not limit how many entries the array can hold.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each layout resource gets a distinct index. A new layout added here also needs a case in the
    // single-view getDataBinder switch and a tag entry in InnerLayoutIdLookup. Without that case,
    // the index would be positive but match no case, and the method would fall through to return
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_recognition, LAYOUT_ACTIVITYAIRECOGNITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_recognition_introduce, LAYOUT_ACTIVITYAIRECOGNITIONINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_record, LAYOUT_ACTIVITYCLEANRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_record_detail, LAYOUT_ACTIVITYCLEANRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consumable_detail, LAYOUT_ACTIVITYCONSUMABLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consumables, LAYOUT_ACTIVITYCONSUMABLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manual_control, LAYOUT_ACTIVITYMANUALCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_setting, LAYOUT_ACTIVITYMORESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_add, LAYOUT_ACTIVITYPLANADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_add_330, LAYOUT_ACTIVITYPLANADD330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_add_clean_plan, LAYOUT_ACTIVITYPLANADDCLEANPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_add_repeat, LAYOUT_ACTIVITYPLANADDREPEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plans, LAYOUT_ACTIVITYPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plans_330, LAYOUT_ACTIVITYPLANS330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_security, LAYOUT_ACTIVITYPRIVACYSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_security_permissions, LAYOUT_ACTIVITYPRIVACYSECURITYPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_security_person_info, LAYOUT_ACTIVITYPRIVACYSECURITYPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiet_setting, LAYOUT_ACTIVITYQUIETSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_feedback, LAYOUT_ACTIVITYROBOTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_help, LAYOUT_ACTIVITYROBOTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_help_and_feedback, LAYOUT_ACTIVITYROBOTHELPANDFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_help_detail, LAYOUT_ACTIVITYROBOTHELPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_manual_book, LAYOUT_ACTIVITYROBOTMANUALBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_setting, LAYOUT_ACTIVITYROBOTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_setting_carpet, LAYOUT_ACTIVITYROBOTSETTINGCARPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_upgrade, LAYOUT_ACTIVITYROBOTUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_main, LAYOUT_ACTIVITYSETTINGSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_main_330, LAYOUT_ACTIVITYSETTINGSMAIN330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plan_config_dialog, LAYOUT_FRAGMENTPLANCONFIGDIALOG);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. There are three outcomes. A
   * layout id outside this module's table returns null, so another mapper can be tried. A known id
   * whose root view has no tag throws RuntimeException. A known id with the wrong tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the dense 1..29 index used by the switch. An unknown id
    // yields 0, so the positive check below skips all tag work for it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module. Views from other
      // modules' layouts therefore never trigger the "must have a tag" error here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, layoutId R.layout.activity_plans maps to 13, which selects the
      // LAYOUT_ACTIVITYPLANS case. That case accepts only the tag "layout/activity_plans_0" and
      // otherwise throws with the received tag in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAIRECOGNITION: {
          // equals is called on the string literal, not on the tag. A tag of another type, such as
          // an Integer, then simply fails the comparison and reaches the IllegalArgumentException
          // instead of throwing ClassCastException.
          if ("layout/activity_ai_recognition_0".equals(tag)) {
            return new ActivityAiRecognitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_recognition is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIRECOGNITIONINTRODUCE: {
          if ("layout/activity_ai_recognition_introduce_0".equals(tag)) {
            return new ActivityAiRecognitionIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_recognition_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANRECORD: {
          if ("layout/activity_clean_record_0".equals(tag)) {
            return new ActivityCleanRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANRECORDDETAIL: {
          if ("layout/activity_clean_record_detail_0".equals(tag)) {
            return new ActivityCleanRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSUMABLEDETAIL: {
          if ("layout/activity_consumable_detail_0".equals(tag)) {
            return new ActivityConsumableDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consumable_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSUMABLES: {
          if ("layout/activity_consumables_0".equals(tag)) {
            return new ActivityConsumablesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consumables is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANUALCONTROL: {
          if ("layout/activity_manual_control_0".equals(tag)) {
            return new ActivityManualControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manual_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORESETTING: {
          if ("layout/activity_more_setting_0".equals(tag)) {
            return new ActivityMoreSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANADD: {
          if ("layout/activity_plan_add_0".equals(tag)) {
            return new ActivityPlanAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_add is invalid. Received: " + tag);
        }
        // The _330 layouts have their own resource id, index, tag and binding class. Their tag
        // differs from the plain variant only by the suffix before "_0", so a view inflated from
        // one variant is rejected if it is bound under the other's layout id.
        case  LAYOUT_ACTIVITYPLANADD330: {
          if ("layout/activity_plan_add_330_0".equals(tag)) {
            return new ActivityPlanAdd330BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_add_330 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANADDCLEANPLAN: {
          if ("layout/activity_plan_add_clean_plan_0".equals(tag)) {
            return new ActivityPlanAddCleanPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_add_clean_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANADDREPEAT: {
          if ("layout/activity_plan_add_repeat_0".equals(tag)) {
            return new ActivityPlanAddRepeatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_add_repeat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANS: {
          if ("layout/activity_plans_0".equals(tag)) {
            return new ActivityPlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANS330: {
          if ("layout/activity_plans_330_0".equals(tag)) {
            return new ActivityPlans330BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plans_330 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSECURITY: {
          if ("layout/activity_privacy_security_0".equals(tag)) {
            return new ActivityPrivacySecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSECURITYPERMISSIONS: {
          if ("layout/activity_privacy_security_permissions_0".equals(tag)) {
            return new ActivityPrivacySecurityPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_security_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSECURITYPERSONINFO: {
          if ("layout/activity_privacy_security_person_info_0".equals(tag)) {
            return new ActivityPrivacySecurityPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_security_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUIETSETTING: {
          if ("layout/activity_quiet_setting_0".equals(tag)) {
            return new ActivityQuietSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quiet_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTFEEDBACK: {
          if ("layout/activity_robot_feedback_0".equals(tag)) {
            return new ActivityRobotFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTHELP: {
          if ("layout/activity_robot_help_0".equals(tag)) {
            return new ActivityRobotHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTHELPANDFEEDBACK: {
          if ("layout/activity_robot_help_and_feedback_0".equals(tag)) {
            return new ActivityRobotHelpAndFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_help_and_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTHELPDETAIL: {
          if ("layout/activity_robot_help_detail_0".equals(tag)) {
            return new ActivityRobotHelpDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_help_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTMANUALBOOK: {
          if ("layout/activity_robot_manual_book_0".equals(tag)) {
            return new ActivityRobotManualBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_manual_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTSETTING: {
          if ("layout/activity_robot_setting_0".equals(tag)) {
            return new ActivityRobotSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTSETTINGCARPET: {
          if ("layout/activity_robot_setting_carpet_0".equals(tag)) {
            return new ActivityRobotSettingCarpetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_setting_carpet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTUPGRADE: {
          if ("layout/activity_robot_upgrade_0".equals(tag)) {
            return new ActivityRobotUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSMAIN: {
          if ("layout/activity_settings_main_0".equals(tag)) {
            return new ActivitySettingsMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSMAIN330: {
          if ("layout/activity_settings_main_330_0".equals(tag)) {
            return new ActivitySettingsMain330BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_main_330 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANCONFIGDIALOG: {
          if ("layout/fragment_plan_config_dialog_0".equals(tag)) {
            return new FragmentPlanConfigDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plan_config_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, for a layout id this module does not register.
    // Every index from 1 to 29 has a case that either returns or throws.
    return null;
  }

  /**
   * Variant for layouts inflated as several root views. A null or empty array returns null before
   * any lookup. For a known layout id, only the tag of the first view is checked. No case builds a
   * binding, so this method returns null for every layout id that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. A missing tag on that first view throws even though the method
      // would otherwise return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to a layout resource id. For example, "layout/plans_0" is not a
   * key and yields 0, while "layout/activity_plans_0" yields R.layout.activity_plans. 0 serves as
   * the "unknown" result for both a null tag and an unregistered tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The HashMap returns a boxed Integer, so the null check on the next line avoids a
    // NullPointerException from auto-unboxing when the tag is absent.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id. For example, 1 gives "click". Any id other than 0,
   * 1 or 2 gets null from SparseArray.get, and that null is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns fresh instances of the four other mappers on each call, so they can be consulted for
   * layouts and variable ids this mapper does not register. The list capacity of 4 matches the
   * number of entries added. The single-view getDataBinder's null result for foreign layout ids is
   * what leaves those layouts to these mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quadanex.res.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder for the variable-id table. Java initializes a nested class on first use, so this
   * table is built the first time convertBrIdToString runs, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by binding variable id. The capacity of 3 matches the three entries below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is the "_all" entry, which data binding uses to mean every property rather than one
      // named variable. The named variables start at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "statusBar");
    }
  }

  /**
   * Nested holder for the tag-to-resource-id table used only by getLayoutId. Like InnerBrLookup,
   * it is built on first access, so the single-view getDataBinder never pays for it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys must equal, character for character, the tag strings that getDataBinder compares
     * against. A mismatch would make getLayoutId return 0 for a tag that getDataBinder accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Each entry pairs a tag with the same resource id that the outer static block maps to an
      // index. For example, "layout/activity_ai_recognition_0" leads to
      // R.layout.activity_ai_recognition, and from there to index 1 in INTERNAL_LAYOUT_ID_LOOKUP,
      // so the round trip lands back on the LAYOUT_ACTIVITYAIRECOGNITION case.
      sKeys.put("layout/activity_ai_recognition_0", R.layout.activity_ai_recognition);
      sKeys.put("layout/activity_ai_recognition_introduce_0", R.layout.activity_ai_recognition_introduce);
      sKeys.put("layout/activity_clean_record_0", R.layout.activity_clean_record);
      sKeys.put("layout/activity_clean_record_detail_0", R.layout.activity_clean_record_detail);
      sKeys.put("layout/activity_consumable_detail_0", R.layout.activity_consumable_detail);
      sKeys.put("layout/activity_consumables_0", R.layout.activity_consumables);
      sKeys.put("layout/activity_manual_control_0", R.layout.activity_manual_control);
      sKeys.put("layout/activity_more_setting_0", R.layout.activity_more_setting);
      sKeys.put("layout/activity_plan_add_0", R.layout.activity_plan_add);
      sKeys.put("layout/activity_plan_add_330_0", R.layout.activity_plan_add_330);
      sKeys.put("layout/activity_plan_add_clean_plan_0", R.layout.activity_plan_add_clean_plan);
      sKeys.put("layout/activity_plan_add_repeat_0", R.layout.activity_plan_add_repeat);
      sKeys.put("layout/activity_plans_0", R.layout.activity_plans);
      sKeys.put("layout/activity_plans_330_0", R.layout.activity_plans_330);
      sKeys.put("layout/activity_privacy_security_0", R.layout.activity_privacy_security);
      sKeys.put("layout/activity_privacy_security_permissions_0", R.layout.activity_privacy_security_permissions);
      sKeys.put("layout/activity_privacy_security_person_info_0", R.layout.activity_privacy_security_person_info);
      sKeys.put("layout/activity_quiet_setting_0", R.layout.activity_quiet_setting);
      sKeys.put("layout/activity_robot_feedback_0", R.layout.activity_robot_feedback);
      sKeys.put("layout/activity_robot_help_0", R.layout.activity_robot_help);
      sKeys.put("layout/activity_robot_help_and_feedback_0", R.layout.activity_robot_help_and_feedback);
      sKeys.put("layout/activity_robot_help_detail_0", R.layout.activity_robot_help_detail);
      sKeys.put("layout/activity_robot_manual_book_0", R.layout.activity_robot_manual_book);
      sKeys.put("layout/activity_robot_setting_0", R.layout.activity_robot_setting);
      sKeys.put("layout/activity_robot_setting_carpet_0", R.layout.activity_robot_setting_carpet);
      sKeys.put("layout/activity_robot_upgrade_0", R.layout.activity_robot_upgrade);
      sKeys.put("layout/activity_settings_main_0", R.layout.activity_settings_main);
      sKeys.put("layout/activity_settings_main_330_0", R.layout.activity_settings_main_330);
      // The last of the 29 tags. With the outer static block, this keeps both tables covering the
      // same set of layouts, one entry per layout and each tag ending in "_0".
      sKeys.put("layout/fragment_plan_config_dialog_0", R.layout.fragment_plan_config_dialog);
    }
  }
}
