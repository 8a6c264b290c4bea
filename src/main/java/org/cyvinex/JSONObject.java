package org.cyvinex;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object whose keys keep their insertion order. Values are String, Integer, Long, Double
 * (or any other finite Number given to put), Boolean, JSONObject, JSONArray, MongoId, MongoDate,
 * or null for JSON null.
 */
public class JSONObject {

	/** Result of findObjectForPath. object is the value found, or null when found is false. */
	public static class PathResult {
		public boolean found;
		public Object object;
	}

	/** Deeper nesting than this is rejected instead of overflowing the stack. */
	private static final int MAX_DEPTH = 512;

	private final Map<String, Object> map = new LinkedHashMap<String, Object>();

	public JSONObject() {
	}

	/**
	 * Parses JSON text that must hold exactly one object, with optional whitespace around it.
	 */
	public JSONObject(String text) throws JSONException {
		if (text == null) {
			throw new JSONException("JSON text is null");
		}
		Parser parser = new Parser(text);
		parser.skipWhite();
		if (parser.peek() != '{') {
			throw parser.error("'{' expected");
		}
		parser.readObject(this);
		parser.skipWhite();
		if (parser.pos < text.length()) {
			throw parser.error("text after the end of the object");
		}
	}

	/**
	 * Stores value under key, replacing any earlier value (the key keeps its first position).
	 * A null value is stored as JSON null.
	 */
	public JSONObject put(String key, Object value) throws JSONException {
		if (key == null) {
			throw new JSONException("null key");
		}
		checkValue(value);
		map.put(key, value);
		return this;
	}

	public boolean has(String key) {
		return map.containsKey(key);
	}

	public String optString(String key) {
		Object value = map.get(key);
		return value == null ? "" : value.toString();
	}

	public JSONObject optJSONObject(String key) {
		Object value = map.get(key);
		return value instanceof JSONObject ? (JSONObject) value : null;
	}

	public JSONArray optJSONArray(String key) {
		Object value = map.get(key);
		return value instanceof JSONArray ? (JSONArray) value : null;
	}

	/**
	 * Walks the dot-separated keys of path through nested objects. A step that is missing or not
	 * an object, an empty key, or a JSON null as the last value all give found=false.
	 */
	public PathResult findObjectForPath(String path) {
		PathResult result = new PathResult();
		if (path == null) {
			return result;
		}
		Object value = this;
		String[] keys = path.split("\\.", -1);
		for (int i = 0; i < keys.length; i++) {
			if (!(value instanceof JSONObject) || keys[i].length() == 0) {
				return result;
			}
			value = ((JSONObject) value).map.get(keys[i]);
		}
		result.found = value != null;
		result.object = value;
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		write(sb);
		return sb.toString();
	}

	void write(StringBuilder sb) {
		sb.append('{');
		boolean first = true;
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			if (!first) {
				sb.append(',');
			}
			first = false;
			quote(sb, entry.getKey());
			sb.append(':');
			writeValue(sb, entry.getValue());
		}
		sb.append('}');
	}

	private static void checkValue(Object value) throws JSONException {
		boolean ok;
		if (value instanceof Double || value instanceof Float) {
			double d = ((Number) value).doubleValue();
			ok = !Double.isNaN(d) && !Double.isInfinite(d);
		} else if (value instanceof MongoId) {
			ok = ((MongoId) value).getId() != null;
		} else if (value instanceof MongoDate) {
			ok = ((MongoDate) value).getDate() != null;
		} else {
			ok = value == null || value instanceof String || value instanceof Number || value instanceof Boolean
					|| value instanceof JSONObject || value instanceof JSONArray;
		}
		if (!ok) {
			throw new JSONException("value not allowed in JSON: " + (value == null ? null : value.getClass().getName() + " " + value));
		}
	}

	/** Strings are quoted; MongoId and MongoDate print bare through their own toString. */
	static void writeValue(StringBuilder sb, Object value) {
		if (value == null) {
			sb.append("null");
		} else if (value instanceof String) {
			quote(sb, (String) value);
		} else if (value instanceof JSONObject) {
			((JSONObject) value).write(sb);
		} else if (value instanceof JSONArray) {
			((JSONArray) value).write(sb);
		} else {
			sb.append(value.toString());
		}
	}

	/** Escapes quote, backslash and all control characters. */
	static void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			int k = "\"\\\b\f\n\r\t".indexOf(c);
			if (k >= 0) {
				sb.append('\\').append("\"\\bfnrt".charAt(k));
			} else if (c < 0x20) {
				sb.append(c < 0x10 ? "\\u000" : "\\u001").append(Integer.toHexString(c & 0xf));
			} else {
				sb.append(c);
			}
		}
		sb.append('"');
	}

	/**
	 * Recursive-descent parser for strict JSON, plus bare ObjectId("...") and ISODate("...")
	 * values (single quotes allowed) that become MongoId and MongoDate.
	 */
	private static class Parser {

		private final String text;
		private int pos;
		private int depth;

		Parser(String text) {
			this.text = text;
		}

		JSONException error(String message) {
			return new JSONException(message + " at character " + pos);
		}

		void skipWhite() {
			while (pos < text.length()) {
				char c = text.charAt(pos);
				if (c != ' ' && c != '\t' && c != '\n' && c != '\r') {
					break;
				}
				pos++;
			}
		}

		char peek() throws JSONException {
			if (pos >= text.length()) {
				throw error("unexpected end of text");
			}
			return text.charAt(pos);
		}

		char next() throws JSONException {
			char c = peek();
			pos++;
			return c;
		}

		void expect(char c) throws JSONException {
			if (next() != c) {
				pos--;
				throw error("'" + c + "' expected");
			}
		}

		boolean accept(char c) {
			if (pos < text.length() && text.charAt(pos) == c) {
				pos++;
				return true;
			}
			return false;
		}

		void enter() throws JSONException {
			if (++depth > MAX_DEPTH) {
				throw error("nesting too deep");
			}
		}

		Object readValue() throws JSONException {
			skipWhite();
			char c = peek();
			if (c == '{') {
				JSONObject obj = new JSONObject();
				readObject(obj);
				return obj;
			}
			if (c == '[') {
				return readArray();
			}
			if (c == '"') {
				return readString();
			}
			if (c == '-' || (c >= '0' && c <= '9')) {
				return readNumber();
			}
			int start = pos;
			while (pos < text.length() && Character.isLetter(text.charAt(pos))) {
				pos++;
			}
			String word = text.substring(start, pos);
			if (word.equals("true") || word.equals("false")) {
				return Boolean.valueOf(word);
			}
			if (word.equals("null")) {
				return null;
			}
			if (word.equals("ObjectId") || word.equals("ISODate")) {
				return readMongo(word, start);
			}
			pos = start;
			throw error("value expected");
		}

		/** pos is on the '{'. */
		void readObject(JSONObject obj) throws JSONException {
			enter();
			pos++;
			skipWhite();
			if (!accept('}')) {
				do {
					skipWhite();
					if (peek() != '"') {
						throw error("key string expected");
					}
					String key = readString();
					skipWhite();
					expect(':');
					obj.map.put(key, readValue());
					skipWhite();
				} while (accept(','));
				expect('}');
			}
			depth--;
		}

		/** pos is on the '['. */
		JSONArray readArray() throws JSONException {
			enter();
			pos++;
			JSONArray array = new JSONArray();
			skipWhite();
			if (!accept(']')) {
				do {
					array.add(readValue());
					skipWhite();
				} while (accept(','));
				expect(']');
			}
			depth--;
			return array;
		}

		/** pos is on the opening quote. */
		String readString() throws JSONException {
			pos++;
			StringBuilder sb = new StringBuilder();
			while (true) {
				char c = next();
				if (c == '"') {
					return sb.toString();
				}
				if (c < 0x20) {
					pos--;
					throw error("control character in string");
				}
				if (c != '\\') {
					sb.append(c);
					continue;
				}
				c = next();
				int k = "\"\\/bfnrt".indexOf(c);
				if (k >= 0) {
					sb.append("\"\\/\b\f\n\r\t".charAt(k));
				} else if (c == 'u') {
					int code = 0;
					for (int i = 0; i < 4; i++) {
						int digit = Character.digit(next(), 16);
						if (digit < 0) {
							pos--;
							throw error("bad \\u escape");
						}
						code = code * 16 + digit;
					}
					sb.append((char) code);
				} else {
					pos--;
					throw error("bad escape");
				}
			}
		}

		void digits() throws JSONException {
			int start = pos;
			while (pos < text.length() && text.charAt(pos) >= '0' && text.charAt(pos) <= '9') {
				pos++;
			}
			if (pos == start) {
				throw error("digit expected");
			}
		}

		/** Integers become Integer, or Long when too big; anything else becomes Double. */
		Object readNumber() throws JSONException {
			int start = pos;
			boolean integral = true;
			accept('-');
			if (!accept('0')) {
				digits();
			}
			if (accept('.')) {
				integral = false;
				digits();
			}
			if (accept('e') || accept('E')) {
				integral = false;
				if (!accept('+')) {
					accept('-');
				}
				digits();
			}
			String number = text.substring(start, pos);
			if (integral) {
				try {
					long l = Long.parseLong(number);
					if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
						return Integer.valueOf((int) l);
					}
					return Long.valueOf(l);
				} catch (NumberFormatException e) {
					// beyond long: read as a double below
				}
			}
			double d = Double.parseDouble(number);
			if (Double.isInfinite(d)) {
				pos = start;
				throw error("number out of range");
			}
			return Double.valueOf(d);
		}

		/**
		 * pos is just after the word. Reads ( "..." ) and hands the whole text to the Mongo
		 * parsing constructors, which check the value.
		 */
		Object readMongo(String word, int start) throws JSONException {
			skipWhite();
			expect('(');
			skipWhite();
			char quote = next();
			if (quote != '"' && quote != '\'') {
				pos--;
				throw error("quoted " + word + " value expected");
			}
			while (true) {
				char c = next();
				if (c == quote) {
					break;
				}
				if (c == '"' || c == '\'' || c == '\\' || c < 0x20) {
					pos--;
					throw error("bad character in " + word + " value");
				}
			}
			skipWhite();
			expect(')');
			String raw = text.substring(start, pos);
			try {
				if (word.equals("ObjectId")) {
					return new MongoId(raw, true);
				}
				return new MongoDate(raw);
			} catch (IllegalArgumentException e) {
				pos = start;
				throw error("malformed " + raw);
			}
		}
	}

}
