/*
 * Prints formatMessage results for a pattern with more placeholders than map entries, fewer
 * placeholders than map entries, and a null pattern. No method asserts anything, so each test
 * passes unless the call throws.
 */
package oco.tests.junits;

import java.util.HashMap;

import junit.framework.TestCase;

import oco.erreur.MessageErrorManager;

public class TestMessageFormat extends TestCase {
	public void testMessageCourt() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("{0}", "toto");
		map.put("{1}", "titi");

		// The map holds only "{0}" and "{1}", while the pattern also names {2}.
		String msgError = "{0} et {1} et {2}";
		System.out.println(MessageErrorManager.formatMessage(msgError, map));
	}

	public void testMessageLong() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("{0}", "toto");
		map.put("{1}", "titi");
		map.put("{2}", "tutu");
		map.put("{3}", "tata");

		// Here the map has four entries, but the pattern uses only the first three keys.
		String msgError = "{0} et {1} et {2}";
		System.out.println(MessageErrorManager.formatMessage(msgError, map));
	}

	public void testNull() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("{0}", "toto");

		// Passes a null pattern with a non-empty map; only a thrown exception would fail this
		// test.
		System.out.println(MessageErrorManager.formatMessage(null, map));
	}
}
