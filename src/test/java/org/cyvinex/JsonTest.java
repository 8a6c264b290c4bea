package org.cyvinex;

import static org.junit.Assert.*;

import org.junit.Test;

public class JsonTest {

	private static final String ID = "5f1a2b3c4d5e6f7a8b9c0d1e";
	private static final String AT = "2020-02-03T04:05:06.789Z";

	private static void bad(Runnable r) {
		try {
			r.run();
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	private static void badJson(String text) {
		try {
			new JSONObject(text);
			fail(text);
		} catch (JSONException expected) {
		}
	}

	/** Job 21: MongoId and MongoDate parse ObjectId("…") / ISODate("…") and print them back; malformed forms throw. */
	@Test
	public void mongoValuesParseAndPrint() {
		assertEquals("ObjectId(\"" + ID + "\")", new MongoId("ObjectId(\"" + ID.toUpperCase() + "\")", true).toString());
		assertEquals(ID, new MongoId("ObjectId('" + ID + "')", true).getId());
		MongoDate d = new MongoDate("ISODate(\"" + AT + "\")");
		assertEquals(1580702706789L, d.getDate().getTime());
		assertEquals("ISODate(\"" + AT + "\")", d.toString());
		assertEquals(d.getDate(), new MongoDate("ISODate('" + AT + "')").getDate());
		bad(() -> new MongoId("ObjectId(\"" + ID.substring(1) + "\")", true));
		bad(() -> new MongoId("ObjectId(\"" + ID.replace('a', 'g') + "\")", true));
		bad(() -> new MongoId("Id(\"" + ID + "\")", true));
		bad(() -> new MongoId(ID.toUpperCase()));
		bad(() -> new MongoDate("ISODate(\"2020-02-03\")"));
		bad(() -> new MongoDate("Date(\"" + AT + "\")"));
	}

	/** Job 21: Mongo values inside JSON text survive a parse/print round trip; malformed ones throw JSONException. */
	@Test
	public void mongoValuesInsideJson() throws Exception {
		String text = "{\"_id\":ObjectId(\"" + ID + "\"),\"at\":ISODate(\"" + AT + "\"),\"ids\":[{\"r\":ObjectId(\"" + ID + "\")}]}";
		JSONObject o = new JSONObject("{\"_id\":ObjectId(\"" + ID.toUpperCase() + "\") ,\"at\":ISODate('" + AT + "'),\"ids\":[{\"r\":ObjectId( '" + ID + "' )}]}");
		assertEquals(text, o.toString());
		assertEquals(text, new JSONObject(o.toString()).toString());
		assertEquals("ObjectId(\"" + ID + "\")", o.optJSONArray("ids").getJSONObject(0).optString("r"));
		for (String v : new String[] { "ObjectId(\"12ab\")", "ObjectId(12)", "ObjectId \"" + ID + "\"", "ISODate(\"yesterday\")", "ISODate(\"" + AT + "')", "ObjectId(\"" + ID + "\"" }) {
			badJson("{\"v\":" + v + "}");
		}
		try {
			new JSONObject().put("v", new MongoId());
			fail();
		} catch (JSONException expected) {
		}
	}

	/** JSON rule: objects nest in arrays in objects; typed getters return null or throw for the wrong kind or index. */
	@Test
	public void nesting() throws Exception {
		JSONObject o = new JSONObject(" {\"a\":[{\"b\":{\"c\":\"d\"}},1,null,[]],\"o\":{}} ");
		JSONArray a = o.optJSONArray("a");
		assertEquals(4, a.length());
		assertEquals("d", a.getJSONObject(0).optJSONObject("b").optString("c"));
		assertNotNull(o.optJSONObject("o"));
		assertNull(o.optJSONObject("a"));
		assertNull(o.optJSONArray("o"));
		for (int i : new int[] { 1, 2, 3, 4, -1 }) {
			try {
				a.getJSONObject(i);
				fail("index " + i);
			} catch (JSONException expected) {
			}
		}
	}

	/** JSON rule: escapes are decoded on reading and written back so the text parses to the same string. */
	@Test
	public void escapes() throws Exception {
		JSONObject o = new JSONObject("{\"s\":\"q\\\"b\\\\s\\/n\\nt\\tu\\u00e9\\u4E2D\"}");
		assertEquals("q\"b\\s/n\nt\tu\u00e9\u4e2d", o.optString("s"));
		assertEquals("{\"s\":\"q\\\"b\\\\s/n\\nt\\tu\u00e9\u4e2d\"}", o.toString());
		String s = "\"\\\u0001\u001f\b\r";
		String out = new JSONObject().put("k", s).toString();
		assertEquals("{\"k\":\"\\\"\\\\\\u0001\\u001f\\b\\r\"}", out);
		assertEquals(s, new JSONObject(out).optString("k"));
	}

	/** JSON rule: numbers, literals and absent keys read through optString / opt* / has. */
	@Test
	public void numbersLiteralsAndAbsentKeys() throws Exception {
		JSONObject o = new JSONObject("{\"i\":42,\"n\":-7,\"z\":0,\"f\":2.50,\"e\":1.5e3,\"E\":-2E-2,\"l\":12345678901,\"t\":true,\"x\":false,\"u\":null}");
		String[][] want = { { "i", "42" }, { "n", "-7" }, { "z", "0" }, { "f", "2.5" }, { "e", "1500.0" }, { "E", "-0.02" },
				{ "l", "12345678901" }, { "t", "true" }, { "x", "false" }, { "u", "" }, { "nope", "" } };
		for (String[] w : want) {
			assertEquals(w[0], w[1], o.optString(w[0]));
		}
		assertTrue(o.has("u"));
		assertFalse(o.has("nope"));
		assertNull(o.optJSONObject("nope"));
		assertNull(o.optJSONArray("nope"));
	}

	/** JSON rule: text that is not one JSON object throws JSONException. */
	@Test
	public void notJsonThrows() {
		String[] texts = { null, "", "[1]", "{\"a\":1} x", "{'a':1}", "{a:1}", "{\"a\" 1}", "{\"a\":}", "{\"a\":1,}", "{\"a\":01}",
				"{\"a\":-}", "{\"a\":1.}", "{\"a\":1e}", "{\"a\":tru}", "{\"a\":\"b", "{\"a\":\"\\x\"}", "{\"a\":\"\\u12g4\"}",
				"{\"a\":\"\t\"}", "{\"a\":[1 2]}", "{\"a\":1e999}", "{\"a\":" + "[".repeat(600) };
		for (String t : texts) {
			badJson(t);
		}
	}

	/** JSON rule: findObjectForPath walks dotted keys; missing steps, non-objects and null give found=false. */
	@Test
	public void findObjectForPath() throws Exception {
		JSONObject o = new JSONObject("{\"result\":{\"token\":\"abc\",\"n\":null,\"a\":[{}]}}");
		JSONObject.PathResult r = o.findObjectForPath("result.token");
		assertTrue(r.found);
		assertEquals("abc", r.object);
		for (String p : new String[] { "result.nickname", "data.token", "result.token.x", "result.a.x", "result.n", "result.", "" }) {
			r = o.findObjectForPath(p);
			assertFalse(p, r.found);
			assertNull(p, r.object);
		}
	}

	/** JSON rule: put builds an object whose toString is JSON text that parses back; values JSON can't hold are refused. */
	@Test
	public void putAndToStringRoundTrip() throws Exception {
		JSONObject inner = new JSONObject("{\"x\":[1,\"y\"]}");
		JSONObject o = new JSONObject().put("s", "v").put("i", 3).put("d", 0.5).put("b", true).put("n", null).put("o", inner).put("s", "w");
		String text = "{\"s\":\"w\",\"i\":3,\"d\":0.5,\"b\":true,\"n\":null,\"o\":{\"x\":[1,\"y\"]}}";
		assertEquals(text, o.toString());
		assertEquals(text, new JSONObject(text).toString());
		Object[] refused = { Double.NaN, Float.POSITIVE_INFINITY, new Object() };
		for (Object v : refused) {
			try {
				o.put("k", v);
				fail(String.valueOf(v));
			} catch (JSONException expected) {
			}
		}
		try {
			o.put(null, 1);
			fail();
		} catch (JSONException expected) {
		}
		assertFalse(o.has("k"));
	}
}
