package org.cyvinex;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of JSON values. Arrays are built by the parser in JSONObject; the element
 * types are the same as for JSONObject values.
 */
public class JSONArray {

	private final List<Object> list = new ArrayList<Object>();

	JSONArray() {
	}

	void add(Object value) {
		list.add(value);
	}

	public int length() {
		return list.size();
	}

	/**
	 * Throws when index is out of range or the element is not an object (JSON null included).
	 */
	public JSONObject getJSONObject(int index) throws JSONException {
		if (index < 0 || index >= list.size()) {
			throw new JSONException("JSONArray[" + index + "] is out of range (length " + list.size() + ")");
		}
		Object value = list.get(index);
		if (!(value instanceof JSONObject)) {
			throw new JSONException("JSONArray[" + index + "] is not a JSONObject");
		}
		return (JSONObject) value;
	}

	void write(StringBuilder sb) {
		sb.append('[');
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				sb.append(',');
			}
			JSONObject.writeValue(sb, list.get(i));
		}
		sb.append(']');
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		write(sb);
		return sb.toString();
	}

}
