/*
 * Picks which androidx data binding class to build for an inflated layout. A layout resource id is
 * first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. That number selects a
 * binding implementation, but only after the root view's tag matches the expected
 * "layout/<name>_0" string. The reverse direction, from tag string to layout id, goes through
 * InnerLayoutIdLookup, and binding-variable ids become names through InnerBrLookup. Both layout
 * tables list the same 15 layouts and must stay in step.
 */
package com.quaneria.glia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaneria.glia.databinding.ActivityAnnounceBindingImpl;
import com.quaneria.glia.databinding.ActivityAnnouncemetnCategoryBindingImpl;
import com.quaneria.glia.databinding.ActivityCompanyRegisterBindingImpl;
import com.quaneria.glia.databinding.ActivityCompnayProfileBindingImpl;
import com.quaneria.glia.databinding.ActivityDetailAnnounceBindingImpl;
import com.quaneria.glia.databinding.ActivityEmployeeDetailsBindingImpl;
import com.quaneria.glia.databinding.ActivityEmployeeProfileBindingImpl;
import com.quaneria.glia.databinding.ActivityEmployeeRegisterBindingImpl;
import com.quaneria.glia.databinding.ActivityFullScreenImageBindingImpl;
import com.quaneria.glia.databinding.ActivityListEmployeeBindingImpl;
import com.quaneria.glia.databinding.ActivityPaymentBindingImpl;
import com.quaneria.glia.databinding.ActivityQRBindingImpl;
import com.quaneria.glia.databinding.ActivitySettingBindingImpl;
import com.quaneria.glia.databinding.ItemAnnouncementBindingImpl;
import com.quaneria.glia.databinding.ItemUesrBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup state is static and shared by every instance, so any number of mapper instances
 * behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 15 and none may be 0, because 0 is what the SparseIntArray
   * lookup returns for an unknown layout id, and getDataBinder treats 0 as a miss.
   */
  private static final int LAYOUT_ACTIVITYANNOUNCE = 1;

  private static final int LAYOUT_ACTIVITYANNOUNCEMETNCATEGORY = 2;

  private static final int LAYOUT_ACTIVITYCOMPANYREGISTER = 3;

  private static final int LAYOUT_ACTIVITYCOMPNAYPROFILE = 4;

  private static final int LAYOUT_ACTIVITYDETAILANNOUNCE = 5;

  private static final int LAYOUT_ACTIVITYEMPLOYEEDETAILS = 6;

  private static final int LAYOUT_ACTIVITYEMPLOYEEPROFILE = 7;

  private static final int LAYOUT_ACTIVITYEMPLOYEEREGISTER = 8;

  private static final int LAYOUT_ACTIVITYFULLSCREENIMAGE = 9;

  private static final int LAYOUT_ACTIVITYLISTEMPLOYEE = 10;

  private static final int LAYOUT_ACTIVITYPAYMENT = 11;

  private static final int LAYOUT_ACTIVITYQR = 12;

  private static final int LAYOUT_ACTIVITYSETTING = 13;

  private static final int LAYOUT_ITEMANNOUNCEMENT = 14;

  private static final int LAYOUT_ITEMUESR = 15;

  /**
   * Keyed by R.layout id and valued by the local numbers above; it is created with room for the 15
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_announce, LAYOUT_ACTIVITYANNOUNCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_announcemetn_category, LAYOUT_ACTIVITYANNOUNCEMETNCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_register, LAYOUT_ACTIVITYCOMPANYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compnay_profile, LAYOUT_ACTIVITYCOMPNAYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_announce, LAYOUT_ACTIVITYDETAILANNOUNCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_employee_details, LAYOUT_ACTIVITYEMPLOYEEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_employee_profile, LAYOUT_ACTIVITYEMPLOYEEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_employee_register, LAYOUT_ACTIVITYEMPLOYEEREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_screen_image, LAYOUT_ACTIVITYFULLSCREENIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_employee, LAYOUT_ACTIVITYLISTEMPLOYEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_q_r, LAYOUT_ACTIVITYQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_announcement, LAYOUT_ITEMANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_uesr, LAYOUT_ITEMUESR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an id not in the table, such as a layout this mapper does not
    // handle, and that case falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is treated as an error rather than a miss, so
      // the caller gets an exception instead of null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag value. For example, R.layout.activity_payment maps to
      // 11, so the view's tag must equal "layout/activity_payment_0"; any other tag throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANNOUNCE: {
          if ("layout/activity_announce_0".equals(tag)) {
            return new ActivityAnnounceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_announce is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANNOUNCEMETNCATEGORY: {
          if ("layout/activity_announcemetn_category_0".equals(tag)) {
            return new ActivityAnnouncemetnCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_announcemetn_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYREGISTER: {
          if ("layout/activity_company_register_0".equals(tag)) {
            return new ActivityCompanyRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPNAYPROFILE: {
          if ("layout/activity_compnay_profile_0".equals(tag)) {
            return new ActivityCompnayProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compnay_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILANNOUNCE: {
          if ("layout/activity_detail_announce_0".equals(tag)) {
            return new ActivityDetailAnnounceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_announce is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPLOYEEDETAILS: {
          if ("layout/activity_employee_details_0".equals(tag)) {
            return new ActivityEmployeeDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_employee_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPLOYEEPROFILE: {
          if ("layout/activity_employee_profile_0".equals(tag)) {
            return new ActivityEmployeeProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_employee_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPLOYEEREGISTER: {
          if ("layout/activity_employee_register_0".equals(tag)) {
            return new ActivityEmployeeRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_employee_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENIMAGE: {
          if ("layout/activity_full_screen_image_0".equals(tag)) {
            return new ActivityFullScreenImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_screen_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTEMPLOYEE: {
          if ("layout/activity_list_employee_0".equals(tag)) {
            return new ActivityListEmployeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_employee is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENT: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new ActivityPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQR: {
          if ("layout/activity_q_r_0".equals(tag)) {
            return new ActivityQRBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_q_r is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANNOUNCEMENT: {
          if ("layout/item_announcement_0".equals(tag)) {
            return new ItemAnnouncementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUESR: {
          if ("layout/item_uesr_0".equals(tag)) {
            return new ItemUesrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_uesr is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the table, since every one of the 15 local numbers has a
    // case that either returns or throws.
    return null;
  }

  /**
   * Variant for bindings that span several root views; the tag is read from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so index 0 below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for a known layout whose first view is tagged this method still
      // reaches return null; only the null-tag check can throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag that is not in the table both give 0.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the HashMap is
    // filled on the first tag lookup rather than when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss yields null from the map, which is turned into 0 here instead of being unboxed and
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known and maps to "_all"; any other id returns null, because SparseArray.get
    // returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a one-element list holding the data binding library's base adapters mapper, which the
   * library consults alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for binding-variable names; as a static nested class it is initialized only when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. Any layout added there needs a
   * matching "layout/<name>_0" entry here so getLayoutId can find it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_announce_0", R.layout.activity_announce);
      sKeys.put("layout/activity_announcemetn_category_0", R.layout.activity_announcemetn_category);
      sKeys.put("layout/activity_company_register_0", R.layout.activity_company_register);
      sKeys.put("layout/activity_compnay_profile_0", R.layout.activity_compnay_profile);
      sKeys.put("layout/activity_detail_announce_0", R.layout.activity_detail_announce);
      sKeys.put("layout/activity_employee_details_0", R.layout.activity_employee_details);
      sKeys.put("layout/activity_employee_profile_0", R.layout.activity_employee_profile);
      sKeys.put("layout/activity_employee_register_0", R.layout.activity_employee_register);
      sKeys.put("layout/activity_full_screen_image_0", R.layout.activity_full_screen_image);
      sKeys.put("layout/activity_list_employee_0", R.layout.activity_list_employee);
      sKeys.put("layout/activity_payment_0", R.layout.activity_payment);
      sKeys.put("layout/activity_q_r_0", R.layout.activity_q_r);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/item_announcement_0", R.layout.item_announcement);
      sKeys.put("layout/item_uesr_0", R.layout.item_uesr);
    }
  }
}
