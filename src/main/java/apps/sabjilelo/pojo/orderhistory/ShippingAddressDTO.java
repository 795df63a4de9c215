package apps.sabjilelo.pojo.orderhistory;

import com.google.gson.annotations.SerializedName;

/**
 * Shipping address of an order. Every field is text, PinCode included, so setText never takes it
 * for a resource id.
 */
public class ShippingAddressDTO {

	/**
	 * No setters: these fields are filled only by Gson from the reply.
	 */
	@SerializedName("CustomerName")
	private String customerName;

	@SerializedName("MobileNo")
	private String mobileNo;

	@SerializedName("City")
	private String city;

	@SerializedName("LandMark")
	private String landMark;

	@SerializedName("Address")
	private String address;

	/**
	 * As text, it keeps any leading zero the server sends.
	 */
	@SerializedName("PinCode")
	private String pinCode;

	public String getCustomerName() {
		return customerName;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getCity() {
		return city;
	}

	public String getLandMark() {
		return landMark;
	}

	public String getAddress() {
		return address;
	}

	public String getPinCode() {
		return pinCode;
	}
}
