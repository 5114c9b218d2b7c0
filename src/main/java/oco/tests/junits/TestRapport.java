package oco.tests.junits;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import junit.framework.TestCase;

import oco.erreur.InvalidXmlException;
import oco.erreur.MessageErrorManager;
import oco.erreur.RessourceException;
import oco.traitement.XmlManager;

/**
 * Le rapport d'une validation de fichier de règles, et la mise en forme de ses messages.
 */
public class TestRapport extends TestCase {

	MessageErrorManager report = new MessageErrorManager();

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		System.setProperty("application.properties", "PROPERTIES/application.properties");
		report.begin();
	}

	/** ce que end() écrit sur la sortie standard */
	private String fin() {
		ByteArrayOutputStream sortie = new ByteArrayOutputStream();
		PrintStream standard = System.out;
		System.setOut(new PrintStream(sortie, true, StandardCharsets.UTF_8));
		try {
			report.end();
		} finally {
			System.setOut(standard);
		}
		return sortie.toString(StandardCharsets.UTF_8);
	}

	/** un rejet laisse dans le rapport le texte du fichier de propriétés, ses valeurs en place ; begin() le vide */
	public void testRapport() throws Exception {
		try {
			new XmlManager("Tests/XSD/test5.xml", report).verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));
			fail();
		} catch (InvalidXmlException e) {
			assertTrue(e.getMessage().startsWith("Tests/XSD/test5.xml, ligne 1 : "));
		}
		assertTrue(fin().startsWith("Le fichier Tests/XSD/test5.xml ne respecte pas le schéma des règles, ligne 1 : cvc-"));
		report.begin();
		assertEquals("", fin());
	}

	public void testFichierAbsent() throws Exception {
		try {
			new XmlManager("Tests/XSD/absent.xml", report);
			fail();
		} catch (RessourceException e) {
			assertTrue(fin().startsWith("Ressource illisible : "));
		}
	}

	public void testFormatMessage() {
		HashMap<String, String> valeurs = new HashMap<String, String>();
		valeurs.put("{0}", "toto");
		valeurs.put("{1}", "{0}");
		assertEquals("toto et {0} et {2}", MessageErrorManager.formatMessage("{0} et {1} et {2}", valeurs));
		assertNull(MessageErrorManager.formatMessage(null, valeurs));
	}
}
