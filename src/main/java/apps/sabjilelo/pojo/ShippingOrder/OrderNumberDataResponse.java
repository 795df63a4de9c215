package apps.sabjilelo.pojo.ShippingOrder;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the create-order call. data stays null when "Data" is absent, so getData() is only
 * safe after a true status.
 */
public class OrderNumberDataResponse {

	/**
	 * Primitive, so an absent Status reads as false.
	 */
	@SerializedName("Status")
	private boolean status;

	@SerializedName("Data")
	private Data data;

	public boolean isStatus() {
		return status;
	}

	public Data getData() {
		return data;
	}
}
