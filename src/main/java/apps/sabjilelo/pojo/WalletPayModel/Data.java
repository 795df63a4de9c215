/*
 * Inner status flag and message nested in WalletPayResponse, read by Gson from the Status and
 * Message keys.
 */
package apps.sabjilelo.pojo.WalletPayModel;

import com.google.gson.annotations.SerializedName;

public class Data{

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
}
