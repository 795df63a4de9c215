/*
 * Holds payment details decoded from JSON by Gson, read through getters only. They cover an int
 * amount, order and transaction identifiers, contact fields, the surl and furl strings, an action,
 * MERCHANT_KEY and SALT. They also include an IsPayUPayment flag that DataResponsePaymentMode
 * carries at its own top level as well.
 */
package apps.sabjilelo.pojo.PaymentDataModel;

import com.google.gson.annotations.SerializedName;

public class Data{

	/**
	 * Int, so Gson throws while parsing a fractional JSON amount; a missing key gives 0.
	 */
	@SerializedName("amount")
	private int amount;

	@SerializedName("firstname")
	private String firstname;

	@SerializedName("orderid")
	private String orderid;

	@SerializedName("IsPayUPayment")
	private boolean isPayUPayment;

	@SerializedName("surl")
	private String surl;

	@SerializedName("SALT")
	private String salt;

	/**
	 * Typed Object, so its runtime type follows whatever JSON value arrives, and JSON null leaves
	 * it null.
	 */
	@SerializedName("user_credentials")
	private Object userCredentials;

	@SerializedName("phone")
	private String phone;

	@SerializedName("action")
	private String action;

	@SerializedName("MERCHANT_KEY")
	private String merchantKey;

	@SerializedName("furl")
	private String furl;

	@SerializedName("productinfo")
	private String productinfo;

	@SerializedName("email")
	private String email;

	@SerializedName("txnid")
	private String txnid;

	public int getAmount() {
		return amount;
	}

	public String getFirstname() {
		return firstname;
	}

	public String getOrderid() {
		return orderid;
	}

	public boolean isIsPayUPayment() {
		return isPayUPayment;
	}

	public String getSurl() {
		return surl;
	}

	public String getSALT() {
		return salt;
	}

	public Object getUserCredentials() {
		return userCredentials;
	}

	public String getPhone() {
		return phone;
	}

	public String getAction() {
		return action;
	}

	public String getMERCHANTKEY() {
		return merchantKey;
	}

	public String getFurl() {
		return furl;
	}

	public String getProductinfo() {
		return productinfo;
	}

	public String getEmail() {
		return email;
	}

	public String getTxnid() {
		return txnid;
	}
}
