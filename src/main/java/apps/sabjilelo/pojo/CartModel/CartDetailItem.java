/*
 * Describes one cart line that Gson reads from or writes to JSON, keyed by the capitalised names
 * in each @SerializedName. Every field is a boxed type or Object, so any key missing from the JSON
 * leaves null rather than zero. Callers that unbox a getter result, for example into an int, must
 * check for null first. Each field has a plain getter and setter with no checks or conversion.
 */
package apps.sabjilelo.pojo.CartModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartDetailItem{

	@SerializedName("CartId")
	@Expose
	private Integer cartId;
	/**
	 * Prices and SinglePrice are Float and take any JSON number, while the Integer fields accept
	 * only whole numbers: Gson rejects a fractional value such as 12.5 there.
	 */
	@SerializedName("Prices")
	@Expose
	private Float prices;
	@SerializedName("VendorID")
	@Expose
	private Integer vendorID;
	/**
	 * Discount is a String, not a number, so a caller must parse it before doing any arithmetic
	 * with it.
	 */
	@SerializedName("Discount")
	@Expose
	private String discount;
	@SerializedName("AfterDiscountAmount")
	@Expose
	private Integer afterDiscountAmount;
	@SerializedName("VendorName")
	@Expose
	private String vendorName;
	@SerializedName("Qnty")
	@Expose
	private Integer qnty;
	/**
	 * FeatureName and Option are typed Object, so Gson fills them with whatever JSON shape
	 * arrives: a String, a Double for any number, a Boolean, a List for arrays or a map for
	 * objects.
	 */
	@SerializedName("FeatureName")
	@Expose
	private Object featureName;
	@SerializedName("Option")
	@Expose
	private Object option;
	@SerializedName("ProductImageUrl")
	@Expose
	private String productImageUrl;
	@SerializedName("ProductId")
	@Expose
	private Integer productId;
	@SerializedName("ProductOptionSetId")
	@Expose
	private Integer productOptionSetId;
	@SerializedName("ProductName")
	@Expose
	private String productName;
	@SerializedName("SinglePrice")
	@Expose
	private Float singlePrice;
	@SerializedName("ShippingCharge")
	@Expose
	private Integer shippingCharge;
	@SerializedName("Pincode")
	@Expose
	private Integer pincode;
	@SerializedName("TaxGST")
	@Expose
	private Integer taxGST;

	public Integer getCartId() {
		return cartId;
	}

	/**
	 * Setters store the value as given, null included, without validation.
	 */
	public void setCartId(Integer cartId) {
		this.cartId = cartId;
	}

	public Float getPrices() {
		return prices;
	}

	public void setPrices(Float prices) {
		this.prices = prices;
	}

	public Integer getVendorID() {
		return vendorID;
	}

	public void setVendorID(Integer vendorID) {
		this.vendorID = vendorID;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public Integer getAfterDiscountAmount() {
		return afterDiscountAmount;
	}

	public void setAfterDiscountAmount(Integer afterDiscountAmount) {
		this.afterDiscountAmount = afterDiscountAmount;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public Integer getQnty() {
		return qnty;
	}

	public void setQnty(Integer qnty) {
		this.qnty = qnty;
	}

	public Object getFeatureName() {
		return featureName;
	}

	public void setFeatureName(Object featureName) {
		this.featureName = featureName;
	}

	public Object getOption() {
		return option;
	}

	public void setOption(Object option) {
		this.option = option;
	}

	public String getProductImageUrl() {
		return productImageUrl;
	}

	public void setProductImageUrl(String productImageUrl) {
		this.productImageUrl = productImageUrl;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public Integer getProductOptionSetId() {
		return productOptionSetId;
	}

	public void setProductOptionSetId(Integer productOptionSetId) {
		this.productOptionSetId = productOptionSetId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Float getSinglePrice() {
		return singlePrice;
	}

	public void setSinglePrice(Float singlePrice) {
		this.singlePrice = singlePrice;
	}

	public Integer getShippingCharge() {
		return shippingCharge;
	}

	public void setShippingCharge(Integer shippingCharge) {
		this.shippingCharge = shippingCharge;
	}

	public Integer getPincode() {
		return pincode;
	}

	public void setPincode(Integer pincode) {
		this.pincode = pincode;
	}

	public Integer getTaxGST() {
		return taxGST;
	}

	public void setTaxGST(Integer taxGST) {
		this.taxGST = taxGST;
	}
}
