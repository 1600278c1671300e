/*
 * Stands in for the app's own REST server (AppConstants.BASE_URL; paths in retrofit_one/ConstantClass.java, calls in
 * retrofit_one/APIInterface.java), which cannot be had here. It answers every path the app calls with the
 * {"statuscode","message","data"} envelope (or the bare bodies the app reads by hand), keeps its data in memory and
 * seeds the catalogue from stubs/server/seed.json. One extra call moves an order on, which the real back office does:
 * POST admin/AdvanceOrder {"SalesReserveID":"..."} (placed -> accepted -> processed -> packed -> delivered).
 */
package apistub;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApiServer {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final JsonNodeFactory F = JsonNodeFactory.instance;
    private static final String[] STATES = {"Placed", "Accepted", "Processed", "Packed", "Delivered"};
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    private final HttpServer http;
    private final JsonNode seed;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, String> otps = new HashMap<>();          // mobile -> code still usable
    private final Map<String, String> issuedOtps = new HashMap<>();    // mobile -> last code issued
    private final Map<String, String> regByMobile = new HashMap<>();
    private final Map<String, String> mobileByReg = new HashMap<>();
    private final Map<String, ObjectNode> customers = new LinkedHashMap<>();
    private final List<ObjectNode> addresses = new ArrayList<>();
    private final Map<String, List<Line>> carts = new HashMap<>();
    private final Map<String, String> cartAddress = new HashMap<>();   // customer -> last address chosen for the cart
    private final List<ObjectNode> paymentOrders = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextCustomer = 1001, nextUser = 5001, nextReg = 1, nextAddress = 1, nextCartLine = 501, nextAddOn = 9001,
            nextOrder = 3001, nextRow = 7001, nextFeedback = 1;

    static class Line {
        String cartId, productId, specId = "", specSearch = "", deliveryType, floorPlanId, regId, cartType, orderDateTime;
        int quantity;
        List<String[]> addOns = new ArrayList<>();   // {ComponentID, Cart_AddOn_Product_Dtl_ID}
    }

    static class Order {
        String id, number, customerId, deliveryType, floorPlanId, addressId, outletId, currency;
        String orderDate, orderTime, deliveryDate, deliveryTime, feedbackId = "", feedback = "";
        double net;
        int state, rating;
        ArrayNode rows;
        ObjectNode payment;
    }

    private ApiServer(int port, Path seedFile) throws IOException {
        seed = MAPPER.readTree(seedFile.toFile());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ApiServer start(int port, Path seedFileOrNull) {
        try {
            return new ApiServer(port, seedFileOrNull != null ? seedFileOrNull : Paths.get("stubs", "server", "seed.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String otpFor(String mobile) {
        return issuedOtps.get(mobile);
    }

    /** The payment stored with an order (TransactionType, PaymentReferenceID, PaymentDetails, RazorpayOrderID). */
    public synchronized JsonNode paymentOf(String salesReserveID) {
        return order(salesReserveID).payment;
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println("API stand-in listening on " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        int httpStatus = 200;
        JsonNode out;
        try {
            byte[] in = readAll(exchange.getRequestBody());
            JsonNode req = in.length == 0 ? null : MAPPER.readTree(in);
            synchronized (this) {
                out = route(path, req != null && req.isObject() ? req : F.objectNode());
            }
            if (out == null) {
                httpStatus = 404;
                out = envelope(0, "Unknown path " + path, null);
            }
        } catch (JsonProcessingException e) {
            out = envelope(0, "Invalid JSON: " + e.getOriginalMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            httpStatus = 500;
            out = envelope(0, "Server error: " + e, null);
        }
        byte[] body = MAPPER.writeValueAsBytes(out);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private JsonNode route(String path, JsonNode req) {
        switch (path) {
            case "api/Outlet/FrontListForMarketPlace": return frontList();
            case "api/Language/GetLanguageList": return languageList(req);
            case "api/Language/GetAppSettings": return appSettings(req);
            case "api/ordertype": return orderTypes(req);
            case "api/Outlet/GetFloorPlanList": return floorPlans(req);
            case "api/Product/GetAllOutletProductList": return allOutletProducts(req);
            case "api/Product/GetProductList": return productList(req);
            case "api/Product/GetDishTypes": return dishTypes(req);
            case "api/Outlet/Get": return outletsByDishType(req);
            case "api/Product/GetProductSpecificationModifiers": return customisation(req);
            case "api/User/SendOTP": return sendOtp(req);
            case "api/User/VerifyOTP": return verifyOtp(req);
            case "api/User/SaveUserProfile": return saveProfile(req);
            case "api/User/GetUserProfile": return getProfile(req);
            case "api/User/CustomerAddressList": return addressList(req);
            case "api/User/SaveCustomerAddress": return saveAddress(req);
            case "api/OrderCart/CartProductPOST": return cartPost(req);
            case "api/OrderCart/GetCartMst": return getCart(req);
            case "api/OrderCart/ClearUserCart": return clearCart(req);
            case "api/OrderCart/ValidateActiveOutlets": return validateOutlets(req);
            case "api/Razorpay/FunGenerateOrder": return paymentOrder(req);
            case "api/OrderCart/SaveSalesReserveOrder": return placeOrder(req);
            case "api/User/CustomerOrderHistory": return orderHistory(req);
            case "api/User/OrderRatingReview": return rateOrder(req);
            case "api/User/ProductRating": return rateProduct(req);
            case "admin/AdvanceOrder": return advanceOrder(req);
            default: return null;
        }
    }

    // ---- catalogue -------------------------------------------------------------------------------------------------

    private JsonNode frontList() {
        ArrayNode list = F.arrayNode();
        for (JsonNode f : seed.path("Fronts")) list.add(pick(f, "FrontName", "FrontID", "OutletID", "BranchID", "CompanyID"));
        return envelope(1, "Success", list);
    }

    private JsonNode languageList(JsonNode req) {
        ArrayNode list = F.arrayNode();
        for (JsonNode l : seed.path("Languages")) {
            if (sameFront(l, req)) list.add(pick(l, "LanguageID", "LanguageCode", "LanguageValue", "LanguageImagePath",
                    "LanguageName", "LayoutDirection", "SettingModifiedDate"));
        }
        return list.size() == 0 ? envelope(0, "No language set up for this front", list) : envelope(1, "Success", list);
    }

    private JsonNode appSettings(JsonNode req) {
        for (JsonNode a : seed.path("AppSettings")) {
            if (sameFront(a, req)) {
                ObjectNode o = pick(a, "OrderOutletType", "PublishImageURL", "PrintRecieptType", "KioskFlow");
                if (s(a, "PublishImageURL").isEmpty()) o.put("PublishImageURL", "http://127.0.0.1:" + port());
                return envelope(1, "Success", o);
            }
        }
        return envelope(0, "No app settings for this front", null);
    }

    private JsonNode orderTypes(JsonNode req) {
        JsonNode front = find("Fronts", "FrontID", s(req, "FrontID"));
        if (front == null || !s(front, "CompanyID").equals(s(req, "CompanyID"))) return envelope(0, "Unknown front", F.arrayNode());
        ArrayNode list = F.arrayNode();
        for (JsonNode t : seed.path("OrderTypes")) {
            ObjectNode o = pick(front, "BranchID", "CompanyID", "OutletID");
            o.put("DefaultName", s(t, "DefaultName"));
            o.put("DefaultCode", s(t, "DefaultCode"));
            list.add(o);
        }
        return envelope(1, "Success", list);
    }

    private JsonNode floorPlans(JsonNode req) {
        String frontId = s(req.path("BaseObject"), "CreatedByFrontID");
        ArrayNode list = F.arrayNode();
        if ("L".equals(mode(req))) {
            JsonNode plan = find("FloorPlans", "FloorPlanID", s(req, "FloorPlanID"));
            if (plan == null || !s(plan, "FrontID").equals(frontId)) return envelope(0, "Unknown floor plan", list);
            for (JsonNode spot : plan.path("Spots")) {
                ObjectNode o = pick(spot, "FloorPlanName", "FloorPlanID");
                o.setAll(pick(plan, "IsDineIn", "IsDeliverHere", "IsAuditorium"));
                list.add(o);
            }
            return envelope(1, "Success", list);
        } else {
            String type = s(req, "FloorPlanType");
            String flag = "DINEIN".equals(type) ? "IsDineIn" : "DELIVERHERE".equals(type) ? "IsDeliverHere" : "IsAuditorium";
            for (JsonNode plan : seed.path("FloorPlans")) {
                if (s(plan, "FrontID").equals(frontId) && "true".equals(s(plan, flag))) {
                    list.add(pick(plan, "FloorPlanName", "FloorPlanID", "IsDineIn", "IsDeliverHere", "IsAuditorium"));
                }
            }
        }
        return list.size() == 0 ? envelope(0, "No floor plan found", list) : envelope(1, "Success", list);
    }

    private JsonNode allOutletProducts(JsonNode req) {
        String frontId = s(req.path("BaseObject"), "CreatedByFrontID");
        if (find("Fronts", "FrontID", frontId) == null) return envelope(0, "Unknown front", F.arrayNode());
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode p : seed.path("Products")) {
            JsonNode outlet = outlet(s(p, "OutletID"));
            if (s(outlet, "FrontID").equals(frontId) && outlet.path("IsActive").asBoolean()
                    && !(b(req, "Is_VegOnly") && p.path("IsNonVeg").asBoolean())) found.add(p);
        }
        return envelope(1, "Success", menuItems(page(found, i(req, "PageSize", 20), i(req, "PageNo", 1))));
    }

    private JsonNode productList(JsonNode req) {
        JsonNode outlet = outlet(s(req.path("BaseObject"), "CreatedByOutletID"));
        if (outlet == null) return envelope(0, "Unknown outlet", F.arrayNode());
        String menuId = s(req, "RestaurantMenuID"), dishType = s(req, "DishType");
        List<JsonNode> found = new ArrayList<>();
        if (menuId.isEmpty() || menuId.equals(s(outlet, "MenuID"))) {
            for (JsonNode p : seed.path("Products")) {
                if (s(p, "OutletID").equals(s(outlet, "OutletID")) && (dishType.isEmpty() || dishType.equals(s(p, "DishType")))
                        && !(b(req, "Is_VegOnly") && p.path("IsNonVeg").asBoolean())) found.add(p);
            }
        }
        return envelope(1, "Success", menuItems(page(found, i(req, "PageSize", 20), i(req, "PageNo", 1))));
    }

    private JsonNode dishTypes(JsonNode req) {
        JsonNode outlet = outlet(s(req.path("BaseObject"), "CreatedByOutletID"));
        if (outlet == null) return envelope(0, "Unknown outlet", null);
        ArrayNode types = F.arrayNode();
        for (JsonNode d : seed.path("DishTypes")) {
            int count = 0;
            for (JsonNode p : seed.path("Products")) {
                if (s(p, "OutletID").equals(s(outlet, "OutletID")) && s(p, "DishType").equals(s(d, "DishType"))) count++;
            }
            if (count == 0) continue;
            ObjectNode o = pick(d, "ConsumptionTime", "PreparationTime");
            o.putNull("BaseObject");
            o.put("SalesTypeValue", s(req, "SalesTypeValue"));
            o.setAll(pick(d, "DishTypeImagePath", "DishTypeName", "DishType"));
            o.put("MenuID", s(outlet, "MenuID"));
            o.put("Dish_Sr_No", d.path("Dish_Sr_No").asInt());
            o.put("Product_Count", count);
            types.add(o);
        }
        ArrayNode offers = F.arrayNode();
        for (JsonNode offer : outlet.path("Offers")) offers.add(pick(offer, "LoyaltyMstID", "LoyaltyType", "SchemeID", "SchemeName"));
        ObjectNode data = F.objectNode();
        data.set("DishTypes", types);
        data.set("OutletOffers", offers);
        return envelope(1, "Success", data);
    }

    private JsonNode outletsByDishType(JsonNode req) {
        String frontId = s(req.path("BaseObject"), "CreatedByFrontID"), dishType = s(req, "DishTypeID");
        if (find("Fronts", "FrontID", frontId) == null) return envelope(0, "Unknown front", null);
        ArrayNode list = F.arrayNode();
        for (JsonNode o : seed.path("Outlets")) {
            if (!s(o, "FrontID").equals(frontId) || !o.path("IsActive").asBoolean()) continue;
            boolean serves = dishType.isEmpty();
            for (JsonNode p : seed.path("Products")) {
                if (s(p, "OutletID").equals(s(o, "OutletID")) && s(p, "DishType").equals(dishType)) serves = true;
            }
            if (!serves) continue;
            ObjectNode n = pick(o, "BranchID", "Location", "Address1");
            n.putNull("BaseObject");
            n.setAll(pick(o, "CompanyID", "FrontID", "OutletLogo", "OutletName", "OutletID", "OutletType", "ConceptName"));
            n.put("OutletRating", o.path("OutletRating").asDouble());
            list.add(n);
        }
        ObjectNode data = F.objectNode();
        data.set("OutletList", list);
        return envelope(1, "Success", data);
    }

    private JsonNode customisation(JsonNode req) {
        JsonNode p = product(s(req, "ProductID"));
        if (p == null) return envelope(0, "Product not found", null);
        ArrayNode specs = F.arrayNode(), combos = F.arrayNode(), accessories = F.arrayNode();
        if (b(req, "IsSpecificationBased")) {
            int combination = 1;
            for (JsonNode g : p.path("Specifications")) {
                ObjectNode group = pick(g, "MiscID", "MiscName");
                group.put("SpecificationDtlID", "");
                group.put("SpecificationID", s(g, "SpecificationID"));
                group.put("Value", "");
                ArrayNode options = group.putArray("ProductSpecificationDtlDEs");
                for (JsonNode opt : g.path("Options")) {
                    ObjectNode o = pick(g, "MiscID", "MiscName", "SpecificationID");
                    o.put("isSelected", false);
                    o.put("SpecificationDtlID", opt.path("SpecificationDtlID").asInt());
                    o.put("Value", s(opt, "Value"));
                    options.add(o);
                    ObjectNode c = F.objectNode();
                    c.put("CombinationSpecificationID", opt.path("SpecificationDtlID").asInt());
                    c.put("Price", opt.path("Price").asInt());
                    c.put("PriceListID", s(p, "PriceListID"));
                    c.put("ProductID", s(p, "ProductID"));
                    c.put("ProductSpecificationCombinationID", combination++);
                    combos.add(c);
                }
                specs.add(group);
            }
        }
        if (b(req, "IsModifierBased")) {
            for (JsonNode g : p.path("Accessories")) {
                ObjectNode group = pick(g, "FreeType", "FreeValue", "MaximumValue", "MinimumValue", "MiscName", "ProductAccessoryType");
                ArrayNode items = group.putArray("ProductAccessoryDtlList");
                for (JsonNode a : g.path("Items")) {
                    ObjectNode o = pick(a, "AccessoryName", "CategoryID", "ComponentID");
                    o.put("ImagePath", s(a, "ImagePath"));
                    o.put("IsMandatoryChargeable", a.path("IsMandatoryChargeable").asBoolean());
                    o.put("isSelected", false);
                    o.put("Price", a.path("Price").asDouble());
                    o.put("PriceListID", s(a, "PriceListID"));
                    o.put("Quantity", 1.0);
                    o.put("UnitID", s(a, "UnitID"));
                    items.add(o);
                }
                accessories.add(group);
            }
        }
        ObjectNode data = F.objectNode();
        data.set("ProductSpecificationList", specs);
        data.set("ProductSpecificationCombinationList", combos);
        data.set("ProductAccessoryList", accessories);
        return envelope(1, "Success", data);
    }

    // ---- login and profile -----------------------------------------------------------------------------------------

    private JsonNode sendOtp(JsonNode req) {
        String mobile = s(req, "MobileNumber");
        if (!mobile.matches("\\d{10}")) return envelope(0, "Enter a valid 10-digit mobile number", null);
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        otps.put(mobile, code);
        issuedOtps.put(mobile, code);
        System.out.println("[api stand-in] OTP for " + mobile + ": " + code);
        return envelope(1, "OTP sent", F.textNode(code));
    }

    private JsonNode verifyOtp(JsonNode req) {
        String mobile = s(req, "MobileNumber");
        String expected = otps.get(mobile);
        if (expected == null || !expected.equals(s(req, "OTPNumber"))) return envelope(0, "Invalid OTP", null);
        otps.remove(mobile);
        String reg = regByMobile.get(mobile);
        if (reg == null) {
            reg = "R" + nextReg++;
            regByMobile.put(mobile, reg);
            mobileByReg.put(reg, mobile);
        }
        ObjectNode customer = customerByMobile(mobile);
        if (customer != null) return envelope(1, "OTP verified", customer.deepCopy());
        ObjectNode data = F.objectNode();
        data.put("CustomerID", "");
        data.put("Application_Registration_ID", reg);
        data.put("MobileNumber", mobile);
        return envelope(1, "OTP verified", data);
    }

    private JsonNode saveProfile(JsonNode req) {
        String email = s(req, "EmailID").trim();
        ObjectNode customer;
        if ("A".equals(mode(req))) {
            String mobile = mobileByReg.get(s(req, "ApplicationRegistrationID"));
            if (mobile == null) return envelope(0, "Mobile number not verified", F.objectNode());
            if (customerByMobile(mobile) != null) return envelope(0, "A profile already exists for this mobile number", F.objectNode());
            if (emailTaken(email, null)) return envelope(0, "DB_ERR_EMAIL_ID_EXIST", F.objectNode());
            customer = F.objectNode();
            customer.put("CustomerID", String.valueOf(nextCustomer++));
            customer.put("User_ID", String.valueOf(nextUser++));
            customer.put("MobileNumber", mobile);
            customer.put("Application_Registration_ID", regByMobile.get(mobile));
            customers.put(s(customer, "CustomerID"), customer);
        } else if ("M".equals(mode(req))) {
            customer = customers.get(s(req, "CustomerID"));
            if (customer == null) return envelope(0, "Customer not found", F.objectNode());
            if (emailTaken(email, customer)) return envelope(0, "DB_ERR_EMAIL_ID_EXIST", F.objectNode());
        } else {
            return envelope(0, "Invalid mode", F.objectNode());
        }
        customer.put("FirstName", s(req, "FirstName"));
        customer.put("LastName", s(req, "LastName"));
        customer.put("EmailID", email);
        return envelope(1, "Profile saved", customer.deepCopy());
    }

    private JsonNode getProfile(JsonNode req) {
        ObjectNode c = customers.get(s(req, "CustomerID"));
        if (c == null) return envelope(0, "Customer not found", F.arrayNode());
        ObjectNode o = pick(c, "FirstName", "LastName", "EmailID", "MobileNumber");
        o.put("ApplicationRegistrationID", s(c, "Application_Registration_ID"));
        return envelope(1, "Success", F.arrayNode().add(o));
    }

    // ---- addresses -------------------------------------------------------------------------------------------------

    private JsonNode addressList(JsonNode req) {
        String customerId = s(req, "Customer_ID");
        int id = i(req, "Customer_Address_Dtl_ID", 0);
        ArrayNode list = F.arrayNode();
        for (boolean defaults : new boolean[]{true, false}) {
            for (ObjectNode a : addresses) {
                if (s(a, "Customer_ID").equals(customerId) && (id == 0 || id == i(a, "Customer_Address_Dtl_ID", 0))
                        && a.path("Is_DefaultAddress").asBoolean() == defaults) list.add(a.deepCopy());
            }
        }
        return list.size() == 0 ? envelope(0, "No address found", list) : envelope(1, "Success", list);
    }

    private JsonNode saveAddress(JsonNode req) {
        String mode = mode(req), customerId = s(req, "Customer_ID");
        if (!customers.containsKey(customerId)) return envelope(0, "Customer not found", null);
        ObjectNode address = null;
        if (!"A".equals(mode)) {
            address = address(customerId, s(req, "Customer_Address_Dtl_ID"));
            if (address == null) return envelope(0, "Address not found", null);
        }
        if ("D".equals(mode)) {
            addresses.remove(address);
            cartAddress.remove(customerId, s(address, "Customer_Address_Dtl_ID"));
            return envelope(1, "Address deleted", null);
        }
        if (!"A".equals(mode) && !"M".equals(mode)) return envelope(0, "Invalid mode", null);
        String type = s(req, "Address_Type").trim();
        if ("HOME".equalsIgnoreCase(type)) {
            for (ObjectNode other : addresses) {
                if (other != address && s(other, "Customer_ID").equals(customerId) && "HOME".equalsIgnoreCase(s(other, "Address_Type"))) {
                    return envelope(-999, "Address labelled Home already exists", null);
                }
            }
        }
        if (address == null) {
            address = F.objectNode();
            address.put("Customer_Address_Dtl_ID", String.valueOf(nextAddress++));
            address.put("Customer_ID", customerId);
            addresses.add(address);
        }
        address.put("Address_Type", type);
        address.setAll(pick(req, "Country_Name", "State_Name", "City_Name"));
        address.put("isSelected", false);
        address.put("Country_ID", "");
        address.put("State_ID", "");
        address.put("City_ID", "");
        address.put("Postal_Code", "");
        address.setAll(pick(req, "Landmark", "Location", "Latitude_Value", "Longitude_Value"));
        address.put("Customer_Address_Lang_ID", "");
        address.setAll(pick(req, "Address1", "Address2"));
        address.put("Is_DefaultAddress", b(req, "Is_DefaultAddress"));
        if (b(req, "Is_DefaultAddress")) {
            for (ObjectNode other : addresses) {
                if (other != address && s(other, "Customer_ID").equals(customerId)) other.put("Is_DefaultAddress", false);
            }
        }
        ObjectNode data = F.objectNode();
        data.put("Customer_Address_Dtl_ID", s(address, "Customer_Address_Dtl_ID"));
        return envelope(1, "Success", data);
    }

    // ---- cart ------------------------------------------------------------------------------------------------------

    private JsonNode cartPost(JsonNode req) {
        String mode = mode(req), customerId = s(req, "CustomerID");
        if (!customers.containsKey(customerId)) return envelope(0, "Please log in to use the cart", null);
        List<Line> cart = carts.computeIfAbsent(customerId, k -> new ArrayList<>());
        int quantity = i(req, "Quantity", 0);
        List<String> components = new ArrayList<>();
        for (JsonNode a : req.path("AddOnDtlsList")) components.add(s(a, "ComponentID"));
        String spec = s(req, "SpecificationID");
        if ("A".equals(mode)) {
            JsonNode p = product(s(req, "ProductID"));
            if (p == null) return envelope(0, "Product not found", null);
            JsonNode outlet = outlet(s(p, "OutletID"));
            if (!outlet.path("IsActive").asBoolean()) return envelope(0, s(outlet, "OutletName") + " is not taking orders now", null);
            if (taxPlan(p) == null) return envelope(0, "DB_ERR_NO_TAX_PLAN", null);
            if (quantity < 1) return envelope(0, "Quantity must be at least 1", null);
            String error = checkSelection(p, spec, components);
            if (error != null) return envelope(0, error, null);
            Line line = null;
            for (Line l : cart) {
                if (l.productId.equals(s(p, "ProductID")) && l.specId.equals(spec) && modifiersId(l).equals(String.join(",", components))) line = l;
            }
            if (line != null) {
                line.quantity += quantity;
                return envelope(1, "Cart updated", lineRef(line));
            }
            line = new Line();
            line.cartId = String.valueOf(nextCartLine++);
            line.productId = s(p, "ProductID");
            line.quantity = quantity;
            line.deliveryType = s(req, "DeliveryType");
            line.floorPlanId = s(req, "DeliverHereFloorPlanID");
            line.regId = s(req, "ApplicationRegistrationID");
            line.cartType = s(req, "CartType");
            line.orderDateTime = LocalDateTime.now().format(STAMP);
            setSelection(line, spec, s(req, "SpecificationSearch"), components);
            cart.add(line);
            return envelope(1, "Added to cart", lineRef(line));
        }
        Line line = null;
        for (Line l : cart) if (l.cartId.equals(s(req, "CartID"))) line = l;
        if (line == null) return envelope(0, "Item not found in cart", null);
        if ("D".equals(mode)) {
            cart.remove(line);
            line.quantity = 0;
            return envelope(1, "Removed from cart", lineRef(line));
        }
        if (!"M".equals(mode)) return envelope(0, "Invalid mode", null);
        if (quantity < 1) return envelope(0, "Quantity must be at least 1", null);
        if ("CUSTOMIZE".equals(s(req, "UpdateType"))) {
            String error = checkSelection(product(line.productId), spec, components);
            if (error != null) return envelope(0, error, null);
            setSelection(line, spec, s(req, "SpecificationSearch"), components);
        }
        line.quantity = quantity;
        return envelope(1, "Cart updated", lineRef(line));
    }

    private JsonNode getCart(JsonNode req) {
        String customerId = s(req, "CustomerID"), addressId = s(req, "CustomerAddressDtlID");
        if (!customers.containsKey(customerId)) return envelope(0, "Customer not found", null);
        if (address(customerId, addressId) != null) cartAddress.put(customerId, addressId);
        ObjectNode cart = cartView(customerId, addressId);
        return envelope(1, cart.path("CartMstList").size() == 0 ? "Cart is empty" : "Success", cart);
    }

    private JsonNode clearCart(JsonNode req) {
        String customerId = s(req, "CustomerID");
        if (!customers.containsKey(customerId)) return envelope(0, "Customer not found", null);
        carts.remove(customerId);
        return envelope(1, "Cart cleared", null);
    }

    private JsonNode validateOutlets(JsonNode req) {
        List<Line> cart = carts.get(s(req, "CustomerID"));
        if (cart == null || cart.isEmpty()) return envelope(0, "Your cart is empty", null);
        String error = inactiveOutlet(cart);
        return error != null ? envelope(0, error, null) : envelope(1, "Success", null);
    }

    private String inactiveOutlet(List<Line> cart) {
        for (Line l : cart) {
            JsonNode outlet = outlet(s(product(l.productId), "OutletID"));
            if (!outlet.path("IsActive").asBoolean()) return s(outlet, "OutletName") + " is not taking orders now";
        }
        return null;
    }

    private String checkSelection(JsonNode p, String spec, List<String> components) {
        for (String part : parts(spec)) {
            if (specOption(p, part) == null) return "Invalid choice " + part + " for " + s(p, "ProductName");
        }
        for (String c : components) {
            if (accessory(p, c) == null) return "Invalid add-on " + c + " for " + s(p, "ProductName");
        }
        return null;
    }

    private void setSelection(Line line, String spec, String specSearch, List<String> components) {
        line.specId = spec;
        line.specSearch = specSearch;
        line.addOns = new ArrayList<>();
        for (String c : components) line.addOns.add(new String[]{c, String.valueOf(nextAddOn++)});
    }

    private static String modifiersId(Line l) {
        List<String> ids = new ArrayList<>();
        for (String[] a : l.addOns) ids.add(a[0]);
        return String.join(",", ids);
    }

    private static ObjectNode lineRef(Line l) {
        ObjectNode o = F.objectNode();
        o.put("CartID", l.cartId);
        o.put("ProductID", l.productId);
        o.put("Quantity", l.quantity);
        return o;
    }

    private double unitPrice(Line l, JsonNode p) {
        double base = p.path("Price").asDouble(), unit = base;
        for (String part : parts(l.specId)) unit += specOption(p, part).path("Price").asInt() - base;
        for (String[] a : l.addOns) {
            JsonNode acc = accessory(p, a[0]);
            if (acc.path("IsMandatoryChargeable").asBoolean()) unit += acc.path("Price").asDouble();
        }
        return unit;
    }

    private ObjectNode cartView(String customerId, String addressId) {
        List<Line> cart = carts.containsKey(customerId) ? carts.get(customerId) : Collections.<Line>emptyList();
        ArrayNode lines = F.arrayNode();
        Map<String, Double> taxes = new LinkedHashMap<>();
        double gross = 0;
        int maxPreparation = -1, maxDelivery = -1;
        for (Line l : cart) {
            JsonNode p = product(l.productId), outlet = outlet(s(p, "OutletID"));
            double unit = unitPrice(l, p), row = r2(unit * l.quantity);
            gross += row;
            for (JsonNode t : taxPlan(p).path("Taxes")) taxes.merge(s(t, "TaxName"), row * t.path("Rate").asDouble() / 100, Double::sum);
            maxPreparation = Math.max(maxPreparation, seconds(s(p, "PreparationTime")));
            if ("KIOHOMEDLVRY".equals(l.deliveryType)) maxDelivery = Math.max(maxDelivery, seconds(s(outlet, "DeliveryTime")));
            lines.add(lineView(l, p, outlet, row, customerId, deliverable(outlet, customerId, addressId)));
        }
        ArrayNode taxList = F.arrayNode();
        double tax = 0;
        for (Map.Entry<String, Double> t : taxes.entrySet()) {
            ObjectNode o = taxList.addObject();
            o.put("TaxName", t.getKey());
            o.put("CalculatedTax", money(t.getValue()));
            tax += r2(t.getValue());
        }
        double net = r2(gross + tax);
        ObjectNode c = F.objectNode();
        c.set("CartTaxDtlList", taxList);
        c.set("CartMstList", lines);
        c.put("AppliedCoupon", "");
        c.put("TotalLineDiscount", "0.00");
        c.put("MaxDeliveryTime", duration(maxDelivery));
        c.put("MaxPreparationTime", duration(maxPreparation));
        c.putNull("BaseObject");
        c.put("RoundingNetAmt", "0.00");
        c.put("NetAmount", money(net));
        c.put("GrossAmount", money(gross));
        c.put("DiscountUserID", "");
        c.put("DiscountValue", "0");
        c.put("DiscountType", "");
        c.put("DiscountPlanID", "");
        c.put("InvoiceDiscount", "0.00");
        c.put("TotalAmount", money(gross));
        c.put("NetAmountToDisplay", money(net));
        c.put("TotalTaxAmount", money(tax));
        return c;
    }

    private ObjectNode lineView(Line l, JsonNode p, JsonNode outlet, double row, String customerId, boolean deliverable) {
        boolean customised = !l.specId.isEmpty() || !l.addOns.isEmpty();
        List<String> names = new ArrayList<>();
        ArrayNode addOns = F.arrayNode();
        for (String[] a : l.addOns) {
            JsonNode acc = accessory(p, a[0]);
            boolean chargeable = acc.path("IsMandatoryChargeable").asBoolean();
            names.add(s(acc, "AccessoryName"));
            ObjectNode o = addOns.addObject();
            o.put("Cart_AddOn_Product_Dtl_ID", Integer.parseInt(a[1]));
            o.setAll(pick(acc, "ComponentID", "CategoryID", "PriceListID"));
            o.put("Quantity", l.quantity);
            o.put("Is_Free", !chargeable);
            o.put("Rate", acc.path("Price").asDouble());
            o.put("Row_Total", money(chargeable ? acc.path("Price").asDouble() * l.quantity : 0));
            o.put("Line_Discount", "0");
            o.put("UnitID", s(acc, "UnitID"));
        }
        ObjectNode o = F.objectNode();
        o.put("DeliverHereFloorPlanID", l.floorPlanId);
        o.put("DeliveryType", l.deliveryType);
        o.put("ModifiersID", modifiersId(l));
        o.put("FinalRowTotal", money(row));
        o.put("SalesReserveID", "");
        o.put("CurrencySymbol", s(outlet, "CurrencySymbol"));
        o.put("IsSpecificationBased", p.path("Specifications").size() > 0);
        o.put("IsModifier", customised);
        o.put("LineDiscount", "0");
        o.put("Rate", money(p.path("Price").asDouble()));
        o.put("Quantity", l.quantity);
        o.put("PriceListID", s(p, "PriceListID"));
        o.put("RestaurantMenuID", s(outlet, "MenuID"));
        o.put("ImageSpecificationCombinationID", "");
        o.put("PriceSpecificationCombinationID", "");
        o.put("SpecificationID", l.specId);
        o.put("SpecificationSearch", l.specSearch);
        o.setAll(pick(p, "PriceUnitName", "PriceUnitID"));
        o.put("ParentID", "");
        o.put("ProductType", s(p, "DishType"));
        o.setAll(pick(p, "CategoryID", "ProductName", "ProductID"));
        o.put("IsNonVeg", p.path("IsNonVeg").asBoolean());
        o.put("OrderDateTime", l.orderDateTime);
        o.put("OutletID", s(outlet, "OutletID"));
        o.put("CartType", l.cartType);
        o.put("CustomerID", customerId);
        o.put("ApplicationRegistrationID", l.regId);
        o.put("UpdateType", customised ? "CUSTOMIZE" : "QUANTITY");
        o.put("CartID", l.cartId);
        o.put("OutletName", s(outlet, "OutletName"));
        o.set("AddOnDtlsList", addOns);
        o.put("Modifiers", String.join(",", names));
        o.put("IsCartModifier", p.path("Accessories").size() > 0 ? 1 : 0);
        o.put("DeliveryTime", "");
        o.put("ValidDeliverable", deliverable);
        return o;
    }

    /** No address chosen, or an address without coordinates: nothing to check. Otherwise within the outlet's radius. */
    private boolean deliverable(JsonNode outlet, String customerId, String addressId) {
        if (addressId.isEmpty() || "0".equals(addressId)) return true;
        ObjectNode a = address(customerId, addressId);
        if (a == null) return false;
        double lat, lng;
        try {
            lat = Double.parseDouble(s(a, "Latitude_Value"));
            lng = Double.parseDouble(s(a, "Longitude_Value"));
        } catch (NumberFormatException e) {
            return true;
        }
        double dLat = Math.toRadians(lat - outlet.path("Latitude").asDouble()), dLng = Math.toRadians(lng - outlet.path("Longitude").asDouble());
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(outlet.path("Latitude").asDouble())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h)) <= outlet.path("DeliveryRadiusKm").asDouble();
    }

    // ---- payment and orders ----------------------------------------------------------------------------------------

    private JsonNode paymentOrder(JsonNode req) {
        // Unlike Razorpay's Orders API, which this call fronts, no order is created with Razorpay.
        // The id is made up here as "order_" plus 14 random letters or digits, and the record is
        // kept only in paymentOrders.
        int amount = i(req, "amount", 0);
        if (amount <= 0) return envelope(0, "Invalid amount", null);
        StringBuilder id = new StringBuilder("order_");
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (int k = 0; k < 14; k++) id.append(chars.charAt(random.nextInt(chars.length())));
        ObjectNode po = F.objectNode();
        po.put("id", id.toString());
        po.put("amount", amount);
        po.put("currency", s(req, "current").isEmpty() ? "INR" : s(req, "current"));
        po.put("status", "created");
        paymentOrders.add(po);
        return F.textNode(id.toString());
    }

    private JsonNode placeOrder(JsonNode req) {
        String customerId = s(req, "CustomerID"), transaction = s(req, "TransactionType"), reference = s(req, "PaymentReferenceID");
        if (!customers.containsKey(customerId)) return envelope(0, "Customer not found", null);
        List<Line> cart = carts.get(customerId);
        if (cart == null || cart.isEmpty()) return envelope(0, "Your cart is empty", null);
        if (!"COLLECTION".equals(transaction) && !"ONLINE".equals(transaction)) return envelope(0, "Unknown transaction type " + transaction, null);
        if ("ONLINE".equals(transaction) && reference.isEmpty()) return envelope(0, "Payment reference missing", null);
        String error = inactiveOutlet(cart);
        if (error != null) return envelope(0, error, null);

        String addressId = cartAddress.containsKey(customerId) ? cartAddress.get(customerId) : "0";
        ObjectNode view = cartView(customerId, addressId);
        LocalDateTime now = LocalDateTime.now();
        Order o = new Order();
        o.id = String.valueOf(nextOrder++);
        o.number = String.format(Locale.ROOT, "MO-%06d", orders.size() + 1);
        o.customerId = customerId;
        o.deliveryType = s(req, "DeliveryType");
        o.floorPlanId = s(req, "DeliverHereFloorPlanID");
        o.addressId = addressId;
        o.net = Double.parseDouble(s(view, "NetAmountToDisplay"));
        o.orderDate = now.format(DATE);
        o.orderTime = now.format(TIME);
        LocalDateTime expected = now.plusSeconds(seconds(s(view, "MaxPreparationTime")) + seconds(s(view, "MaxDeliveryTime")));
        o.deliveryDate = expected.format(DATE);
        o.deliveryTime = expected.format(TIME);
        o.rows = F.arrayNode();
        for (Line l : cart) {
            JsonNode p = product(l.productId), outlet = outlet(s(p, "OutletID"));
            if (o.outletId == null) {
                o.outletId = s(outlet, "OutletID");
                o.currency = s(outlet, "CurrencySymbol");
            }
            List<String> names = new ArrayList<>();
            for (String[] a : l.addOns) names.add(s(accessory(p, a[0]), "AccessoryName"));
            ObjectNode r = o.rows.addObject();
            r.put("OutletFeedbackValue", "");
            r.put("OutletRating", 0);
            r.put("OutletLocation", s(outlet, "Location"));
            r.put("OutletName", s(outlet, "OutletName"));
            r.put("OutletsID", number(s(outlet, "OutletID")));
            r.put("SpecificationValues", l.specSearch);
            r.put("Specification", l.specSearch);
            r.put("Modifiers", String.join(",", names));
            r.put("Unit", s(p, "PriceUnitName"));
            r.put("EachRatePostVoucherDiscount", r2(unitPrice(l, p)));
            r.put("Quantity", (double) l.quantity);
            r.put("ImagePath", s(p, "ProductImagePath"));
            r.put("SalesReserveProductID", nextRow++);
            r.put("ProductRating", 0);
            r.put("ProductName", s(p, "ProductName"));
            r.put("ProductID", s(p, "ProductID"));
        }
        o.payment = F.objectNode();
        o.payment.put("TransactionType", transaction);
        o.payment.put("PaymentReferenceID", reference);
        o.payment.put("PaymentStatus", s(req, "PaymentStatus"));
        ArrayNode details = o.payment.putArray("PaymentDetails");
        for (JsonNode d : req.path("PaymentDetails")) details.add(pick(d, "PaymentType", "CardType", "PaymentAmount", "PaymentGatewayReferenceID"));
        // No Razorpay signature or payment lookup is made. The first payment order still "created"
        // whose amount equals the net in hundredths is marked paid with the given reference. For
        // example, a net of 236.00 matches an amount of 23600.
        if ("ONLINE".equals(transaction)) {
            for (ObjectNode po : paymentOrders) {
                if ("created".equals(s(po, "status")) && po.path("amount").asLong() == Math.round(o.net * 100)) {
                    po.put("status", "paid");
                    po.put("payment_id", reference);
                    o.payment.put("RazorpayOrderID", s(po, "id"));
                    break;
                }
            }
        }
        orders.add(o);
        carts.remove(customerId);
        ObjectNode data = F.objectNode();
        data.put("SalesReserveID", o.id);
        data.put("OrderNumber", o.number);
        return envelope(1, "Order placed", data);
    }

    private JsonNode orderHistory(JsonNode req) {
        String customerId = s(req, "CustomerID");
        if (!customers.containsKey(customerId)) return envelope(0, "Customer not found", F.arrayNode());
        List<Order> mine = new ArrayList<>();
        for (Order o : orders) if (o.customerId.equals(customerId)) mine.add(0, o);
        int size = i(req, "PageSize", 10), pageNo = Math.max(1, i(req, "PageNumber", 1));
        int pages = size > 0 ? (mine.size() + size - 1) / size : 1;
        ArrayNode list = F.arrayNode();
        List<Order> shown = page(mine, size, pageNo);
        int srNo = size > 0 ? (pageNo - 1) * size : 0;
        for (Order o : shown) list.add(orderView(o, ++srNo, pages, size, pageNo));
        return envelope(1, "Success", list);
    }

    private ObjectNode orderView(Order o, int srNo, int pages, int size, int pageNo) {
        JsonNode outlet = outlet(o.outletId), type = find("OrderTypes", "DefaultCode", o.deliveryType);
        ObjectNode v = F.objectNode();
        v.put("IsActiveOutlet", outlet.path("IsActive").asBoolean());
        v.put("DeliveryTypeName", type != null ? s(type, "DefaultName") : o.deliveryType);
        v.set("PrdList", o.rows.deepCopy());
        v.put("NoOfPages", pages);
        v.put("PageSize", size);
        v.put("PageNumber", pageNo);
        v.putNull("BaseObject");
        v.put("CurrencySymbol", o.currency);
        v.put("DeliveryTime", o.deliveryTime);
        v.put("DeliveryDate", o.deliveryDate);
        v.put("NetAmount", o.net);
        v.put("FeedbackID", o.feedbackId);
        v.put("FeedbackValue", o.feedback);
        v.put("ItemCount", o.rows.size());
        v.put("OrderRating", o.rating);
        v.put("OutletRating", o.rating);
        v.put("OrderName", "");
        v.put("CustomerID", o.customerId);
        v.put("OutletLocation", s(outlet, "Location"));
        v.put("OutletName", s(outlet, "OutletName"));
        v.put("OutletsID", number(o.outletId));
        v.put("RejectionReasonDetail", "");
        v.put("RejectionReason", "");
        v.put("Packed", o.state == 3 ? 1 : 0);
        v.put("Processed", o.state == 2 ? 1 : 0);
        v.put("OrderAccept", o.state == 1 ? 1 : 0);
        v.put("IsOrderDelivered", o.state == 4 ? 1 : 0);
        v.put("DeliveryType", o.deliveryType);
        v.put("OrderTime", o.orderTime);
        v.put("OrderDate", o.orderDate);
        v.put("OrderNumber", o.number);
        v.put("SalesReserveID", o.id);
        v.put("SrNo", srNo);
        return v;
    }

    private JsonNode rateOrder(JsonNode req) {
        Order o = order(s(req, "OrderID"));
        if (o == null || !o.customerId.equals(s(req, "CustomerID"))) return envelope(0, "Order not found", null);
        if (o.state != 4) return envelope(0, "Only delivered orders can be rated", null);
        int rating = (int) Math.round(d(req, "RatingValue"));
        if (rating < 1) return envelope(0, "Please select a rating", null);
        o.rating = rating;
        o.feedback = s(req, "FeedBackValue");
        if (o.feedbackId.isEmpty()) o.feedbackId = String.valueOf(nextFeedback++);
        for (JsonNode r : o.rows) {
            if (r.path("OutletsID").asInt() == number(o.outletId)) {
                ((ObjectNode) r).put("OutletRating", rating);
                ((ObjectNode) r).put("OutletFeedbackValue", o.feedback);
            }
        }
        return envelope(1, "Thank you for your feedback", null);
    }

    private JsonNode rateProduct(JsonNode req) {
        Order o = order(s(req, "OrderID"));
        if (o == null || !o.customerId.equals(s(req, "CustomerID"))) return envelope(0, "Order not found", null);
        ObjectNode row = null;
        for (JsonNode r : o.rows) if (r.path("SalesReserveProductID").asInt() == i(req, "RowOrderID", 0)) row = (ObjectNode) r;
        if (row == null) return envelope(0, "Order item not found", null);
        double value = d(req, "RatingValue");
        if (value <= 0) return envelope(1, "No rating given", null);
        if (o.state != 4) return envelope(0, "Only delivered orders can be rated", null);
        row.put("ProductRating", (int) Math.round(value));
        return envelope(1, "Rating saved", null);
    }

    private JsonNode advanceOrder(JsonNode req) {
        Order o = order(s(req, "SalesReserveID"));
        if (o == null) return envelope(0, "Order not found", null);
        if (o.state == 4) return envelope(0, "Order already delivered", null);
        o.state++;
        if (o.state == 4) {
            LocalDateTime now = LocalDateTime.now();
            o.deliveryDate = now.format(DATE);
            o.deliveryTime = now.format(TIME);
        }
        ObjectNode data = F.objectNode();
        data.put("SalesReserveID", o.id);
        data.put("Status", STATES[o.state]);
        return envelope(1, "Order " + STATES[o.state].toLowerCase(Locale.ROOT), data);
    }

    // ---- lookups and helpers ---------------------------------------------------------------------------------------

    private JsonNode find(String list, String key, String value) {
        for (JsonNode n : seed.path(list)) if (s(n, key).equals(value)) return n;
        return null;
    }

    private JsonNode product(String id) {
        return find("Products", "ProductID", id);
    }

    private JsonNode outlet(String id) {
        return find("Outlets", "OutletID", id);
    }

    private JsonNode taxPlan(JsonNode p) {
        return find("TaxPlans", "TaxPlanID", s(p, "TaxPlanID"));
    }

    /** part is "SpecificationID-SpecificationDtlID" as the app builds it. */
    private static JsonNode specOption(JsonNode p, String part) {
        String[] ids = part.split("-");
        if (ids.length != 2) return null;
        for (JsonNode g : p.path("Specifications")) {
            if (!s(g, "SpecificationID").equals(ids[0])) continue;
            for (JsonNode opt : g.path("Options")) if (s(opt, "SpecificationDtlID").equals(ids[1])) return opt;
        }
        return null;
    }

    private static JsonNode accessory(JsonNode p, String componentId) {
        for (JsonNode g : p.path("Accessories")) {
            for (JsonNode a : g.path("Items")) if (s(a, "ComponentID").equals(componentId)) return a;
        }
        return null;
    }

    private ObjectNode customerByMobile(String mobile) {
        for (ObjectNode c : customers.values()) if (s(c, "MobileNumber").equals(mobile)) return c;
        return null;
    }

    private boolean emailTaken(String email, ObjectNode self) {
        if (email.isEmpty()) return false;
        for (ObjectNode c : customers.values()) if (c != self && s(c, "EmailID").equalsIgnoreCase(email)) return true;
        return false;
    }

    private ObjectNode address(String customerId, String id) {
        for (ObjectNode a : addresses) {
            if (s(a, "Customer_ID").equals(customerId) && s(a, "Customer_Address_Dtl_ID").equals(id)) return a;
        }
        return null;
    }

    private Order order(String id) {
        for (Order o : orders) if (o.id.equals(id)) return o;
        return null;
    }

    private ArrayNode menuItems(List<JsonNode> products) {
        ArrayNode list = F.arrayNode();
        for (JsonNode p : products) {
            JsonNode outlet = outlet(s(p, "OutletID")), dish = find("DishTypes", "DishType", s(p, "DishType"));
            ObjectNode o = list.addObject();
            o.put("IsSpecificationBased", p.path("Specifications").size() > 0);
            o.put("RestaurantMenuID", s(outlet, "MenuID"));
            o.setAll(pick(p, "CategoryID", "ProductImagePath"));
            o.put("CurrencySymbol", s(outlet, "CurrencySymbol"));
            o.put("PriceUnitID", s(p, "PriceUnitID"));
            o.put("Price", money(p.path("Price").asDouble()));
            o.setAll(pick(p, "PriceListID", "ProductName", "ProductID"));
            o.put("Product_Specification_Combination_ID", "");
            o.put("DishType", s(p, "DishType"));
            o.put("DishTypeName", s(dish, "DishTypeName"));
            o.setAll(pick(p, "PreparationTime", "Ingredients", "Recipe", "Food_Allergy_Content", "Description"));
            o.put("CustomPrice", "");
            o.put("IsNonVeg", p.path("IsNonVeg").asBoolean());
            o.put("IsModifierBased", p.path("Accessories").size() > 0);
            o.put("ProductOutletID", s(outlet, "OutletID"));
            o.put("OutletName", s(outlet, "OutletName"));
            o.put("ProductTempQuant", "");
            o.put("CartQuantity", 0);
            o.put("ProductCount", "");
            o.putNull("CartID");
            o.put("ModifiersID", "");
        }
        return list;
    }

    private static <T> List<T> page(List<T> all, int size, int pageNo) {
        if (size <= 0) return all;
        int from = (Math.max(pageNo, 1) - 1) * size;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static boolean sameFront(JsonNode row, JsonNode req) {
        return s(row, "CompanyID").equals(s(req, "CompanyID")) && s(row, "FrontID").equals(s(req, "FrontID"));
    }

    private static ObjectNode envelope(int code, String message, JsonNode data) {
        ObjectNode o = F.objectNode();
        o.put("statuscode", code);
        o.put("message", message);
        o.set("data", data != null ? data : F.nullNode());
        return o;
    }

    /** Copies the keys as strings, "" for missing or null ones. */
    private static ObjectNode pick(JsonNode src, String... keys) {
        ObjectNode o = F.objectNode();
        for (String k : keys) o.put(k, s(src, k));
        return o;
    }

    private static String s(JsonNode n, String key) {
        JsonNode v = n == null ? null : n.get(key);
        return v == null || v.isNull() ? "" : v.asText();
    }

    private static double d(JsonNode n, String key) {
        try {
            return Double.parseDouble(s(n, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int i(JsonNode n, String key, int fallback) {
        String t = s(n, key).trim();
        return t.isEmpty() ? fallback : (int) d(n, key);
    }

    private static boolean b(JsonNode n, String key) {
        return n.path(key).asBoolean();
    }

    private static String mode(JsonNode req) {
        return s(req.path("BaseObject"), "Mode");
    }

    private static List<String> parts(String spec) {
        List<String> list = new ArrayList<>();
        for (String part : spec.split("\\|")) if (!part.isEmpty()) list.add(part);
        return list;
    }

    private static int number(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int seconds(String hhmmss) {
        String[] p = hhmmss.split(":");
        if (p.length != 3) return 0;
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
    }

    private static String duration(int seconds) {
        return seconds < 0 ? "" : String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", r2(v));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
