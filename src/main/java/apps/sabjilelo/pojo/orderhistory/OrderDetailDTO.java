package apps.sabjilelo.pojo.orderhistory;

import com.google.gson.annotations.SerializedName;

/**
 * One line of an order. The amounts are Doubles and the three status flags Integers (0 or 1); all
 * are boxed, so a missing key leaves null and the callers' toString() or comparison throws.
 */
public class OrderDetailDTO {

	@SerializedName("ProductImageUrl")
	private String productImageUrl;

	@SerializedName("ProductName")
	private String productName;

	/**
	 * Boxed, so a missing quantity is null, not 0.
	 */
	@SerializedName("Qty")
	private Integer qty;

	@SerializedName("Discount")
	private Double discount;

	@SerializedName("Price")
	private Double price;

	/**
	 * A Double prints with a decimal, so a net amount of 40 shows as "40.0".
	 */
	@SerializedName("NetAmount")
	private Double netAmount;

	/**
	 * Each status flag is read on its own. A missing flag is null, which is neither 0 nor 1.
	 */
	@SerializedName("ReceiveStatus")
	private Integer receiveStatus;

	@SerializedName("DispatchStatus")
	private Integer dispatchStatus;

	@SerializedName("DeliveryStatus")
	private Integer deliveryStatus;

	public String getProductImageUrl() {
		return productImageUrl;
	}

	public String getProductName() {
		return productName;
	}

	public Integer getQty() {
		return qty;
	}

	public Double getDiscount() {
		return discount;
	}

	public Double getPrice() {
		return price;
	}

	public Double getNetAmount() {
		return netAmount;
	}

	public Integer getReceiveStatus() {
		return receiveStatus;
	}

	public Integer getDispatchStatus() {
		return dispatchStatus;
	}

	public Integer getDeliveryStatus() {
		return deliveryStatus;
	}
}
