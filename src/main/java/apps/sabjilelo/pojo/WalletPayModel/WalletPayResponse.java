/*
 * Mirrors a JSON envelope whose Data object holds the status and message, with five more keys kept
 * as raw values.
 */
package apps.sabjilelo.pojo.WalletPayModel;

import com.google.gson.annotations.SerializedName;

public class WalletPayResponse{

	/**
	 * Object fields take whatever JSON type arrives, such as null, a String or a Double for
	 * numbers, so callers must cast before use.
	 */
	@SerializedName("ContentEncoding")
	private Object contentEncoding;

	@SerializedName("ContentType")
	private Object contentType;

	@SerializedName("Data")
	private Data data;

	@SerializedName("JsonRequestBehavior")
	private int jsonRequestBehavior;

	@SerializedName("MaxJsonLength")
	private Object maxJsonLength;

	@SerializedName("RecursionLimit")
	private Object recursionLimit;

	public Object getRecursionLimit() {
		return recursionLimit;
	}

	public Object getContentType() {
		return contentType;
	}

	public int getJsonRequestBehavior() {
		return jsonRequestBehavior;
	}

	public Data getData() {
		return data;
	}

	public Object getMaxJsonLength() {
		return maxJsonLength;
	}

	public Object getContentEncoding() {
		return contentEncoding;
	}
}
