/*
 * Gson fills these fields from the keys named in each SerializedName. The getters only return
 * them, so a missing key gives null.
 */
package apps.sabjilelo.pojo.orderhistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One order with its lines and shipping address. OrderAmount is kept as the text the server
 * sends.
 */
public class ShoppingOrderDetailListDto {

	@SerializedName("OrderNo")
	private String orderNo;

	@SerializedName("OrderDateStr")
	private String orderDateStr;

	@SerializedName("OrderAmount")
	private String orderAmount;

	@SerializedName("PaymentType")
	private String paymentType;

	/**
	 * These are the order's lines. The list is null, not empty, when the key is absent.
	 */
	@SerializedName("OrderDetail")
	private List<OrderDetailDTO> orderDetail;

	/**
	 * The shipping address comes as a list. It is null when the key is absent.
	 */
	@SerializedName("ShippingAdrs")
	private List<ShippingAddressDTO> shippingAdrs;

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderDateStr() {
		return orderDateStr;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public List<OrderDetailDTO> getOrderDetail() {
		return orderDetail;
	}

	public List<ShippingAddressDTO> getShippingAdrs() {
		return shippingAdrs;
	}
}
