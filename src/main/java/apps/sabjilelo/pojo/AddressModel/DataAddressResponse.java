/*
 * Holds a JSON reply decoded by Gson: a status flag, a message and a list of address items, read
 * through getters only.
 */
package apps.sabjilelo.pojo.AddressModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataAddressResponse {

	/**
	 * Null if the key is absent from the JSON.
	 */
	@SerializedName("AddressListByUserObj")
	private List<AddressListItem> addressList;

	@SerializedName("Status")
	private boolean status;

	@SerializedName("Message")
	private String message;

	public boolean isStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public List<AddressListItem> getAddressList() {
		return addressList;
	}
}
