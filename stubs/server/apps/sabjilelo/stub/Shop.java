// Stand-in for the shop's backend (not the real one): the shop's state and rules, answering every
// call of /work/shared/api.md. Used by the tests and the start command through ShopServer.
package apps.sabjilelo.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Users, OTPs, products and stock, carts, addresses, orders and wallets, all in memory. Money is
 * whole rupees. Every call is one synchronized step on this object, so concurrent requests are
 * safe. A call that cannot be done answers Status false with a Message; nothing throws on bad input.
 */
final class Shop {
    /** Starting data, as in shop-data.json. */
    record Product(int id, String category, String name, String code, int price, int stock, int discount,
                   String option, String image, String shortDescription, String fullDescription) {}
    record Plan(int id, String name, String description, int amount, String image) {}
    record PinCode(String pin, String city, String state, boolean delivered, int charge) {}
    record Data(List<Product> products, List<Plan> plans, List<PinCode> pincodes) {}

    static final Map<String, String> CATEGORIES = Map.of(
            "90", "Fresh fruit", "91", "Vegetables", "92", "Herbs", "93", "Exotic fruit");
    static final String ALL = "115";
    /** Calls whose screens read Status with getString(..).equalsIgnoreCase("true"): they get "true"/"false". */
    static final Set<String> STRING_STATUS = Set.of("SignUpOTPAjax", "BindUserRefralDetail", "UserCartCountAPI",
            "GetShippingAvailableByPincode", "MakePaymentAPI", "MakePaymentAddMoney", "SuccessPhonePay");
    static final Set<String> CALLS = Set.of("SignUpOTPAjax", "BindUserRefralDetail", "SignUpUserAjax", "SignIn",
            "ViewProfile", "ViewUserProfile", "GetProductCategoryList", "GetShippingAvailableByPincode",
            "GetCityStateByPincode", "UserCartCountAPI", "AddProductToCart", "GetUserCartFullData",
            "GetUserCartFullData2", "UpdateUserCartAPI", "RemoveCartProductAPI", "GetUserDeliveryAddress",
            "AddCartAddress", "MakePaymentAPI", "ShoppingOrderDetailUserWiseApi", "MakePaymentAddMoney",
            "SuccessPhonePay", "MyWalletShopping", "GetSlider", "ProductView");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

    record Pending(String mobile, String password, String email, String otp) {}
    record Address(int id, String name, String line1, String line2, String city, String state, String mobile,
                   String pin, String email, String landMark) {}
    record OrderLine(Product product, int qty, int net) {}
    record Order(String no, String date, int amount, String paymentType, List<OrderLine> lines, Address address) {}
    record Entry(String date, int cr, int dr, String service, String description) {}
    static final class Line { final int id; final Product product; int qty = 1; Line(int id, Product p) { this.id = id; product = p; } }
    static final class TopUp { final String id; final int userId, amount; final Plan plan; boolean credited;
        TopUp(String id, int userId, int amount, Plan plan) { this.id = id; this.userId = userId; this.amount = amount; this.plan = plan; } }
    static final class User {
        int id, wallet;
        String mobile, password, email, first, last, dob, gender, referral, sponsor, token, pin = "";
        final List<Line> cart = new ArrayList<>();
        final List<Address> addresses = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();   // newest first
        final List<Entry> ledger = new ArrayList<>();   // newest first
        String name() { return (first + " " + last).trim(); }
    }

    private final Map<Integer, Product> products = new LinkedHashMap<>();
    private final Map<Integer, Integer> stock = new HashMap<>();
    private final Map<Integer, Plan> plans = new LinkedHashMap<>();
    private final Map<String, PinCode> pins = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Pending> pending = new HashMap<>();
    private final Map<String, TopUp> topUps = new HashMap<>();
    /** The stand-in's payment gateway: transaction ids it has been told are paid. */
    private final Set<String> gatewayPaid = new HashSet<>();
    private final Random random = new Random();
    private final long started = System.currentTimeMillis() / 1000;
    private int nextUser = 1001, nextCartLine = 1, nextAddress = 1, nextOrder = 100001, nextTopUp = 1;

    Shop(Data data) {
        data.products().forEach(p -> { products.put(p.id(), p); stock.put(p.id(), p.stock()); });
        data.plans().forEach(p -> plans.put(p.id(), p));
        data.pincodes().forEach(p -> pins.put(p.pin(), p));
    }

    synchronized String otpFor(String mobile) {
        Pending p = pending.get(mobile);
        return p == null ? null : p.otp();
    }

    synchronized boolean markPaid(String merchantTransactionId) {
        gatewayPaid.add(merchantTransactionId);
        return topUps.containsKey(merchantTransactionId);
    }

    /**
     * Answers one call (q null: the body was not a JSON object); null when there is no such call.
     * Status is a boolean here and becomes "true"/"false" for STRING_STATUS calls.
     */
    synchronized Map<String, Object> call(String name, JsonObject q) {
        Map<String, Object> m = q == null ? reply(false, "The request body must be a JSON object") : switch (name) {
            case "SignUpOTPAjax" -> signUpOtp(q);
            case "BindUserRefralDetail" -> sponsor(q);
            case "SignUpUserAjax" -> signUp(q);
            case "SignIn" -> signIn(q);
            case "ViewProfile" -> profile(q);
            case "ViewUserProfile" -> userProfile(q);
            case "GetProductCategoryList" -> productList(q);
            case "GetShippingAvailableByPincode" -> shippingByPin(q);
            case "GetCityStateByPincode" -> cityState(q);
            case "UserCartCountAPI" -> cartCount(q);
            case "AddProductToCart" -> addToCart(q);
            case "GetUserCartFullData" -> cart(q, false);
            case "GetUserCartFullData2" -> cart(q, true);
            case "UpdateUserCartAPI" -> updateCart(q);
            case "RemoveCartProductAPI" -> removeFromCart(q);
            case "GetUserDeliveryAddress" -> addresses(q);
            case "AddCartAddress" -> addAddress(q);
            case "MakePaymentAPI" -> placeOrder(q);
            case "ShoppingOrderDetailUserWiseApi" -> orders(q);
            case "MakePaymentAddMoney" -> addMoney(q);
            case "SuccessPhonePay" -> paymentDone(q);
            case "MyWalletShopping" -> ledger(q);
            case "GetSlider" -> slider();
            case "ProductView" -> productView(q);
            default -> null;
        };
        if (m != null && STRING_STATUS.contains(name)) m.put("Status", String.valueOf(m.get("Status")));
        return m;
    }

    // ---- accounts ----

    private Map<String, Object> signUpOtp(JsonObject q) {
        String mobile = s(q, "mobileNo"), password = s(q, "pswd");
        if (!mobile.matches("\\d{10}")) return reply(false, "Enter a 10 digit mobile number");
        if (password.isEmpty()) return reply(false, "Enter a password");
        if (byMobile(mobile) != null) return reply(false, "This mobile number is already registered");
        String otp = String.format("%06d", random.nextInt(1_000_000));
        pending.put(mobile, new Pending(mobile, password, s(q, "EmailId"), otp));
        System.out.println("[sms] OTP for " + mobile + ": " + otp);
        return reply(true, "OTP sent to " + mobile);
    }

    private Map<String, Object> sponsor(JsonObject q) {
        User u = byReferral(s(q, "ReferralCode"));
        Map<String, Object> m = u == null ? reply(false, "Invalid Sponsor Id") : reply(true, "Sponsor found");
        m.put("Name", u == null ? "" : u.name());
        return m;
    }

    private Map<String, Object> signUp(JsonObject q) {
        String mobile = s(q, "mobileNo");
        Pending p = pending.get(mobile);
        if (p == null) return reply(false, "Ask for an OTP for this mobile number first");
        if (!p.otp().equals(s(q, "otp"))) return reply(false, "Invalid OTP");
        if (s(q, "fname").isEmpty()) return reply(false, "Enter your first name");
        User u = new User();
        u.id = nextUser++;
        u.mobile = mobile;
        u.password = p.password();
        u.email = s(q, "email").isEmpty() ? p.email() : s(q, "email");
        u.first = s(q, "fname");
        u.last = s(q, "lname");
        u.dob = s(q, "dob");
        u.gender = s(q, "gender");
        User sponsor = byReferral(s(q, "SponcerId"));
        u.sponsor = sponsor == null ? "" : sponsor.referral;
        u.referral = newReferralCode();
        users.put(u.id, u);
        pending.remove(mobile);
        return reply(true, "Registration successful. Your referral code is " + u.referral);
    }

    private Map<String, Object> signIn(JsonObject q) {
        User u = byMobile(s(q, "mobileNo"));
        if (u == null || !u.password.equals(s(q, "pswd"))) return reply(false, "Invalid mobile number or password");
        u.token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> m = reply(true, "Signed in successfully");
        m.put("UserId", u.id);
        m.put("Name", u.name());
        m.put("MobileNo", u.mobile);
        m.put("Token", u.token);
        return m;
    }

    private Map<String, Object> profile(JsonObject q) {
        User u = user(q, "UserId");
        if (u == null) return reply(false, "Unknown user");
        Map<String, Object> m = reply(true, "Profile found");
        m.put("Name", u.name());
        m.put("ShoppingWalletBalance", u.wallet);
        return m;
    }

    private Map<String, Object> userProfile(JsonObject q) {
        User u = user(q, "UserId");
        if (u == null) return reply(false, "Unknown user");
        Map<String, Object> m = reply(true, "Profile found");
        m.put("FirstName", u.first);
        m.put("LastName", u.last);
        m.put("MobileNo", u.mobile);
        m.put("EmailId", u.email);
        m.put("DOB", u.dob);
        m.put("ReferralCode", u.referral);
        return m;
    }

    // ---- catalogue ----

    private Map<String, Object> productList(JsonObject q) {
        String id = s(q, "id"), search = s(q, "txtSearch").toLowerCase();
        if (!id.equals(ALL) && !CATEGORIES.containsKey(id)) return with(reply(false, "Unknown category " + id), "Data", List.of());
        List<Map<String, Object>> data = new ArrayList<>();
        for (Product p : products.values()) {
            if (!id.equals(ALL) && !p.category().equals(id)) continue;
            if (!search.isEmpty() && !p.name().toLowerCase().contains(search)) continue;
            data.add(map("Posid", p.id(), "Product", p.name(), "ShortDescription", p.shortDescription(),
                    "Price", p.price(), "ProductImageUrlNew", productImage(p), "ProductQty", stock.get(p.id())));
        }
        String what = id.equals(ALL) ? "All products" : CATEGORIES.get(id);
        return with(reply(true, data.isEmpty() ? "No products found" : what + ": " + data.size() + " products"), "Data", data);
    }

    private Map<String, Object> shippingByPin(JsonObject q) {
        String pin = s(q, "Pincode"), posId = s(q, "POSId");
        PinCode pc = pins.get(pin);
        Map<String, Object> m;
        if (!posId.isEmpty() && product(posId) == null) m = reply(false, "Unknown product " + posId);
        else if (pc == null) m = reply(false, "Unknown pin code " + pin);
        else if (!pc.delivered()) m = reply(true, "Sorry, we do not deliver to " + pin + " (" + pc.city() + ") yet");
        else m = reply(true, "We deliver to " + pin + " (" + pc.city() + "), shipping Rs " + pc.charge());
        boolean delivered = pc != null && pc.delivered() && Boolean.TRUE.equals(m.get("Status"));
        m.put("IsDelivered", String.valueOf(delivered));
        m.put("ShippingCharge", delivered ? pc.charge() : 0);
        return m;
    }

    private Map<String, Object> cityState(JsonObject q) {
        PinCode pc = pins.get(s(q, "PinCode"));
        if (pc == null) return with(reply(false, "Unknown pin code " + s(q, "PinCode")), "Data", List.of());
        return with(reply(true, pc.city() + ", " + pc.state()), "Data", List.of(map("CityName", pc.city(), "StateName", pc.state())));
    }

    private Map<String, Object> productView(JsonObject q) {
        Product p = product(s(q, "ProductId"));
        if (p == null) return with(reply(false, "Unknown product " + s(q, "ProductId")), "ProductViewAPI", List.of());
        Map<String, Object> item = map("ProductId", p.id(), "Product", p.name(), "Price", p.price(),
                "ProductCode", p.code(), "ShortDescription", p.shortDescription(), "FullDescription", p.fullDescription(),
                "ProductDetailImages", List.of(map("ProductImages", List.of(map("ImageUrl2", productImage(p))))),
                "ProductSetDetail", List.of(map("Options", List.of(map("OptionName", p.option())))));
        return with(reply(true, p.name()), "ProductViewAPI", List.of(item));
    }

    private Map<String, Object> slider() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Plan p : plans.values())
            data.add(map("PackageName", p.name(), "Description", p.description(), "ImageUrl", "uploads/Plan/" + p.image(),
                    "ImageUrlMobileView", "uploads/Plan/" + p.image(), "PlanID", p.id(), "Amount", p.amount()));
        return with(reply(true, data.size() + " plans"), "Data", data);
    }

    // ---- cart ----

    private Map<String, Object> cartCount(JsonObject q) {
        User u = user(q, "UserId");
        return with(u == null ? reply(false, "Unknown user") : reply(true, "Cart count"), "CountCart", u == null ? 0 : u.cart.size());
    }

    private Map<String, Object> addToCart(JsonObject q) {
        User u = user(q, "UserId");
        if (u == null) return with(reply(false, "Unknown user"), "Count", 0);
        String pid = s(q, "pid").isEmpty() ? s(q, "postId") : s(q, "pid");
        Product p = product(pid);
        if (p == null) return with(reply(false, "Unknown product " + pid), "Count", u.cart.size());
        Line line = u.cart.stream().filter(l -> l.product.id() == p.id()).findFirst().orElse(null);
        int inStock = stock.get(p.id());
        if (inStock == 0) return with(reply(false, p.name() + " is out of stock"), "Count", u.cart.size());
        if (line != null && line.qty + 1 > inStock) return with(reply(false, "Only " + inStock + " of " + p.name() + " in stock"), "Count", u.cart.size());
        if (line == null) u.cart.add(new Line(nextCartLine++, p));
        else line.qty++;
        if (s(q, "Pincode").matches("\\d{6}")) u.pin = s(q, "Pincode");
        return with(reply(true, p.name() + " added to cart"), "Count", u.cart.size());
    }

    /**
     * The cart with its totals. Shipping is charged once per order at the pin code's rate (0 when
     * the pin is unknown or not delivered); each line shows that rate. GetUserCartFullData uses
     * the pin sent with the last AddProductToCart; GetUserCartFullData2 the Pincode sent, else the
     * ShippingId address's pin, else that same last pin.
     */
    private Map<String, Object> cart(JsonObject q, boolean forCheckout) {
        User u = user(q, "UserId");
        if (u == null) return reply(false, "Unknown user");
        String pin = u.pin;
        if (forCheckout) {
            Address a = address(u, s(q, "ShippingId"));
            pin = !s(q, "Pincode").isEmpty() ? s(q, "Pincode") : a != null ? a.pin() : u.pin;
        }
        if (u.cart.isEmpty() && forCheckout) return reply(false, "Cart is empty");
        int shipping = u.cart.isEmpty() ? 0 : shipping(pin), subTotal = 0;
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Line l : u.cart) {
            Product p = l.product;
            int net = net(p, l.qty);
            subTotal += net;
            Map<String, Object> m = map("CartId", l.id, "ProductId", p.id(), "ProductName", p.name(),
                    "ProductImageUrl", productImage(p), "Qnty", l.qty, "SinglePrice", p.price(), "Prices", p.price() * l.qty,
                    "Discount", p.discount() > 0 ? p.discount() + " %" : "", "AfterDiscountAmount", p.discount() > 0 ? net : 0,
                    "ShippingCharge", shipping);
            if (pin.matches("\\d{6}")) m.put("Pincode", Integer.parseInt(pin));
            lines.add(m);
        }
        Map<String, Object> m = reply(true, u.cart.isEmpty() ? "Cart is empty" : u.cart.size() + " items in cart");
        m.put("SubTotal", String.valueOf(subTotal));
        m.put("SubShippingCharge", String.valueOf(shipping));
        m.put("TotalWithShipping", String.valueOf(subTotal + shipping));
        if (!lines.isEmpty()) m.put("ProductCartDataResListObj", lines);
        return m;
    }

    private Map<String, Object> updateCart(JsonObject q) {
        Integer id = num(s(q, "Cartid"));
        Line line = null;
        for (User u : users.values()) for (Line l : u.cart) if (id != null && l.id == id) line = l;
        if (line == null) return reply(false, "Unknown cart line " + s(q, "Cartid"));
        String type = s(q, "type");
        if (type.equalsIgnoreCase("Add")) {
            int inStock = stock.get(line.product.id());
            if (line.qty + 1 > inStock) return reply(false, "Only " + inStock + " of " + line.product.name() + " in stock");
            line.qty++;
        } else if (type.equalsIgnoreCase("Sub")) {
            if (line.qty <= 1) return reply(false, "Quantity cannot go below 1");
            line.qty--;
        } else return reply(false, "type must be Add or Sub");
        return reply(true, line.product.name() + " quantity is now " + line.qty);
    }

    private Map<String, Object> removeFromCart(JsonObject q) {
        User u = user(q, "UserId");
        if (u == null) return reply(false, "Unknown user");
        Integer id = num(s(q, "CartId"));
        Line line = u.cart.stream().filter(l -> id != null && l.id == id).findFirst().orElse(null);
        if (line == null) return reply(false, "Unknown cart line " + s(q, "CartId"));
        u.cart.remove(line);
        return reply(true, line.product.name() + " removed from cart");
    }

    // ---- addresses and orders ----

    private Map<String, Object> addresses(JsonObject q) {
        User u = user(q, "UserId");
        if (u == null) return with(reply(false, "Unknown user"), "AddressListByUserObj", List.of());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Address a : u.addresses)
            list.add(map("ShippingId", a.id(), "Name", a.name(), "AddressLineOne", a.line1(), "AddressLineTwo", a.line2(),
                    "MobileNo", a.mobile(), "PinCode", a.pin()));
        return with(list.isEmpty() ? reply(false, "No saved address") : reply(true, list.size() + " addresses"), "AddressListByUserObj", list);
    }

    private Map<String, Object> addAddress(JsonObject q) {
        User u = user(q, "userId");
        if (u == null) return reply(false, "Unknown user");
        String pin = s(q, "PinCode");
        if (s(q, "FullName").isEmpty()) return reply(false, "Enter the full name");
        if (s(q, "MobileNumber").isEmpty()) return reply(false, "Enter the mobile number");
        if (s(q, "AddressLineOne").isEmpty()) return reply(false, "Enter the house number and building");
        if (!pin.matches("\\d{6}")) return reply(false, "Enter a 6 digit pin code");
        PinCode pc = pins.get(pin);
        String city = s(q, "CityName").isEmpty() && pc != null ? pc.city() : s(q, "CityName");
        String state = s(q, "StateName").isEmpty() && pc != null ? pc.state() : s(q, "StateName");
        u.addresses.add(new Address(nextAddress++, s(q, "FullName"), s(q, "AddressLineOne"), s(q, "AddressLineTwo"),
                city, state, s(q, "MobileNumber"), pin, s(q, "Email"), s(q, "LandMark")));
        return reply(true, "Address saved");
    }

    private Map<String, Object> placeOrder(JsonObject q) {
        User u = user(q, "UserId");
        if (u == null) return reply(false, "Unknown user");
        if (u.cart.isEmpty()) return reply(false, "Your cart is empty");
        Address a = address(u, s(q, "AddressID"));
        if (a == null) return reply(false, "Choose one of your delivery addresses");
        String by = s(q, "PaymentBy");
        String type = switch (by) { case "1" -> "Wallet"; case "2" -> "Cash on Delivery"; case "4" -> "From Vendor"; default -> null; };
        if (type == null) return reply(false, by.equals("3") ? "Online payment is not available" : "Unknown payment mode " + by);
        PinCode pc = pins.get(a.pin());
        if (pc == null || !pc.delivered()) return reply(false, "Sorry, we do not deliver to pin code " + a.pin());
        int total = pc.charge();
        List<OrderLine> lines = new ArrayList<>();
        for (Line l : u.cart) {
            int inStock = stock.get(l.product.id());
            if (l.qty > inStock) return reply(false, "Only " + inStock + " of " + l.product.name() + " left in stock");
            lines.add(new OrderLine(l.product, l.qty, net(l.product, l.qty)));
            total += net(l.product, l.qty);
        }
        if (by.equals("1") && u.wallet < total) return reply(false, "Insufficient wallet balance: Rs " + u.wallet + " for an order of Rs " + total);
        String no = "SL" + nextOrder++, now = LocalDateTime.now().format(DATE);
        if (by.equals("1")) {
            u.wallet -= total;
            u.ledger.add(0, new Entry(now, 0, total, "Shopping", "Paid for order " + no));
        }
        for (OrderLine l : lines) stock.merge(l.product().id(), -l.qty(), Integer::sum);
        u.orders.add(0, new Order(no, now, total, type, lines, a));
        u.cart.clear();
        return reply(true, "Order " + no + " placed, Rs " + total + " by " + type);
    }

    private Map<String, Object> orders(JsonObject q) {
        User u = user(q, "UserId");
        if (u == null) return with(reply(false, "Unknown user"), "Data", List.of());
        List<Map<String, Object>> data = new ArrayList<>();
        for (Order o : u.orders) {
            List<Map<String, Object>> details = new ArrayList<>();
            for (OrderLine l : o.lines()) {
                Product p = l.product();
                details.add(map("ProductImageUrl", p.image(), "ProductName", p.name(), "Qty", l.qty(),
                        "Discount", p.price() * l.qty() - l.net(), "Price", p.price(), "NetAmount", l.net(),
                        "ReceiveStatus", 0, "DispatchStatus", 0, "DeliveryStatus", 0));
            }
            Address a = o.address();
            String street = a.line2().isEmpty() ? a.line1() : a.line1() + ", " + a.line2();
            data.add(map("OrderNo", o.no(), "OrderDateStr", o.date(), "OrderAmount", o.amount(), "PaymentType", o.paymentType(),
                    "OrderDetail", details, "ShippingAdrs", List.of(map("CustomerName", a.name(), "MobileNo", a.mobile(),
                            "City", a.city(), "LandMark", a.landMark(), "Address", street, "PinCode", a.pin()))));
        }
        return with(data.isEmpty() ? reply(false, "No orders yet") : reply(true, data.size() + " orders"), "Data", data);
    }

    // ---- wallet ----

    private Map<String, Object> addMoney(JsonObject q) {
        User u = user(q, "UserId");
        if (u == null) return with(reply(false, "Unknown user"), "merchantTransactionId", "");
        Plan plan = null;
        if (!s(q, "PlanId").isEmpty()) {
            Integer planId = num(s(q, "PlanId"));
            plan = planId == null ? null : plans.get(planId);
            if (plan == null) return with(reply(false, "Unknown plan " + s(q, "PlanId")), "merchantTransactionId", "");
        }
        Integer amount = num(s(q, "Amt"));
        if (amount == null && plan != null) amount = plan.amount();
        if (amount == null || amount <= 0) return with(reply(false, "Enter an amount in whole rupees"), "merchantTransactionId", "");
        if (plan != null && amount != plan.amount()) return with(reply(false, "The " + plan.name() + " plan is Rs " + plan.amount()), "merchantTransactionId", "");
        String id = "MT" + started + String.format("%04d", nextTopUp++);
        topUps.put(id, new TopUp(id, u.id, amount, plan));
        return with(reply(true, "Pay Rs " + amount + " to add it to your wallet"), "merchantTransactionId", id);
    }

    private Map<String, Object> paymentDone(JsonObject q) {
        TopUp t = topUps.get(s(q, "merchantTransactionId"));
        if (t == null) return reply(false, "Unknown transaction " + s(q, "merchantTransactionId"));
        if (t.credited) return reply(false, "This payment was already added to the wallet");
        if (!gatewayPaid.contains(t.id)) return reply(false, "Payment not received");
        User u = users.get(t.userId);
        t.credited = true;
        u.wallet += t.amount;
        String what = t.plan == null ? "Wallet top-up " : t.plan.name() + " plan top-up ";
        u.ledger.add(0, new Entry(LocalDateTime.now().format(DATE), t.amount, 0, "Add Money", what + t.id));
        return reply(true, "Rs " + t.amount + " added to your wallet");
    }

    private Map<String, Object> ledger(JsonObject q) {
        User u = user(q, "UserId");
        if (u == null) return with(reply(false, "Unknown user"), "WalletDetail", List.of());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Entry e : u.ledger)
            rows.add(map("TransactionDate", e.date(), "CrAmount", e.cr(), "DrAmount", e.dr(),
                    "ServiceName", e.service(), "Description", e.description()));
        return with(reply(true, rows.isEmpty() ? "No wallet transactions yet" : "Balance Rs " + u.wallet), "WalletDetail", rows);
    }

    // ---- helpers ----

    private int shipping(String pin) {
        PinCode pc = pins.get(pin);
        return pc != null && pc.delivered() ? pc.charge() : 0;
    }

    /** Line amount after the product's discount, whole rupees. */
    private static int net(Product p, int qty) {
        return (int) Math.round(p.price() * qty * (100 - p.discount()) / 100.0);
    }

    private static String productImage(Product p) { return "uploads/Product/" + p.image(); }

    private Product product(String id) {
        Integer n = num(id);
        return n == null ? null : products.get(n);
    }

    private User user(JsonObject q, String key) {
        Integer id = num(s(q, key));
        return id == null ? null : users.get(id);
    }

    private static Address address(User u, String id) {
        Integer n = num(id);
        return u.addresses.stream().filter(a -> n != null && a.id() == n).findFirst().orElse(null);
    }

    private User byMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private User byReferral(String code) {
        return code.isEmpty() ? null : users.values().stream().filter(u -> u.referral.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    private String newReferralCode() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789", code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 10; i++) b.append(chars.charAt(random.nextInt(chars.length())));
            code = b.toString();
        } while (byReferral(code) != null);
        return code;
    }

    /** A request value as trimmed text, "" when absent; keys match ignoring case; numbers and strings alike. */
    static String s(JsonObject q, String key) {
        JsonElement e = q.get(key);
        if (e == null) for (String k : q.keySet()) if (k.equalsIgnoreCase(key)) e = q.get(k);
        if (e == null || e.isJsonNull()) return "";
        return (e.isJsonPrimitive() ? e.getAsString() : e.toString()).trim();
    }

    /** A whole number ("7", 7 or 7.0), or null. */
    static Integer num(String v) {
        try { return new BigDecimal(v).intValueExact(); } catch (RuntimeException e) { return null; }
    }

    static Map<String, Object> reply(boolean status, String message) {
        return map("Status", status, "Message", message);
    }

    private static Map<String, Object> with(Map<String, Object> m, String key, Object value) {
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
