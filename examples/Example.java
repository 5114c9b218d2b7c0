import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import oco.erreur.InvalidXmlException;
import oco.erreur.MessageErrorManager;
import oco.erreur.RessourceException;
import oco.structure.CoAttribute;
import oco.structure.CoDimension;
import oco.structure.CoVariable;
import oco.structure.Critere;
import oco.traitement.XmlManager;

/**
 * Exemple d'appel de oco : valide le fichier de règles donné, puis vérifie une règle de variable
 * sur le modèle d'un petit fichier de données.
 * Depuis la racine, après le build : java -cp target/classes examples/Example.java Tests/XSD/test2.xml
 */
public class Example {

	public static void main(String[] args) throws RessourceException {
		System.setProperty("application.properties", "PROPERTIES/application.properties");
		MessageErrorManager report = new MessageErrorManager();
		report.begin();
		try {
			new XmlManager(args[0], report).verifierFichierRegle(new File("Tests/XSD/Validator1.4.xsd"));
			System.out.println(args[0] + " : accepted");
		} catch (InvalidXmlException | RessourceException e) {
			System.out.println(args[0] + " : rejected");
		}
		report.end();

		// la règle : la variable TEMP est de type float, porte la dimension TIME et l'attribut units
		Critere selection = new Critere();
		selection.setName("TEMP");
		Critere verification = new Critere();
		verification.setType("float");
		verification.ajouterDimension(new CoDimension("TIME"));
		verification.ajouterAttribut(attribute("units", "degree_Celsius"));
		CoVariable rule = new CoVariable();
		rule.setCritereSelection(selection);
		rule.setCritereVerification(verification);

		// le fichier : TEMP, qui enfreint la règle, et PRES, que la règle ne sélectionne pas
		ArrayList<CoVariable> file = new ArrayList<CoVariable>();
		file.add(variable("TEMP", "double", "DEPTH", "K"));
		file.add(variable("PRES", "float", "TIME", "decibar"));
		for (Object error : rule.trouver(file, "ERROR")) {
			System.out.println(Arrays.toString((String[]) error));
		}
	}

	static CoAttribute attribute(String name, String value) {
		CoAttribute attribute = new CoAttribute();
		attribute.setName(name);
		attribute.setValue(value);
		return attribute;
	}

	static CoVariable variable(String name, String type, String dimension, String units) {
		CoVariable variable = new CoVariable();
		variable.setName(name);
		variable.setType(type);
		variable.getDimensions().add(new CoDimension(dimension));
		variable.getAttributes().add(attribute("units", units));
		return variable;
	}
}
