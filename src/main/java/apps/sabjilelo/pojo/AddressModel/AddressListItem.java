package apps.sabjilelo.pojo.AddressModel;

import com.google.gson.annotations.SerializedName;

/**
 * One saved delivery address. ShippingId is boxed, so a reply without it unboxes to a
 * NullPointerException where an int is needed; PinCode is kept as text.
 */
public class AddressListItem {

	/**
	 * The getter returns the box, so an absent id stays visible to callers as null.
	 */
	@SerializedName("ShippingId")
	private Integer shippingId;

	@SerializedName("Name")
	private String name;

	@SerializedName("AddressLineOne")
	private String addressLineOne;

	@SerializedName("AddressLineTwo")
	private String addressLineTwo;

	@SerializedName("MobileNo")
	private String mobileNo;

	/**
	 * As text, it can go straight to setText. No setters exist, so only Gson fills these fields.
	 */
	@SerializedName("PinCode")
	private String pinCode;

	public Integer getShippingId() {
		return shippingId;
	}

	public String getName() {
		return name;
	}

	public String getAddressLineOne() {
		return addressLineOne;
	}

	public String getAddressLineTwo() {
		return addressLineTwo;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getPinCode() {
		return pinCode;
	}
}
