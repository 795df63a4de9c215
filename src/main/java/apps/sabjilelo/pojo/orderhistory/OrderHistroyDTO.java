package apps.sabjilelo.pojo.orderhistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Order-history reply, newest order first. Status is boxed and unboxed by its caller, so a reply
 * without it throws; Data is null when the key is absent.
 */
public class OrderHistroyDTO {

	/**
	 * Boxed, unlike the create-order reply's primitive Status, so an absent status is null rather
	 * than false.
	 */
	@SerializedName("Status")
	private Boolean status;

	@SerializedName("Message")
	private String message;

	/**
	 * Holds one entry per order.
	 */
	@SerializedName("Data")
	private List<ShoppingOrderDetailListDto> data;

	public Boolean getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public List<ShoppingOrderDetailListDto> getData() {
		return data;
	}
}
