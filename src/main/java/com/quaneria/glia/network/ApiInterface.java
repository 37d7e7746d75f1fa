/*
 * Declares the app's HTTP API as a Retrofit service: each method is one POST whose relative path
 * comes from the statically imported Constants, and Retrofit generates the implementation at run
 * time. Methods come in three request shapes: no body, form-encoded bodies built from @Field or
 * @FieldMap parameters, and one multipart upload. Each returns an unexecuted Call, so nothing is
 * sent until the caller runs execute or enqueue, and the body is turned into the model type by
 * whatever converter the Retrofit instance was built with.
 */
package com.quaneria.glia.network;

import com.quaneria.glia.models.AboutUsResponse;
import com.quaneria.glia.models.CMSDetailResponse;
import com.quaneria.glia.models.CMSResponse;
import com.quaneria.glia.models.CategoryResponse;
import com.quaneria.glia.models.CategoryResponse1;
import com.quaneria.glia.models.CircularResponse;
import com.quaneria.glia.models.CommitteeResponse;
import com.quaneria.glia.models.CommonResponse;
import com.quaneria.glia.models.CompanyDetailResponse;
import com.quaneria.glia.models.CompanyListResponse;
import com.quaneria.glia.models.CompanyProfileResponse;
import com.quaneria.glia.models.CompanyResponse;
import com.quaneria.glia.models.ContactUsResponse;
import com.quaneria.glia.models.EmployeeResponse;
import com.quaneria.glia.models.FixedPrimeResponse;
import com.quaneria.glia.models.HelpLineResponse;
import com.quaneria.glia.models.SearchResponse;
import com.quaneria.glia.models.SiteSettingRsponse;
import com.quaneria.glia.models.TopBannersResponse;
import com.quaneria.glia.models.WebsiteResponse;
import com.quaneria.glia.models.searchDetailListResponse;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import static com.quaneria.glia.utils.Constants.*;

/**
 * Annotation values must be compile-time constants, so every path used here must stay a static
 * final String in Constants.
 */
public interface ApiInterface {
    //common
    @POST(APIContact)
    Call<ContactUsResponse> getContactUs();

    @POST(APIAbout_us)
    Call<AboutUsResponse> getDescription();

    @POST(APICategories)
    Call<CategoryResponse> getCategories();

    @POST(APIGetCategory)
    Call<CategoryResponse1> getCategory();

    @POST(APIGetAppVersion)
    Call<CommonResponse> getAppVersion();

    @POST(APISiteSetting)
    Call<SiteSettingRsponse> getSiteSetting();

    @POST(APICircular_category)
    Call<CategoryResponse1> getCircularsCategory();

    @POST(APIGetHelpLine)
    Call<HelpLineResponse> getHelpLine();

    @POST(APIGetUseFullWebsite)
    Call<WebsiteResponse> getWebsites();

    /**
     * The four banner-style calls share TopBannersResponse and a single cat_id field, differing
     * only in the path they post to.
     */
    @POST(APIMasterPrime)
    @FormUrlEncoded
    Call<TopBannersResponse> getMasterPrime(@Field("cat_id") String catId);

    @POST(APITopBanner)
    @FormUrlEncoded
    Call<TopBannersResponse> getTopBanners(@Field("cat_id") String catId);

    @POST(APIVisitingCard)
    @FormUrlEncoded
    Call<TopBannersResponse> getVisitingCard(@Field("cat_id") String catId);

    @POST(APIStripBanner)
    @FormUrlEncoded
    Call<TopBannersResponse> getStripBanners(@Field("cat_id") String catId);

    @POST(APICirculars)
    @FormUrlEncoded
    Call<CircularResponse> circulars(@Field("user_id") String user_id,
                                     @Field("cat_id") String cat_id,
                                     @Field("usertype") String usertype,
                                     @Field("descategory_id") String descategory_id);

    @POST(APIFixedPrime)
    @FormUrlEncoded
    Call<FixedPrimeResponse> getFixedPrime(@Field("cat_id") String cat_id);

    //Member
    @POST(APIMemberLogin)
    @FormUrlEncoded
    Call<CommonResponse> memberLogin(@Field("mobile_no") String mobile,
                                     @Field("token") String token,
                                     @Field("version") String version);

    /**
     * Sends the mobile number with the OTP and parses the reply as a full company profile instead
     * of a CommonResponse.
     */
    @POST(APIVerifyOtp)
    @FormUrlEncoded
    Call<CompanyProfileResponse> verifyOtp(@Field("mobile_no") String mobile,
                                           @Field("otp") String otp);

    @POST(APICompany)
    Call<CompanyListResponse> getCompany();

    @POST(APIEmployeeList)
    @FormUrlEncoded
    Call<EmployeeResponse> getEmployeeList(@Field("company_id") String company_id);

    /**
     * The form keys are comp_id and catid here, not company_id as elsewhere; each name must match
     * what this endpoint expects.
     */
    @POST(APICompanyDetail)
    @FormUrlEncoded
    Call<CompanyDetailResponse> getCompanyDetail(@Field("comp_id") String comp_id, @Field("catid") String catid);

    /**
     * The reply is read directly as one nested Employee object, not wrapped in an EmployeeResponse
     * list.
     */
    @POST(APIEmployeeDetail)
    @FormUrlEncoded
    Call<EmployeeResponse.Employee> getEmployeeDetail(@Field("employee_id") String employee_id);

    @POST(APIMemberDetail)
    @FormUrlEncoded
    Call<CompanyProfileResponse> getMemberDetail(@Field("member_id") String member_id);

    @POST(APIDevicedetail)
    @FormUrlEncoded
    Call<CommonResponse> saveDeviceWithToken(@Field("deviceid") String device,
                                             @Field("token") String token);

    /**
     * Each map entry becomes one form field; Retrofit throws IllegalArgumentException if the map
     * holds a null key or value.
     */
    @POST(APIRegister)
    @FormUrlEncoded
    Call<CommonResponse> register(@FieldMap HashMap<String, String> map);

    @POST(APICompanies)
    @FormUrlEncoded
    Call<CompanyResponse> getCompanies(@Field("cat_id") String cat_id);

    @POST(APISearching)
    @FormUrlEncoded
    Call<SearchResponse> searchCompany(@Field("search_data") String search_data);

    /**
     * Three form fields select the detail search, and the body is mapped onto
     * searchDetailListResponse.
     */
    @POST(APISearchingDetail)
    @FormUrlEncoded
    Call<searchDetailListResponse> searchingDetail(@Field("company_id") String company_id,
                                                   @Field("tag") String tag,
                                                   @Field("type") String type);

    /**
     * Like register, the caller builds the field names and values; the same no-null rule for map
     * entries applies.
     */
    @POST(APIInquiry)
    @FormUrlEncoded
    Call<CommonResponse> sendInquiry(@FieldMap HashMap<String, String> map);

    @POST(APIVerifyOtpEmployee)
    @FormUrlEncoded
    Call<EmployeeResponse.Employee> verifyOtpEmployee(@Field("mobile_no") String mobile,
                                                      @Field("otp") String otp);

    @POST(APITBLCommittee)
    @FormUrlEncoded
    Call<CommitteeResponse> getCommittee(@Field("type") String type);

    @POST(APICMSDetail)
    @FormUrlEncoded
    Call<CMSDetailResponse> getCmsDetail(@Field("cms_id") String cms_id);

    @POST(APICms)
    Call<CMSResponse> getCms();

    @POST(APICreateEmployee)
    @Multipart
    Call<CommonResponse> createEmployee(@PartMap HashMap<String, RequestBody> map,
                                        @Part MultipartBody.Part aadhar_card,
                                        @Part MultipartBody.Part pan_card,
                                        @Part MultipartBody.Part k_bond_copy);
}
