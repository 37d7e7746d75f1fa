/*
 * Holds the app-wide string constants: base service addresses, the relative endpoint paths that
 * ApiInterface annotations post to, and the SharedPreferences file name and keys used by
 * Preferences. Endpoint and key values are wire or storage names, so changing a value changes what
 * the server or the stored settings see, not just a label.
 */
package com.quaneria.glia.utils;

public class Constants {

    /**
     * The two base addresses are public static but not final, so any code may reassign them and
     * later readers see the last value set.
     */
    public static String WebServicePath1 = "https://payment.industry-portal.example/admin/Service/";
    public static String WebServicePath = "https://industry-portal.example/Admin/Service/";
    public static String GIDCMapUrl = "http://industry-portal.example/front_assets/images/map.pdf";
    //API endpoints
    public final static String APIContact = "Contact";
    /**
     * Endpoint paths have no leading slash, so Retrofit resolves them relative to the base path:
     * with a base ending in /Service/, "About_us" resolves to /Service/About_us, while "/About_us"
     * would resolve from the host root.
     */
    public final static String APIAbout_us = "About_us";
    public static final String APICategories = "categories";

    /**
     * "Category" and "categories" are distinct case-sensitive paths serving getCategory and
     * getCategories respectively.
     */
    public static final String APIGetCategory = "Category";
    public static final String APICompany = "Company";
    public final static String APICompanyDetail = "CompanyDetail";
    public static final String APIEmployeeList = "Employee_list";
    public final static String APIEmployeeDetail = "registered_employee_detail";
    public final static String APIMemberDetail = "registered_member_detail";

    public final static String APIGetAppVersion = "getAppVersion";
    public final static String APISiteSetting = "SiteSetting";
    public final static String APIMasterPrime = "MasterPrime";
    public final static String APITopBanner = "TopBanner";
    public final static String APIStripBanner = "StripBanner";
    public final static String APIVisitingCard = "VisitingCard";
    /**
     * The circulars call posts to the "Circularsnew" path, which differs from its constant's name.
     */
    public static final String APICirculars = "Circularsnew";
    public static final String APICircular_category = "circular_category";
    public static final String APIFixedPrime = "FixedPrime";
    public static final String APIMemberLogin = "login";
    public static final String APIVerifyOtp = "verify_member_otp";
    public static final String APIRegister = "register";
    public static final String APIGetHelpLine = "GetHelpLine";
    public static final String APIGetUseFullWebsite = "GetUseFullWebsite";
    public static final String APISearching = "Searching";
    public static final String APISearchingDetail = "SearchingDetail";
    public static final String APIInquiry = "Inquiry";
    public static final String APIDevicedetail = "devicedetail";
    public final static String APIVerifyOtpEmployee = "verify_employee_otp";
    public final static String APITBLCommittee = "tbl_committee";
    public final static String APICMSDetail = "CMS_detail";
    public final static String APICms = "CMS";
    public final static String APICreateEmployee = "create_employee";
    public final static String APICompanies = "Companies";

    //SharedPref
    static final String PREFERENCES_NAME = "session_GLIA";

    /**
     * Every key shares the one preferences file, so each value must stay unique, and changing a
     * value strands data saved under the old string.
     */
    public static final String KEY_IS_NOTIFICATION = "IS_NOTIFICATION";
    public static final String KEY_IS_LOGIN = "IS_LOGIN";
    public static final String KEY_ID = "ID";
    public static final String KEY_MEMBER_ID = "MEMBER_ID";
    public static final String KEY_COMPANY_NAME = "COMPANY_NAME";
    public static final String KEY_BUSINESS_TYPE = "B_TYPE";
    public static final String KEY_SHORT_DESC = "SHORT_DESC";
    public static final String KEY_BRAND = "BRAND";
    public static final String KEY_ADDRESS = "ADDRESS";
    public static final String KEY_LOGO = "logo";
    public static final String KEY_PINCODE = "pincode";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_EMAIL2 = "email2";
    public static final String KEY_WEBSITE = "website";
    public static final String KEY_NAME1 = "NAME1";
    public static final String KEY_MOBILE1 = "MOBILE1";
    public static final String KEY_PHONE1 = "PHONE1";
    public static final String KEY_NAME2 = "NAME2";
    public static final String KEY_MOBILE2 = "MOBILE2";
    public static final String KEY_PHONE2 = "PHONE2";
    public static final String KEY_CATEGORY_ID = "CATEGORY_ID";
    /**
     * The stored key string differs from the constant's name; the string value is what lands in
     * storage.
     */
    public static final String KEY_USER_TYPE = "END_USER_TYPE";
    public static final String KEY_NAME = "NAME";
    public static final String KEY_START_TIME = "START_TIME";
    public static final String KEY_END_TIME = "END_TIME";
}
