package apps.sabjilelo.pojo.productcategorylist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Product-list reply. Status is boxed and unboxed by its callers, so a reply without it throws;
 * Data is null when the key is absent.
 */
public class DirectDownlineDTO {

	/**
	 * Boxed, so an absent status is null rather than false.
	 */
	@SerializedName("Status")
	private Boolean status;

	@SerializedName("Message")
	private String message;

	/**
	 * Holds one entry per product.
	 */
	@SerializedName("Data")
	private List<DirectDownlineNextDto> data;

	public Boolean getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public List<DirectDownlineNextDto> getData() {
		return data;
	}
}
