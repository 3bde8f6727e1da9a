/*
 * Connects layout resources to their binding classes for Android data binding, using lookup tables
 * that are filled in static initializers and never changed afterwards. getDataBinder turns a
 * layout id into a small code through LAYOUT_ID_TO_CODE, checks the root view's tag against the
 * expected "layout/<name>_0" string, and constructs the matching binding. getLayoutId goes the
 * other way, from such a tag string back to a layout id. convertBrIdToString maps binding variable
 * ids to their names, and collectDependencies lists two further mappers. The methods need no call
 * order, since each one reads only static tables.
 */
package com.welmebex.ep;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.databinding.ActivityAboutUsBindingImpl;
import com.welmebex.ep.databinding.ActivityEPOrderResultBindingImpl;
import com.welmebex.ep.databinding.ActivityEpResetPaymentPasswordBindingImpl;
import com.welmebex.ep.databinding.ActivityEpcardAddBindingImpl;
import com.welmebex.ep.databinding.ActivityEpcardListBindingImpl;
import com.welmebex.ep.databinding.ActivityEpexhbDetailBindingImpl;
import com.welmebex.ep.databinding.ActivityEpexhibitionCodeBindingImpl;
import com.welmebex.ep.databinding.ActivityEpfindSetPwdBindingImpl;
import com.welmebex.ep.databinding.ActivityEpforgetPwdBindingImpl;
import com.welmebex.ep.databinding.ActivityEploginBindingImpl;
import com.welmebex.ep.databinding.ActivityEplowerPurchaseBindingImpl;
import com.welmebex.ep.databinding.ActivityEpnameLiveBindingImpl;
import com.welmebex.ep.databinding.ActivityEpnameVerifyBindingImpl;
import com.welmebex.ep.databinding.ActivityEporderPayBindingImpl;
import com.welmebex.ep.databinding.ActivityEpregisterBindingImpl;
import com.welmebex.ep.databinding.ActivityEptransRecordBindingImpl;
import com.welmebex.ep.databinding.ActivityMyQrCodeBindingImpl;
import com.welmebex.ep.databinding.ActivityUserListBindingImpl;
import com.welmebex.ep.databinding.ActivityWithDrawBindingImpl;
import com.welmebex.ep.databinding.ActivityWithDrawRecordBindingImpl;
import com.welmebex.ep.databinding.EPOrderFragmentBindingImpl;
import com.welmebex.ep.databinding.EPPartnerFragmentBindingImpl;
import com.welmebex.ep.databinding.EpMainFragmentBindingImpl;
import com.welmebex.ep.databinding.EpexhbFragmentBindingImpl;
import com.welmebex.ep.databinding.EpmineFragmentBindingImpl;
import com.welmebex.ep.databinding.EpprofitTransFragmentBindingImpl;
import com.welmebex.ep.databinding.FragmentAccountHistoryBindingImpl;
import com.welmebex.ep.databinding.FragmentCommissionBindingImpl;
import com.welmebex.ep.databinding.FragmentProcurementConfigurationBindingImpl;
import com.welmebex.ep.databinding.FragmentRateConfigurationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the 30 layouts appears in four places that must agree: a code constant, a put into
 * LAYOUT_ID_TO_CODE, a case in getDataBinder with a matching tag literal, and an entry in
 * InnerLayoutIdLookup. Adding or renaming a layout means updating all four. A layout missing from
 * LAYOUT_ID_TO_CODE is treated as foreign and yields null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes run from 1 to 30 without gaps and must stay positive. SparseIntArray.get returns 0 for
   * an absent key, so both getDataBinder overloads read 0 as "not a layout of this mapper".
   */
  private static final int ACTIVITY_ABOUT_US_CODE = 1;

  private static final int ACTIVITY_EP_ORDER_RESULT_CODE = 2;

  private static final int ACTIVITY_EP_RESET_PAYMENT_PASSWORD_CODE = 3;

  private static final int ACTIVITY_EPCARD_ADD_CODE = 4;

  private static final int ACTIVITY_EPCARD_LIST_CODE = 5;

  private static final int ACTIVITY_EPEXHB_DETAIL_CODE = 6;

  private static final int ACTIVITY_EPEXHIBITION_CODE_CODE = 7;

  private static final int ACTIVITY_EPFIND_SET_PWD_CODE = 8;

  private static final int ACTIVITY_EPFORGET_PWD_CODE = 9;

  private static final int ACTIVITY_EPLOGIN_CODE = 10;

  private static final int ACTIVITY_EPLOWER_PURCHASE_CODE = 11;

  private static final int ACTIVITY_EPNAME_LIVE_CODE = 12;

  private static final int ACTIVITY_EPNAME_VERIFY_CODE = 13;

  private static final int ACTIVITY_EPORDER_PAY_CODE = 14;

  private static final int ACTIVITY_EPREGISTER_CODE = 15;

  private static final int ACTIVITY_EPTRANS_RECORD_CODE = 16;

  private static final int ACTIVITY_MY_QR_CODE_CODE = 17;

  private static final int ACTIVITY_USER_LIST_CODE = 18;

  private static final int ACTIVITY_WITH_DRAW_CODE = 19;

  private static final int ACTIVITY_WITH_DRAW_RECORD_CODE = 20;

  /**
   * Fragment layouts continue the numbering after the twenty activity layouts. The order carries
   * no meaning beyond each code being unique, because codes are only compared in the switch.
   */
  private static final int E_P_ORDER_FRAGMENT_CODE = 21;

  private static final int E_P_PARTNER_FRAGMENT_CODE = 22;

  private static final int EP_MAIN_FRAGMENT_CODE = 23;

  private static final int EPEXHB_FRAGMENT_CODE = 24;

  private static final int EPMINE_FRAGMENT_CODE = 25;

  private static final int EPPROFIT_TRANS_FRAGMENT_CODE = 26;

  private static final int FRAGMENT_ACCOUNT_HISTORY_CODE = 27;

  private static final int FRAGMENT_COMMISSION_CODE = 28;

  private static final int FRAGMENT_PROCUREMENT_CONFIGURATION_CODE = 29;

  private static final int FRAGMENT_RATE_CONFIGURATION_CODE = 30;

  /**
   * Sized for exactly the 30 puts below. The capacity only presizes storage, so a further put
   * would still be stored.
   */
  private static final SparseIntArray LAYOUT_ID_TO_CODE = new SparseIntArray(30);

  static {
    // Keys are R.layout resource ids and values are the codes above. For instance,
    // R.layout.activity_eplogin maps to 10, which selects the ACTIVITY_EPLOGIN_CODE case. A
    // duplicate key would overwrite the earlier code.
    LAYOUT_ID_TO_CODE.put(R.layout.activity_about_us, ACTIVITY_ABOUT_US_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_e_p_order_result, ACTIVITY_EP_ORDER_RESULT_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_ep_reset_payment_password, ACTIVITY_EP_RESET_PAYMENT_PASSWORD_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_epcard_add, ACTIVITY_EPCARD_ADD_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_epcard_list, ACTIVITY_EPCARD_LIST_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_epexhb_detail, ACTIVITY_EPEXHB_DETAIL_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_epexhibition_code, ACTIVITY_EPEXHIBITION_CODE_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_epfind_set_pwd, ACTIVITY_EPFIND_SET_PWD_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_epforget_pwd, ACTIVITY_EPFORGET_PWD_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_eplogin, ACTIVITY_EPLOGIN_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_eplower_purchase, ACTIVITY_EPLOWER_PURCHASE_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_epname_live, ACTIVITY_EPNAME_LIVE_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_epname_verify, ACTIVITY_EPNAME_VERIFY_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_eporder_pay, ACTIVITY_EPORDER_PAY_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_epregister, ACTIVITY_EPREGISTER_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_eptrans_record, ACTIVITY_EPTRANS_RECORD_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_my_qr_code, ACTIVITY_MY_QR_CODE_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_user_list, ACTIVITY_USER_LIST_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_with_draw, ACTIVITY_WITH_DRAW_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_with_draw_record, ACTIVITY_WITH_DRAW_RECORD_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.e_p_order_fragment, E_P_ORDER_FRAGMENT_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.e_p_partner_fragment, E_P_PARTNER_FRAGMENT_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.ep_main_fragment, EP_MAIN_FRAGMENT_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.epexhb_fragment, EPEXHB_FRAGMENT_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.epmine_fragment, EPMINE_FRAGMENT_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.epprofit_trans_fragment, EPPROFIT_TRANS_FRAGMENT_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_account_history, FRAGMENT_ACCOUNT_HISTORY_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_commission, FRAGMENT_COMMISSION_CODE);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_procurement_configuration, FRAGMENT_PROCUREMENT_CONFIGURATION_CODE);
    // Last put, which brings the table to 30 entries, matching its initial capacity and the 30
    // cases in getDataBinder.
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_rate_configuration, FRAGMENT_RATE_CONFIGURATION_CODE);
  }

  /**
   * Returns null for layouts this mapper does not list. For a listed layout it either builds the
   * binding or throws, and never returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 from the sparse array, which skips straight to the final return
    // null.
    int localizedLayoutId = LAYOUT_ID_TO_CODE.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a listed layout whose root view has no tag fails
      // here instead of reaching any case.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag throws a plain RuntimeException, while a wrong tag throws
        // IllegalArgumentException below. Code that catches only IllegalArgumentException will not
        // see the missing-tag case.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so control never leaves the switch for a
      // code between 1 and 30. Example: layoutId R.layout.activity_eplogin gives code 10, and only
      // the tag "layout/activity_eplogin_0" produces an ActivityEploginBindingImpl. Any other tag
      // throws IllegalArgumentException naming activity_eplogin and the tag received.
      switch(localizedLayoutId) {
        case  ACTIVITY_ABOUT_US_CODE: {
          // equals is called on the literal, so the comparison works for a tag of any type. A
          // non-String tag is never equal and lands on the throw below.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // Reached when the view is passed with this layout id but carries another tag, for
          // example "layout/activity_epregister_0" arriving with R.layout.activity_about_us.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  ACTIVITY_EP_ORDER_RESULT_CODE: {
          if ("layout/activity_e_p_order_result_0".equals(tag)) {
            return new ActivityEPOrderResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_e_p_order_result is invalid. Received: " + tag);
        }
        case  ACTIVITY_EP_RESET_PAYMENT_PASSWORD_CODE: {
          if ("layout/activity_ep_reset_payment_password_0".equals(tag)) {
            return new ActivityEpResetPaymentPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ep_reset_payment_password is invalid. Received: " + tag);
        }
        case  ACTIVITY_EPCARD_ADD_CODE: {
          if ("layout/activity_epcard_add_0".equals(tag)) {
            return new ActivityEpcardAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_epcard_add is invalid. Received: " + tag);
        }
        case  ACTIVITY_EPCARD_LIST_CODE: {
          if ("layout/activity_epcard_list_0".equals(tag)) {
            return new ActivityEpcardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_epcard_list is invalid. Received: " + tag);
        }
        case  ACTIVITY_EPEXHB_DETAIL_CODE: {
          if ("layout/activity_epexhb_detail_0".equals(tag)) {
            return new ActivityEpexhbDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_epexhb_detail is invalid. Received: " + tag);
        }
        case  ACTIVITY_EPEXHIBITION_CODE_CODE: {
          if ("layout/activity_epexhibition_code_0".equals(tag)) {
            return new ActivityEpexhibitionCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_epexhibition_code is invalid. Received: " + tag);
        }
        case  ACTIVITY_EPFIND_SET_PWD_CODE: {
          if ("layout/activity_epfind_set_pwd_0".equals(tag)) {
            return new ActivityEpfindSetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_epfind_set_pwd is invalid. Received: " + tag);
        }
        case  ACTIVITY_EPFORGET_PWD_CODE: {
          if ("layout/activity_epforget_pwd_0".equals(tag)) {
            return new ActivityEpforgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_epforget_pwd is invalid. Received: " + tag);
        }
        case  ACTIVITY_EPLOGIN_CODE: {
          if ("layout/activity_eplogin_0".equals(tag)) {
            return new ActivityEploginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eplogin is invalid. Received: " + tag);
        }
        case  ACTIVITY_EPLOWER_PURCHASE_CODE: {
          if ("layout/activity_eplower_purchase_0".equals(tag)) {
            return new ActivityEplowerPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eplower_purchase is invalid. Received: " + tag);
        }
        case  ACTIVITY_EPNAME_LIVE_CODE: {
          if ("layout/activity_epname_live_0".equals(tag)) {
            return new ActivityEpnameLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_epname_live is invalid. Received: " + tag);
        }
        case  ACTIVITY_EPNAME_VERIFY_CODE: {
          if ("layout/activity_epname_verify_0".equals(tag)) {
            return new ActivityEpnameVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_epname_verify is invalid. Received: " + tag);
        }
        case  ACTIVITY_EPORDER_PAY_CODE: {
          if ("layout/activity_eporder_pay_0".equals(tag)) {
            return new ActivityEporderPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eporder_pay is invalid. Received: " + tag);
        }
        case  ACTIVITY_EPREGISTER_CODE: {
          if ("layout/activity_epregister_0".equals(tag)) {
            return new ActivityEpregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_epregister is invalid. Received: " + tag);
        }
        case  ACTIVITY_EPTRANS_RECORD_CODE: {
          if ("layout/activity_eptrans_record_0".equals(tag)) {
            return new ActivityEptransRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eptrans_record is invalid. Received: " + tag);
        }
        case  ACTIVITY_MY_QR_CODE_CODE: {
          if ("layout/activity_my_qr_code_0".equals(tag)) {
            return new ActivityMyQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_qr_code is invalid. Received: " + tag);
        }
        case  ACTIVITY_USER_LIST_CODE: {
          if ("layout/activity_user_list_0".equals(tag)) {
            return new ActivityUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_list is invalid. Received: " + tag);
        }
        case  ACTIVITY_WITH_DRAW_CODE: {
          if ("layout/activity_with_draw_0".equals(tag)) {
            return new ActivityWithDrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_with_draw is invalid. Received: " + tag);
        }
        case  ACTIVITY_WITH_DRAW_RECORD_CODE: {
          if ("layout/activity_with_draw_record_0".equals(tag)) {
            return new ActivityWithDrawRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_with_draw_record is invalid. Received: " + tag);
        }
        // The fragment layouts use the same check, and their tag strings follow the same
        // layout/<name>_0 form, such as "layout/e_p_order_fragment_0".
        case  E_P_ORDER_FRAGMENT_CODE: {
          if ("layout/e_p_order_fragment_0".equals(tag)) {
            return new EPOrderFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for e_p_order_fragment is invalid. Received: " + tag);
        }
        case  E_P_PARTNER_FRAGMENT_CODE: {
          if ("layout/e_p_partner_fragment_0".equals(tag)) {
            return new EPPartnerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for e_p_partner_fragment is invalid. Received: " + tag);
        }
        case  EP_MAIN_FRAGMENT_CODE: {
          if ("layout/ep_main_fragment_0".equals(tag)) {
            return new EpMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ep_main_fragment is invalid. Received: " + tag);
        }
        case  EPEXHB_FRAGMENT_CODE: {
          if ("layout/epexhb_fragment_0".equals(tag)) {
            return new EpexhbFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epexhb_fragment is invalid. Received: " + tag);
        }
        case  EPMINE_FRAGMENT_CODE: {
          if ("layout/epmine_fragment_0".equals(tag)) {
            return new EpmineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epmine_fragment is invalid. Received: " + tag);
        }
        case  EPPROFIT_TRANS_FRAGMENT_CODE: {
          if ("layout/epprofit_trans_fragment_0".equals(tag)) {
            return new EpprofitTransFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for epprofit_trans_fragment is invalid. Received: " + tag);
        }
        case  FRAGMENT_ACCOUNT_HISTORY_CODE: {
          if ("layout/fragment_account_history_0".equals(tag)) {
            return new FragmentAccountHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_history is invalid. Received: " + tag);
        }
        case  FRAGMENT_COMMISSION_CODE: {
          if ("layout/fragment_commission_0".equals(tag)) {
            return new FragmentCommissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_commission is invalid. Received: " + tag);
        }
        case  FRAGMENT_PROCUREMENT_CONFIGURATION_CODE: {
          if ("layout/fragment_procurement_configuration_0".equals(tag)) {
            return new FragmentProcurementConfigurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_procurement_configuration is invalid. Received: " + tag);
        }
        // Last case. A layout added to LAYOUT_ID_TO_CODE also needs its own case here; without
        // one, its code would fall out of the switch and return null.
        case  FRAGMENT_RATE_CONFIGURATION_CODE: {
          if ("layout/fragment_rate_configuration_0".equals(tag)) {
            return new FragmentRateConfigurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rate_configuration is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when LAYOUT_ID_TO_CODE has no entry for layoutId, which leaves the layout
    // unclaimed by this mapper.
    return null;
  }

  /**
   * Overload taking several root views. After the same null-tag check on the first view, it
   * returns null for every input that does not throw, including listed layouts, because none of
   * the cases above is repeated here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked; the tags of the remaining views are never read.
    int localizedLayoutId = LAYOUT_ID_TO_CODE.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same missing-tag failure as the single-view overload, raised even though this method
        // returns null otherwise.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder. It maps a tag string such as
   * "layout/epmine_fragment_0" to R.layout.epmine_fragment, and 0 means unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns the same 0 as an unknown tag, without consulting the map.
    if (tag == null) {
      return 0;
    }
    // The Integer is checked for null before unboxing. Returning tmpVal directly for an unknown
    // tag would throw NullPointerException during the implicit unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable id into its name through InnerBrLookup, so 15 gives
   * "loginModel". Ids outside 0 to 29 give null, because SparseArray.get returns null for absent
   * keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list with new mapper instances on each call. Its capacity of 2 matches the two
   * entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx base adapters mapper is listed first, followed by the com.chad.library mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable names keyed by ids 0 to 29, with 0 for "_all". As a nested class it is
   * initialized on the first access to sKeys, so the table is built only when convertBrIdToString
   * is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Ids are consecutive, so the capacity of 30 covers ids 0 to 29 exactly; names keep their
      // case as written.
      sKeys.put(0, "_all");
      sKeys.put(1, "OrderPayViewModel");
      sKeys.put(2, "QrCodeViewModel");
      sKeys.put(3, "aboutUsModel");
      sKeys.put(4, "accountHistoryViewModel");
      sKeys.put(5, "cardAddModel");
      sKeys.put(6, "cardListModel");
      sKeys.put(7, "commissionViewModel");
      sKeys.put(8, "epexhbViewModel");
      sKeys.put(9, "epmainViewModel");
      sKeys.put(10, "eptransViewModel");
      sKeys.put(11, "exhbDetailModel");
      sKeys.put(12, "exhibitionCodeModel");
      sKeys.put(13, "findSetPwdModel");
      sKeys.put(14, "forgetPwdModel");
      sKeys.put(15, "loginModel");
      sKeys.put(16, "lowerModel");
      sKeys.put(17, "mineViewModel");
      sKeys.put(18, "nameLiveModel");
      sKeys.put(19, "nameVerifyModel");
      sKeys.put(20, "orderViewModel");
      sKeys.put(21, "partnerViewModel");
      sKeys.put(22, "payResultModel");
      sKeys.put(23, "procurementViewModel");
      sKeys.put(24, "profitViewModel");
      sKeys.put(25, "rateViewModel");
      sKeys.put(26, "registerModel");
      sKeys.put(27, "resetPayPwdModel");
      sKeys.put(28, "userListViewModel");
      sKeys.put(29, "withDrawViewModel");
    }
  }

  /**
   * Maps tag strings to layout ids, is read only by getLayoutId, and is built on first access like
   * InnerBrLookup. Each key must equal the literal tested in the corresponding getDataBinder case;
   * otherwise a tag accepted there would map to 0 here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Values are the same R.layout ids used as keys of LAYOUT_ID_TO_CODE, so the id returned by
      // getLayoutId reaches the matching case in getDataBinder. A duplicate key would keep only
      // the last put.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_e_p_order_result_0", R.layout.activity_e_p_order_result);
      sKeys.put("layout/activity_ep_reset_payment_password_0", R.layout.activity_ep_reset_payment_password);
      sKeys.put("layout/activity_epcard_add_0", R.layout.activity_epcard_add);
      sKeys.put("layout/activity_epcard_list_0", R.layout.activity_epcard_list);
      sKeys.put("layout/activity_epexhb_detail_0", R.layout.activity_epexhb_detail);
      sKeys.put("layout/activity_epexhibition_code_0", R.layout.activity_epexhibition_code);
      sKeys.put("layout/activity_epfind_set_pwd_0", R.layout.activity_epfind_set_pwd);
      sKeys.put("layout/activity_epforget_pwd_0", R.layout.activity_epforget_pwd);
      sKeys.put("layout/activity_eplogin_0", R.layout.activity_eplogin);
      sKeys.put("layout/activity_eplower_purchase_0", R.layout.activity_eplower_purchase);
      sKeys.put("layout/activity_epname_live_0", R.layout.activity_epname_live);
      sKeys.put("layout/activity_epname_verify_0", R.layout.activity_epname_verify);
      sKeys.put("layout/activity_eporder_pay_0", R.layout.activity_eporder_pay);
      sKeys.put("layout/activity_epregister_0", R.layout.activity_epregister);
      sKeys.put("layout/activity_eptrans_record_0", R.layout.activity_eptrans_record);
      sKeys.put("layout/activity_my_qr_code_0", R.layout.activity_my_qr_code);
      sKeys.put("layout/activity_user_list_0", R.layout.activity_user_list);
      sKeys.put("layout/activity_with_draw_0", R.layout.activity_with_draw);
      sKeys.put("layout/activity_with_draw_record_0", R.layout.activity_with_draw_record);
      sKeys.put("layout/e_p_order_fragment_0", R.layout.e_p_order_fragment);
      sKeys.put("layout/e_p_partner_fragment_0", R.layout.e_p_partner_fragment);
      sKeys.put("layout/ep_main_fragment_0", R.layout.ep_main_fragment);
      sKeys.put("layout/epexhb_fragment_0", R.layout.epexhb_fragment);
      sKeys.put("layout/epmine_fragment_0", R.layout.epmine_fragment);
      sKeys.put("layout/epprofit_trans_fragment_0", R.layout.epprofit_trans_fragment);
      sKeys.put("layout/fragment_account_history_0", R.layout.fragment_account_history);
      sKeys.put("layout/fragment_commission_0", R.layout.fragment_commission);
      sKeys.put("layout/fragment_procurement_configuration_0", R.layout.fragment_procurement_configuration);
      sKeys.put("layout/fragment_rate_configuration_0", R.layout.fragment_rate_configuration);
    }
  }
}
