package com.zensaren.marketplaceretail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zensaren.marketplaceretail.model.AddOnDtlsList;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.model.LanguageModel;
import com.zensaren.marketplaceretail.model.OrderTypeListModel;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.AddToCartModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.GetAppSettings;
import com.zensaren.marketplaceretail.model.networkModel.GetLanguageList;
import com.zensaren.marketplaceretail.model.networkModel.Ordertype;
import com.zensaren.marketplaceretail.model.networkModel.SaveUserProfile;
import com.zensaren.marketplaceretail.model.networkModel.SendOTP;
import com.zensaren.marketplaceretail.model.networkModel.VerifyOTP;
import com.zensaren.marketplaceretail.retrofit_one.APIInterface;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.storage.AppData;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Runs each test class against its own API replacement on a free port of this machine, with the
 * stored app data cleared before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected static ApiServer server;
    /** A seed whose outlet 11 sells a Veg Biryani at 219.50 (Half 220, Full 320) and whose outlet 12 sells nothing. */
    protected static final Path EDGE_SEED = Paths.get("src", "test", "resources", "seed-menu-edges.json");
    protected Context context;

    @BeforeClass
    public static void startServer() {
        server = startServer(null);
    }

    /** Starts an API replacement on the given seed (null: the default one) and points the app at it. */
    protected static ApiServer startServer(Path seed) {
        ApiServer started = ApiServer.start(0, seed);
        System.setProperty("api.base.url", started.baseUrl());
        return started;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearStoredData() {
        context = RuntimeEnvironment.getApplication();
        // AppData keeps its preferences in a static field, which outlives one test's application.
        AppData.getInstance().clearAppData(context);
    }

    /** Waits until the app has no HTTP call left and its callbacks have run. */
    protected static void settle() throws Exception {
        Field field = RetrofitClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) field.get(null)).callFactory()).dispatcher();
        waitUntil(() -> dispatcher.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, giving the app's HTTP calls time to answer. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not reach the expected state in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stores the first front and language and the given order type, as the first-run screens do. */
    protected void storeSetup(String orderTypeCode) throws IOException {
        APIInterface api = RetrofitClient.getInterface();
        AppData appData = AppData.getInstance();
        FrontListModel front = api.frontListForMarketPlace().execute().body().getData().get(0);
        appData.setFrontListModel(context, front);
        LanguageModel language = api.getLanguageList(new GetLanguageList("MOBILE", front.getCompanyID(), front.getFrontID(), "123456"))
                .execute().body().getData().get(0);
        appData.setLanguageModel(context, language);
        appData.setAppSettings(context, api.getAppSettings(new GetAppSettings("MOBILE", front.getCompanyID(), front.getFrontID(), "123456"))
                .execute().body().getData());
        for (OrderTypeListModel orderType : api.getOrderTypeList(new Ordertype(language.LanguageCode, front.getFrontID(), "MOBILE", front.getCompanyID()))
                .execute().body().getData()) {
            if (orderType.getDefaultCode().equals(orderTypeCode)) {
                appData.setOrderTypeModel(context, orderType);
            }
        }
    }

    /** Logs a customer in through the API as the login screens do, creating the profile on first use. */
    protected UserLoginModel storeLogin(String mobile, String email) throws IOException {
        APIInterface api = RetrofitClient.getInterface();
        api.getSendOTP(new SendOTP(mobile, new BaseObject("A"))).execute();
        UserLoginModel login = api.getVerifyOTP(new VerifyOTP(mobile, server.otpFor(mobile), "", new BaseObject("E")))
                .execute().body().getData();
        if (login.customerID == null || login.customerID.isEmpty()) {
            login = api.saveUserProfile(new SaveUserProfile(login.registrationID, "", "Asha", "Rao", email, new BaseObject("EN", "A")))
                    .execute().body().getData();
        }
        login.MobileNumber = mobile;
        AppData.getInstance().setUserLogin(context, login);
        return login;
    }

    /**
     * Puts a line in the customer's server cart through the API, with the stored order type as its delivery type
     * when one is stored, as the app does.
     */
    protected void addToCart(UserLoginModel login, String productId, int quantity, String specificationId,
                             String specificationSearch, String... componentIds) throws IOException {
        AddToCartModel line = new AddToCartModel();
        line.customerID = login.customerID;
        line.ProductID = productId;
        line.Quantity = quantity;
        line.SpecificationID = specificationId;
        line.SpecificationSearch = specificationSearch;
        List<AddOnDtlsList> addOns = new ArrayList<>();
        for (String componentId : componentIds) {
            AddOnDtlsList addOn = new AddOnDtlsList();
            addOn.ComponentID = componentId;
            addOns.add(addOn);
        }
        line.setAddOnDtlsListList(addOns);
        OrderTypeListModel orderType = AppData.getInstance().getOrderTypeModel(context);
        if (orderType != null) line.DeliveryType = orderType.getDefaultCode();
        line.baseObject = new BaseObject("A");
        assertEquals(1, RetrofitClient.getInterface().cartProductPOST(line).execute().body().getStatusCode());
    }
}
