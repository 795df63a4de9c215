/*
 * Holds the endpoint addresses that the app's network calls post to, each built by joining one
 * base path with an action name. All fields are set during static initialization in declaration
 * order, so DOMAIN is read before any address is built. Reassigning DOMAIN later leaves every
 * address already built unchanged. The system property takes effect only if it is set before this
 * class first loads.
 */
package apps.sabjilelo.constant;

public class API_URL {
    /**
     * Base path for every endpoint, including the trailing slash. Each entry appends a bare action
     * name, so this slash is the only separator. The system property "sabjilelo.domain" points it
     * at another backend, such as the stand-in in stubs/server.
     */
    public static String DOMAIN = System.getProperty("sabjilelo.domain", "https://grocer-api.example/WebAPI/");
    /**
     * With the default base this yields the base path followed directly by SignIn, because the
     * separating slash comes from DOMAIN.
     */
    public static String MobileSignIn = DOMAIN + "SignIn";
    public static String USER_REGISTRATION = DOMAIN + "SignUpUserAjax";
    public static String MobileVerification = DOMAIN + "SignUpOTPAjax";

    public static String BindUserRefralDetail = DOMAIN + "BindUserRefralDetail";
    public static String ViewProfile = DOMAIN + "ViewProfile";
    public static String UserCartCountAPI = DOMAIN + "UserCartCountAPI";
    public static String GetProductCategoryList = DOMAIN + "GetProductCategoryList";
    public static String ShoppingOrderDetailUserWiseApi = DOMAIN + "ShoppingOrderDetailUserWiseApi";
    public static String GetShippingAvailableByPincode = DOMAIN + "GetShippingAvailableByPincode";
    public static String AddProductToCart = DOMAIN + "AddProductToCart";
    public static String GetUserCartFullData = DOMAIN + "GetUserCartFullData";
    public static String ViewUserProfile = DOMAIN + "ViewUserProfile";
    public static String MakePaymentAddMoney = DOMAIN + "MakePaymentAddMoney";
    public static String SuccessPhonePay = DOMAIN + "SuccessPhonePay";
    public static String GetUserDeliveryAddress = DOMAIN + "GetUserDeliveryAddress";
    /**
     * The field name and the action differ here: this address ends in AddCartAddress, and the city
     * lookup and forgot-password entries below also drop the API suffix from their action names.
     */
    public static String AddShippingAddress = DOMAIN + "AddCartAddress";
    public static String GetCityStateByPincodeAPI = DOMAIN + "GetCityStateByPincode";
    /**
     * Resolves to the same address as GetUserCartFullData above. From here down the fields are
     * final and cannot be reassigned, unlike the ones above.
     */
    public static final String UserCartDetail = DOMAIN + "GetUserCartFullData";
    public static final String GetUserCartFullData2 = DOMAIN + "GetUserCartFullData2";
    public static final String CreateShoppingOrder = DOMAIN + "CreateShoppingOrder";
    public static final String ShoppingPayment = DOMAIN + "ShoppingPayment";
    public static final String UpdateUserCartAPI = DOMAIN + "UpdateUserCartAPI";
    public static final String RemoveCartProductAPI = DOMAIN + "RemoveCartProductAPI";
    public static final String MakePaymentAPI = DOMAIN + "MakePaymentAPI";
    public static final String ForgotPasswordAPI = DOMAIN + "ForgotPassword";
    public static final String ForgotPasswordOTPAPI = DOMAIN + "ForgotPasswordOTP";
    public static final String MyWalletShopping = DOMAIN + "MyWalletShopping";
}
