package org.cyvinex;

/**
 * Thrown when JSON text cannot be parsed, or when a value cannot be stored or read.
 */
public class JSONException extends Exception {

	private static final long serialVersionUID = 1L;

	public JSONException(String message) {
		super(message);
	}

}
