/*
 * Tests that build rule elements and data-file elements with small factories, run the checks
 * (trouver, verifierVariable, CheckNoOther, checkMinMaxForFillValue) and compare the errors they
 * return. Each error is a String[], and erreurs joins all of them into one string, so one
 * assertEquals checks every error and its order. An empty string means no error. Rule-side
 * elements get source "XMLSRC" through regle, while file-side variables built by variable keep a
 * null source.
 */
package oco.tests.junits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

import oco.structure.CoAttribute;
import oco.structure.CoDimension;
import oco.structure.CoVariable;
import oco.structure.Critere;
import oco.structure.ElementStructure;
import oco.structure.Mutex;
import oco.structure.Type;

/**
 * Les règles de dimension, d'attribut et de variable vérifiées sur le modèle d'un fichier de données.
 */
public class TestStructure extends TestCase {

	private static CoAttribute attribut(String name, String value) {
		CoAttribute attribut = new CoAttribute();
		attribut.setName(name);
		// A null value leaves the attribute without a value, as the rules do for attributes that
		// must only be present, such as long_name or scale_factor.
		if (value != null) {
			attribut.setValue(value);
		}
		return attribut;
	}

	private static CoDimension dimension(String name, String rank) {
		CoDimension dimension = new CoDimension(name);
		dimension.setRank(rank);
		return dimension;
	}

	/** variable du fichier, sélectionnée par son nom comme la lirait un parseur */
	private static CoVariable variable(String name, String type, Object... enfants) {
		CoVariable variable = new CoVariable();
		variable.setName(name);
		variable.setType(type);
		Critere selection = new Critere();
		selection.setName(name);
		variable.setCritereSelection(selection);
		// Every child that is not a CoDimension goes to the attributes; a child that is not an
		// ElementStructure fails the cast with ClassCastException.
		for (Object enfant : enfants) {
			(enfant instanceof CoDimension ? variable.getDimensions() : variable.getAttributes()).add((ElementStructure) enfant);
		}
		return variable;
	}

	/** règle de variable qui sélectionne par le nom et vérifie avec verification */
	private static CoVariable regle(String name, Critere verification) {
		Critere selection = new Critere();
		selection.setName(name);
		selection.setSource("XMLSRC");
		CoVariable regle = new CoVariable();
		regle.setCritereSelection(selection);
		// The verification criterion may be null, as in testCheckNoOther, where the rules are only
		// matched by name.
		regle.setCritereVerification(verification);
		return regle;
	}

	private static Mutex mutex(String typeElem, ElementStructure... donnees) {
		Mutex mutex = new Mutex(typeElem);
		mutex.donnees.addAll(Arrays.asList(donnees));
		return mutex;
	}

	/**
	 * A raw list, so testCheckNoOther can assign it to an ArrayList<ElementStructure> through an
	 * unchecked conversion.
	 */
	private static ArrayList liste(Object... elements) {
		return new ArrayList(Arrays.asList(elements));
	}

	/** les erreurs, une par crochets, pour les comparer d'un coup */
	private static String erreurs(List lstErreur) {
		String texte = "";
		for (Object erreur : lstErreur) {
			// Each error becomes a bracketed list, for example "[3, PRES]"; no errors give "".
			texte += Arrays.toString((String[]) erreur);
		}
		return texte;
	}

	public void testDimension() {
		ArrayList fichier = liste(new CoDimension("TIME"), new CoDimension("DEPTH"));
		// DEPTH is in the file, so no error; PRES is not, so one error names it.
		assertEquals("", erreurs(new CoDimension("DEPTH").trouver(fichier, "ERROR")));
		assertEquals("[3, PRES]", erreurs(new CoDimension("PRES").trouver(fichier, "ERROR")));
	}

	public void testDimensionMotifRangValeur() {
		// A dimension with only a pattern: "DE.*" matches DEPTH, so the check passes without a
		// name.
		CoDimension motif = new CoDimension();
		motif.setPattern("DE.*");
		assertEquals("", erreurs(motif.trouver(liste(new CoDimension("TIME"), new CoDimension("DEPTH")), "ERROR")));
		// le rang r désigne la dimension d'indice r - 1
		ArrayList rangees = liste(dimension("TIME", "1"), dimension("DEPTH", "2"));
		assertEquals("", erreurs(dimension("DEPTH", "2").trouver(rangees, "ERROR")));
		// Rank 2 points at index 1, which holds DEPTH and not TIME, so TIME is reported.
		assertEquals("[3, TIME]", erreurs(dimension("TIME", "2").trouver(rangees, "ERROR")));
		// Rank 3 points at index 2, past the end of a two-item list; the test expects an error,
		// not an exception.
		assertEquals("[3, DEPTH]", erreurs(dimension("DEPTH", "3").trouver(rangees, "ERROR")));
		// variable scalaire
		assertEquals("[3, TIME]", erreurs(new CoDimension("TIME").trouver(new ArrayList(), "ERROR")));
		// un niveau lu d'un fichier n'est pas la constante "OPTIONAL" elle-même
		assertEquals("", erreurs(new CoDimension("TIME").trouver(new ArrayList(), new String("OPTIONAL"))));
		CoDimension valeur = new CoDimension("TIME");
		valeur.setValue("10");
		CoDimension fichier = new CoDimension("TIME");
		fichier.setValue("12");
		// The rule value 10 and the file value 12 differ, so the error carries the name and then
		// the rule value.
		assertEquals("[22, TIME, 10]", erreurs(valeur.trouver(liste(fichier), "ERROR")));
	}

	public void testAttribut() {
		CoAttribute regle = attribut("units", "degree_Celsius");
		assertEquals("", erreurs(regle.trouver(liste(attribut("units", "degree_Celsius")), "ERROR")));
		// The error gives the rule value first and then the attribute name.
		assertEquals("[7, degree_Celsius, units]", erreurs(regle.trouver(liste(attribut("units", "K")), "ERROR")));
	}

	public void testAttributAbsentNombreMotifMultiValue() {
		ArrayList fichier = liste(attribut("title", "Argo"));
		assertEquals("[5, units]", erreurs(attribut("units", "K").trouver(fichier, "ERROR")));
		// The level is built with new String, so the check must compare it by content, not by
		// reference.
		assertEquals("", erreurs(attribut("units", "K").trouver(fichier, new String("OPTIONAL"))));
		// The test expects a number match, so "12" passes against "12.0".
		assertEquals("", erreurs(attribut("count", "12").trouver(liste(attribut("count", "12.0")), "ERROR")));
		CoAttribute motif = attribut("history", null);
		motif.setPattern("[0-9]{8}.*");
		assertEquals("", erreurs(motif.trouver(liste(attribut("history", "20261217 creation")), "ERROR")));
		// "creation" does not start with eight digits, so the error carries the pattern instead of
		// a value.
		assertEquals("[7, [0-9]{8}.*, history]", erreurs(motif.trouver(liste(attribut("history", "creation")), "ERROR")));
		// une valeur multiple arrive jointe par "@@@", et ajouterAttribut la sépare
		CoAttribute multiple = attribut("source", "a@@@b");
		// The Critere itself is dropped; only its effect of splitting the value of multiple is
		// used.
		new Critere().ajouterAttribut(multiple);
		CoAttribute dansLOrdre = attribut("source", "b");
		dansLOrdre.setValue("a");
		CoAttribute desordre = attribut("source", "a");
		desordre.setValue("b");
		assertEquals("", erreurs(multiple.trouver(liste(dansLOrdre), "ERROR")));
		// The test expects setting "b" then "a" to match "a@@@b", and setting "a" then "b" to give
		// one error for each of the two values.
		assertEquals("[7, a@@@b, source][7, a@@@b, source]", erreurs(multiple.trouver(liste(desordre), "ERROR")));
		// une valeur du fichier au-delà de la dernière valeur de la règle
		CoAttribute troisValeurs = attribut("source", "c");
		troisValeurs.setValue("b");
		troisValeurs.setValue("a");
		// Three values set as c, b, a give the same two errors as the two values in the wrong
		// order.
		assertEquals("[7, a@@@b, source][7, a@@@b, source]", erreurs(multiple.trouver(liste(troisValeurs), "ERROR")));
	}

	public void testVariable() {
		Critere verification = new Critere();
		verification.setType("float");
		verification.ajouterMutex(mutex("TYPE", new Type("float"), new Type("double")));
		ArrayList fichier = liste(variable("PRES", "double"), variable("TEMP", "float"));
		assertEquals("", erreurs(regle("TEMP", verification).trouver(fichier, "ERROR")));
		// PSAL is absent from the file, so the error carries the identification text "name PSAL".
		assertEquals("[8, name PSAL]", erreurs(regle("PSAL", verification).trouver(fichier, "ERROR")));
	}

	public void testVariableVerification() {
		Critere verification = new Critere();
		verification.setType("float");
		verification.setDimensionCount("3");
		verification.ajouterDimension(new CoDimension("TIME"));
		verification.ajouterAttribut(attribut("units", "degree_Celsius"));
		verification.ajouterAttribut(attribut("long_name", null));
		verification.ajouterMutex(mutex("TYPE", new Type("float"), new Type("int")));
		verification.ajouterMutex(mutex("DIMENSION", new CoDimension("DEPTH"), new CoDimension("PRES")));
		CoAttribute interdit = attribut("scale_factor", null);
		// The error level of the forbidden attribute shows up as the last field of its error.
		interdit.elementErrorLevel = "ERROR";
		verification.setNoAttribut(interdit);
		verification.setNoOtherAttribut(true);
		// The no-other-attribute check runs at level "OPTIONAL", so its error ends with OPTIONAL.
		verification.setNoOtherAttributErrorLevel("OPTIONAL");
		CoVariable regle = regle("TEMP", verification);
		ArrayList fichier = liste(variable("TEMP", "double", new CoDimension("DEPTH"), new CoDimension("PRES"),
				attribut("units", "K"), attribut("scale_factor", "1")));
		// verifierVariable takes no list; the test runs it only after variableExiste has been
		// given the file list.
		assertTrue(regle.variableExiste(fichier));
		// The expected order is dimensions, attribute values, missing attributes, mutexes,
		// dimension count, type, then forbidden attributes. The type mutex fails because double is
		// neither float nor int. The dimension mutex fails because both DEPTH and PRES are
		// present. The count error gives 2 found against 3 required. scale_factor is reported
		// twice: once as forbidden (ERROR) and once as undeclared (OPTIONAL).
		assertEquals("[11, TEMP, TIME, ][16, degree_Celsius, units, TEMP][12, long_name, TEMP][21, float, int, TEMP]"
				+ "[21, DEPTH, PRES, TEMP][17, TEMP, 2, 3][10, float, TEMP][26, TEMP, scale_factor, ERROR]"
				+ "[26, TEMP, scale_factor, OPTIONAL]", erreurs(regle.verifierVariable()));
	}

	public void testVariableSecondFichierOptionnelsInterditAbsent() {
		// un second fichier n'est vérifié que sur ses propres variables
		Critere verification = new Critere();
		verification.ajouterAttribut(attribut("units", "K"));
		CoVariable regle = regle("TEMP", verification);
		// The result of this first call is ignored; the next assertion shows that its "C" mismatch
		// does not carry over to the second file.
		regle.trouver(liste(variable("TEMP", "float", attribut("units", "C"))), "ERROR");
		assertEquals("", erreurs(regle.trouver(liste(variable("TEMP", "float", attribut("units", "K"))), "ERROR")));
		// les attributs optionnels sont autorisés même sans attribut requis
		verification = new Critere();
		verification.ajouterOptionnalAttribut(attribut("comment", null));
		verification.setNoOtherAttribut(true);
		verification.setNoOtherAttributErrorLevel("ERROR");
		assertEquals("", erreurs(regle("PSAL", verification).trouver(liste(variable("PSAL", "float", attribut("comment", "c"))), "ERROR")));
		// un attribut interdit absent n'est pas signalé au niveau "OPTIONAL"
		verification = new Critere();
		verification.setNoAttribut(attribut("scale_factor", null));
		regle = regle("PSAL", verification);
		// The block level "OPTIONAL" is set on the rule, not on the forbidden attribute.
		regle.elementBlocLevel = "OPTIONAL";
		assertEquals("", erreurs(regle.trouver(liste(variable("PSAL", "float", attribut("units", "psu"))), "ERROR")));
	}

	public void testCheckNoOther() {
		ArrayList<ElementStructure> dimensions = liste(new CoDimension("TIME"),
				mutex("DIMENSION", new CoDimension("DEPTH"), new CoDimension("PRES")));
		// TIME is listed directly and PRES through the mutex; only LAT is undeclared.
		assertEquals("[23, LAT]", erreurs(new CoDimension().CheckNoOther(dimensions,
				liste(new CoDimension("TIME"), new CoDimension("PRES"), new CoDimension("LAT")))));
		assertEquals("[24, history]", erreurs(new CoAttribute().CheckNoOther(liste(attribut("title", null)),
				liste(attribut("title", "Argo"), attribut("history", "creation")))));
		ArrayList<ElementStructure> variables = liste(regle("TEMP", null),
				mutex("VARIABLE", regle("DEPTH", null), regle("PRES", null)));
		assertEquals("[25, LAT]", erreurs(new CoVariable().CheckNoOther(variables,
				liste(variable("TEMP", "float"), variable("PRES", "float"), variable("LAT", "double")))));
		// au même nombre de dimensions, un critère sans liste de dimensions n'égale pas un critère qui en a une
		Critere sansDimension = new Critere();
		sansDimension.setSource("XMLSRC");
		sansDimension.setDimensionCount("1");
		Critere avecDimension = new Critere();
		avecDimension.setSource("NETCDF");
		avecDimension.setDimensionCount("1");
		avecDimension.ajouterDimension(new CoDimension("TIME"));
		// Equality is checked in both directions, with the sources swapped, so neither side can
		// see a missing dimension list as equal.
		assertFalse(sansDimension.equals(avecDimension));
		avecDimension.setSource("XMLSRC");
		sansDimension.setSource("NETCDF");
		assertFalse(avecDimension.equals(sansDimension));
	}

	/** _FillValue -999, valid_min min, valid_max max (absent si null) */
	private static boolean fillValue(String min, String max) {
		// The valid_max attribute is added only when max is given, to test the case where the
		// upper bound is missing.
		CoVariable variable = variable("TEMP", "float", attribut("_FillValue", "-999"), attribut("valid_min", min));
		if (max != null) {
			variable.getAttributes().add(attribut("valid_max", max));
		}
		return variable.checkMinMaxForFillValue();
	}

	public void testFillValue() {
		// -999 equals valid_min, so the check passes.
		assertTrue(fillValue("-999", "100"));
	}

	public void testFillValueHorsBornesEtSansMax() {
		// -999 lies below valid_min -10, so the check fails; without valid_max it also fails.
		assertFalse(fillValue("-10", "100"));
		assertFalse(fillValue("-999", null));
	}
}
