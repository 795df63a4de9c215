/*
 * Wraps a payment-mode reply: status, login and IsPayUPayment flags, a message and a nested Data
 * that is null if the data key is missing.
 */
package apps.sabjilelo.pojo.PaymentDataModel;

import com.google.gson.annotations.SerializedName;

public class DataResponsePaymentMode{

	@SerializedName("IsPayUPayment")
	private boolean isPayUPayment;

	@SerializedName("LoginStatus")
	private boolean loginStatus;

	@SerializedName("data")
	private Data data;

	@SerializedName("Status")
	private boolean status;

	/**
	 * Gson matches keys case-sensitively, so this lowercase key won't read a Message key.
	 */
	@SerializedName("message")
	private String message;

	public boolean isStatus() {
		return status;
	}

	public Data getData() {
		return data;
	}

	public boolean isIsPayUPayment() {
		return isPayUPayment;
	}

	public boolean isLoginStatus() {
		return loginStatus;
	}

	public String getMessage() {
		return message;
	}
}
