/*
 * Declares the Retrofit service in which each method maps one HTTP call to a path constant from
 * ConstantClass, so changing an endpoint means editing that constant, not this interface. A
 * Retrofit instance turns the interface into an implementation. Each method then returns a Call
 * that sends nothing until execute or enqueue is called. A given Call can run only once, and clone
 * is used to retry it. Every method except frontListForMarketPlace POSTs a request model as the
 * body, serialized by the converter the Retrofit instance is built with. Replies come back inside
 * SrvRes or SrvResList, as a raw ResponseBody, or as a bare type.
 */
package com.zensaren.marketplaceretail.retrofit_one;

import com.zensaren.marketplaceretail.model.AddressListModel;
import com.zensaren.marketplaceretail.model.AppSettingModel;
import com.zensaren.marketplaceretail.model.BannerModel;
import com.zensaren.marketplaceretail.model.CartPlaneModel;
import com.zensaren.marketplaceretail.model.DishTypeModel;
import com.zensaren.marketplaceretail.model.FloorPlanListModel;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.model.LanguageModel;
import com.zensaren.marketplaceretail.model.MenuListModel;
import com.zensaren.marketplaceretail.model.OrderHistoryModel;
import com.zensaren.marketplaceretail.model.OrderTypeListModel;
import com.zensaren.marketplaceretail.model.OutletsModel;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductCutomisation;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.UserProfileModel;
import com.zensaren.marketplaceretail.model.networkModel.AddToCartModel;
import com.zensaren.marketplaceretail.model.networkModel.ApplyDiscountCoupons;
import com.zensaren.marketplaceretail.model.networkModel.AvailableDiscountCoupons;
import com.zensaren.marketplaceretail.model.networkModel.ClearUserCart;
import com.zensaren.marketplaceretail.model.networkModel.CustomerAddressList;
import com.zensaren.marketplaceretail.model.networkModel.CustomerOrderHistory;
import com.zensaren.marketplaceretail.model.networkModel.GetAllOutletProductList;
import com.zensaren.marketplaceretail.model.networkModel.GetAppSettings;
import com.zensaren.marketplaceretail.model.networkModel.GetBanners;
import com.zensaren.marketplaceretail.model.networkModel.GetCartMst;
import com.zensaren.marketplaceretail.model.networkModel.GetDishTypes;
import com.zensaren.marketplaceretail.model.networkModel.GetFloorPlanList;
import com.zensaren.marketplaceretail.model.networkModel.GetLanguageList;
import com.zensaren.marketplaceretail.model.networkModel.GetProductList;
import com.zensaren.marketplaceretail.model.networkModel.GetProductSpecificationModifiers;
import com.zensaren.marketplaceretail.model.networkModel.GetUserProfile;
import com.zensaren.marketplaceretail.model.networkModel.InGetOutletModel;
import com.zensaren.marketplaceretail.model.networkModel.OrderRatingReview;
import com.zensaren.marketplaceretail.model.networkModel.Ordertype;
import com.zensaren.marketplaceretail.model.networkModel.ProductRating;
import com.zensaren.marketplaceretail.model.networkModel.RazorpayOrder;
import com.zensaren.marketplaceretail.model.networkModel.SaveCustomerAddress;
import com.zensaren.marketplaceretail.model.networkModel.SaveSalesReserveOrder;
import com.zensaren.marketplaceretail.model.networkModel.SaveUserProfile;
import com.zensaren.marketplaceretail.model.networkModel.SendOTP;
import com.zensaren.marketplaceretail.model.networkModel.UpdateCartDeliveryDtl;
import com.zensaren.marketplaceretail.model.networkModel.ValidateActiveOutlets;
import com.zensaren.marketplaceretail.model.networkModel.VerifyOTP;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface APIInterface {

    /**
     * An annotation value must be a compile-time constant, which is why ConstantClass declares
     * these paths static final. The paths carry no leading slash, so Retrofit resolves them
     * relative to the base URL and keeps any path that the base URL already has.
     */
    @POST(ConstantClass.GetOUTLET_URL)
    Call<SrvRes<OutletsModel>> getOutletList(@Body InGetOutletModel parameter);

    /**
     * The only GET call; it takes no body or parameters, so the same URL is requested every time.
     */
    @GET(ConstantClass.FrontListForMarketPlace_URL)
    Call<SrvResList<FrontListModel>> frontListForMarketPlace();

    @POST(ConstantClass.GetBannersURL)
    Call<SrvResList<BannerModel>> getBanners(@Body GetBanners getBanners);

    /**
     * Returns one SrvRes holding a List, whereas getProductList below returns a SrvResList. Each
     * declared type must match the JSON shape its own endpoint replies with.
     */
    @POST(ConstantClass.GetAllOutletProductList_URL)
    Call<SrvRes<List<MenuListModel>>> getAllOutletProductList(@Body GetAllOutletProductList parameter);

    @POST(ConstantClass.GetProductList_URL)
    Call<SrvResList<MenuListModel>> getProductList(@Body GetProductList parameter);

    // get otp api
    @POST(ConstantClass.Send_OTP_URL)
    Call<SrvRes<String>> getSendOTP(@Body SendOTP parameter);

    /**
     * Takes the VerifyOTP model and, like saveUserProfile, reads the reply as a UserLoginModel.
     */
    @POST(ConstantClass.Verify_OTP_URL)
    Call<SrvRes<UserLoginModel>> getVerifyOTP(@Body VerifyOTP parameter);

    @POST(ConstantClass.SaveUserProfile_URL)
    Call<SrvRes<UserLoginModel>> saveUserProfile(@Body SaveUserProfile parameter);

    @POST(ConstantClass.GetUserProfile_URL)
    Call<SrvResList<UserProfileModel>> getUserProfile(@Body GetUserProfile parameter);

    /**
     * The same AddToCartModel type serves both as the request body and as the payload read back
     * from the reply.
     */
    @POST(ConstantClass.CartProductPOST_URL)
    Call<SrvRes<AddToCartModel>> cartProductPOST(@Body AddToCartModel parameter);

    @POST(ConstantClass.GetCartMst_URL)
    Call<SrvRes<CartPlaneModel>> getCartMst(@Body GetCartMst getCartMst);

    /**
     * Unlike its neighbours, this reply is parsed straight into ProductCutomisation, with no
     * SrvRes wrapper.
     */
    @POST(ConstantClass.GetProductSpecificationModifiers_URL)
    Call<ProductCutomisation> getProductSpecificationModifiers(@Body GetProductSpecificationModifiers getProductSpecificationModifiers);

    @POST(ConstantClass.GetFloorPlanList_URL)
    Call<SrvResList<FloorPlanListModel>> getFloorPlanList(@Body GetFloorPlanList getFloorPlanList);

    /**
     * getOrderTypeList and orderType below POST the same Ordertype body to the same OrderType_URL.
     * They differ only in how the reply is read: as a list of OrderTypeListModel, or as a single
     * String result.
     */
    @POST(ConstantClass.OrderType_URL)
    Call<SrvResList<OrderTypeListModel>> getOrderTypeList(@Body Ordertype ordertype);

    @POST(ConstantClass.OrderType_URL)
    Call<SrvRes<String>> orderType(@Body Ordertype ordertype);

    @POST(ConstantClass.GetDishTypes_URL)
    Call<SrvRes<DishTypeModel>> getOutletDishTypes(@Body GetDishTypes getDishTypes);


    @POST(ConstantClass.AvailableDiscountCoupons_URL)
    Call<SrvRes<String>> availableDiscountCoupons(@Body AvailableDiscountCoupons availableDiscountCoupons);

    @POST(ConstantClass.ApplyDiscountCoupons_URL)
    Call<SrvRes<String>> applyDiscountCoupons(@Body ApplyDiscountCoupons applyDiscountCoupons);

    @POST(ConstantClass.ClearUserCart_URL)
    Call<SrvRes<String>> clearUserCart(@Body ClearUserCart clearUserCart);

    /**
     * ResponseBody bypasses the converter, so the caller receives the raw bytes, must parse them
     * itself and must close the body, as OkHttp requires. The same holds for
     * saveSalesReserveOrder, validateActiveOutlets, saveFeedback and saveProductRating.
     */
    @POST(ConstantClass.SaveCustomerAddress_URL)
    Call<ResponseBody> saveCustomerAddress(@Body SaveCustomerAddress saveCustomerAddress);

    @POST(ConstantClass.CustomerAddressList_URL)
    Call<SrvResList<AddressListModel>> customerAddressList(@Body CustomerAddressList customerAddressList);

    @POST(ConstantClass.SaveSalesReserveOrder_URL)
    Call<ResponseBody> saveSalesReserveOrder(@Body SaveSalesReserveOrder saveSalesReserveOrder);


    @POST(ConstantClass.UpdateCartDeliveryDtl_URL)
    Call<SrvRes<String>> updateCartDeliveryDtl(@Body UpdateCartDeliveryDtl updateCartDeliveryDtl);

    @POST(ConstantClass.ValidateActiveOutlets_URL)
    Call<ResponseBody> validateActiveOutlets(@Body ValidateActiveOutlets validateActiveOutlets);

    @POST(ConstantClass.CustomerOrderHistory_URL)
    Call<SrvResList<OrderHistoryModel>> customerOrderHistory(@Body CustomerOrderHistory customerOrderHistory);

    @POST(ConstantClass.GetLanguageList_URL)
    Call<SrvResList<LanguageModel>> getLanguageList(@Body GetLanguageList getLanguageList);

    @POST(ConstantClass.GetAppSettings_URL)
    Call<SrvRes<AppSettingModel>> getAppSettings(@Body GetAppSettings getAppSettings);


    //Razorpay id generate
    @POST(ConstantClass.GetRazorpayOrderIDURL)
    Call<String> getRazorpayOrderID(@Body RazorpayOrder razorpayOrder);

    @POST(ConstantClass.SaveRatings_URL)
    Call<ResponseBody> saveFeedback(@Body OrderRatingReview orderRatingReview);

    @POST(ConstantClass.SaveProductRatings_URL)
    Call<ResponseBody> saveProductRating(@Body ProductRating productRating);
}
