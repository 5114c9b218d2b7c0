/*
 * Checks one XML file per test with XmlManager against the schema file Tests/XSD/Validator1.4.xsd
 * and decides pass or fail from which exception comes back. Before each test, setUp sets the
 * application.properties system property and calls report.begin(); after each test, tearDown calls
 * report.end(). JUnit 3 builds a new instance for every test method, so each test gets its own
 * MessageErrorManager. Tests whose printed label ends in "error" pass only when an
 * InvalidXmlException is thrown, and the rest pass only when neither exception is thrown. A
 * RessourceException makes every test fail.
 */
package oco.tests.junits;

import java.io.File;

import junit.framework.TestCase;

import oco.erreur.InvalidXmlException;
import oco.erreur.MessageErrorManager;
import oco.erreur.RessourceException;
import oco.traitement.XmlManager;

/**
 * The Class TestXsd.
 * 
 * Pour chaque test un fichier de XML (Tests/XSD/test+N.xml) est soumis au XSD
 * (Tests/XSD/Validator1.4.xsd)
 */
public class TestXsd extends TestCase {

	/** Le rapport */
	MessageErrorManager report = new MessageErrorManager();

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// The property is set before report.begin() and before the XmlManager built in each test,
		// so any of them that read it see the value.
		System.setProperty("application.properties",
				"PROPERTIES/application.properties");
		// Prints a blank line so each test's output starts apart from the previous one.
		System.out.println("");
		report.begin();
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#tearDown()
	 */
	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		// JUnit calls tearDown after every test method, even one that failed, so end() always
		// follows the begin() from setUp.
		report.end();
	}

	/**
	 * Test1.
	 */
	public void test1() {
		System.out.println("test1 error");

		// Declared outside the try and set to null so the catch blocks can see it; it stays null
		// when the constructor itself throws.
		XmlManager xml = null;
		try {
			// The report is shared with XmlManager. An InvalidXmlException raised here is caught
			// the same way as one raised by verifierFichierRegle below.
			xml = new XmlManager("Tests/XSD/test1.xml", report);

			// The schema is passed as a File with a relative path, so it resolves against the
			// process working directory.
			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			// Only the stack trace is printed; control then leaves the try and reaches fail(), so
			// a RessourceException fails the test.
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			// This is the expected outcome: returning skips the fail() below.
			return;
		}
		// Reached when test1.xml raised no exception, or after a RessourceException was printed.
		fail();
	}

	/**
	 * Test2.
	 */
	public void test2() {
		// Either exception fails this test, so the file has to load and validate.
		System.out.println("test2");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test2.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
			// Nothing follows the try statement, so without this fail() a RessourceException would
			// leave the test passing.
			fail();
		} catch (InvalidXmlException e) {
			// Any InvalidXmlException for test2.xml ends the test here.
			fail();
		}
	}

	/**
	 * Test3.
	 */
	public void test3() {
		// Same rule as test2.
		System.out.println("test3");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test3.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
			// As in test2, an explicit fail() is needed because the method ends after the try.
			fail();
		} catch (InvalidXmlException e) {
			fail();
		}
	}

	/**
	 * Test4.
	 */
	public void test4() {
		System.out.println("test4 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test4.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// As in test1, an accepted test4.xml and a RessourceException both end here.
		fail();
	}

	/**
	 * Test5.
	 */
	public void test5() {
		System.out.println("test5 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test5.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			// Returning here is the only way test5 passes.
			return;
		}
		fail();
	}

	/**
	 * Test6.
	 */
	public void test6() {
		System.out.println("test6 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test6.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// Reached when test6.xml loads and validates without an InvalidXmlException.
		fail();
	}

	/**
	 * Test7.
	 */
	public void test7() {
		System.out.println("test7 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test7.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// Same exit as test6; an accepted test7.xml fails the test.
		fail();
	}
	/**
	 * Test8.
	 */
	public void test8() {
		// Same rule as test2.
		System.out.println("test8");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test8.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
			fail();
		} catch (InvalidXmlException e) {
			// An InvalidXmlException for test8.xml means the file broke the schema, which this
			// test does not allow.
			fail();
		}
	}

	/**
	 * Test9.
	 */
	public void test9() {
		// test9.xml, like test2.xml, must load and validate, so both catch blocks call fail().
		System.out.println("test9");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test9.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
			fail();
		} catch (InvalidXmlException e) {
			fail();
		}
	}
	
	/**
	 * Test10.
	 */
	public void test10() {
		// test10 follows the same rule as test9.
		System.out.println("test10");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test10.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
			fail();
		} catch (InvalidXmlException e) {
			fail();
		}
	}
	/**
	 * Test11.
	 */
	public void test11() {
		System.out.println("test11 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test11.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// A test11.xml with no InvalidXmlException fails here.
		fail();
	}

	/**
	 * Test12.
	 */
	public void test12() {
		// Same rule as test1.
		System.out.println("test12 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test12.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
			// This calls fail() at once instead of falling through to the fail() below; for a
			// RessourceException the result is the same as in test1.
			fail();
		} catch (InvalidXmlException e) {
			return;
		}
		fail();
	}

	/**
	 * Test13.
	 */
	public void test13() {
		System.out.println("test13 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test13.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// Same exit as in test1, for test13.xml.
		fail();
	}

	/**
	 * Test14.
	 */
	public void test14() {
		System.out.println("test14 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test14.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			// Reached only if test14.xml was accepted or a RessourceException was printed.
			return;
		}
		fail();
	}

	/**
	 * Test15.
	 */
	public void test15() {
		System.out.println("test15 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test15.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			// test15 passes only through the return in the InvalidXmlException catch.
			return;
		}
		fail();
	}

	/**
	 * Test16.
	 */
	public void test16() {
		System.out.println("test16 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test16.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// Reached when test16.xml raised no InvalidXmlException.
		fail();
	}

	/**
	 * Test17.
	 */
	public void test17() {
		System.out.println("test17 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test17.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// Same exit as in test16, for test17.xml.
		fail();
	}

	/**
	 * Test18.
	 */
	public void test18() {
		System.out.println("test18 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test18.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
		} catch (InvalidXmlException e) {
			// xml is still null only when the constructor threw, so the message is printed just
			// for failures while building the XmlManager, not for errors from
			// verifierFichierRegle; either way the test passes.
			if (xml == null)
				System.out.println(e.getMessage());
			return;
		}
		// Also reached after a RessourceException, which this test swallows without printing a
		// stack trace.
		fail();
	}

	/**
	 * Test19.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test19() {
		System.out.println("test19 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test19.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// Reached only if test19.xml was accepted or a RessourceException was printed.
		fail();
	}
	/**
	 * Test20.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test20() {
		System.out.println("test20 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test20.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// An accepted test20.xml ends here and fails the test.
		fail();
	}
	/**
	 * Test21.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test21() {
		System.out.println("test21 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test21.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		fail();
	}
	/**
	 * Test22.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test22() {
		System.out.println("test22 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test22.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// As in test1, for test22.xml.
		fail();
	}
	/**
	 * Test23.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test23() {
		System.out.println("test23 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test23.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		fail();
	}
	/**
	 * Test24.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test24() {
		System.out.println("test24 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test24.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// As in test1, for test24.xml.
		fail();
	}
	/**
	 * Test25.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test25() {
		System.out.println("test25 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test25.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		fail();
	}
	/**
	 * Test26.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test26() {
		System.out.println("test26 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test26.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// Reached when test26.xml produced no InvalidXmlException.
		fail();
	}
	/**
	 * Test27.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test27() {
		System.out.println("test27 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test27.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		fail();
	}
	/**
	 * Test28.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test28() {
		System.out.println("test28 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test28.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// As in test1, for test28.xml.
		fail();
	}
	/**
	 * Test29.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test29() {
		System.out.println("test29 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test29.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		fail();
	}
	/**
	 * Test30.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test30() {
		System.out.println("test30 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test30.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// Reached when test30.xml was accepted or its resources raised a RessourceException.
		fail();
	}
	/**
	 * Test31.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test31() {
		System.out.println("test31 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test31.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		fail();
	}
	/**
	 * Test32.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test32() {
		System.out.println("test32 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test32.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// As in test1, for test32.xml.
		fail();
	}
	/**
	 * Test33.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test33() {
		System.out.println("test33 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test33.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		fail();
	}
	/**
	 * Test34.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test34() {
		System.out.println("test34 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test34.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// As in test1, for test34.xml.
		fail();
	}
	/**
	 * Test35.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test35() {
		System.out.println("test35 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test35.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		fail();
	}
	/**
	 * Test36.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test36() {
		System.out.println("test36 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test36.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// Reached when test36.xml produced no InvalidXmlException.
		fail();
	}
	
	/**
	 * Test37.
	 * 
	 * InvalidXmlException is throw so return;
	 */
	public void test37() {
		System.out.println("test37 error");

		XmlManager xml = null;
		try {
			xml = new XmlManager("Tests/XSD/test37.xml", report);

			xml.verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));

		} catch (RessourceException e) {
			e.printStackTrace();
		} catch (InvalidXmlException e) {
			return;
		}
		// test37 fails here when test37.xml is accepted, like every other test labelled "error".
		fail();
	}
	
}
