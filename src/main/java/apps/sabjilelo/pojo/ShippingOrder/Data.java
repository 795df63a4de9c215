/*
 * Holds an order result from JSON: order id and number, an int Amount, and double OrderAmount,
 * RedeemPoint and BusinessValue. Each reads as 0 or null when its key is absent.
 */
package apps.sabjilelo.pojo.ShippingOrder;

import com.google.gson.annotations.SerializedName;

public class Data{

	/**
	 * Amount takes only whole JSON numbers; Gson rejects a fractional value here.
	 */
	@SerializedName("Amount")
	private int amount;

	@SerializedName("OrderAmount")
	private double orderAmount;

	@SerializedName("RedeemPoint")
	private double redeemPoint;

	@SerializedName("OrderNumber")
	private String orderNumber;

	@SerializedName("OrderId")
	private int orderId;

	@SerializedName("BusinessValue")
	private double businessValue;

	public double getBusinessValue() {
		return businessValue;
	}

	public int getAmount() {
		return amount;
	}

	public double getOrderAmount() {
		return orderAmount;
	}

	public double getRedeemPoint() {
		return redeemPoint;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public int getOrderId() {
		return orderId;
	}
}
