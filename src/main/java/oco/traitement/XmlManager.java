package oco.traitement;

import java.io.File;
import java.io.IOException;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import oco.erreur.InvalidXmlException;
import oco.erreur.MessageErrorManager;
import oco.erreur.RessourceException;

/**
 * Fichier de règles : il est lu à la construction et validé contre le schéma des règles. Chaque rejet
 * est aussi inscrit dans le rapport.
 */
public class XmlManager {

	private File fichier;

	private MessageErrorManager rapport;

	/** lit le fichier de règles : il doit exister et être un XML bien formé */
	public XmlManager(String chemin, MessageErrorManager rapport) throws RessourceException, InvalidXmlException {
		this.fichier = new File(chemin);
		this.rapport = rapport;
		try {
			DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(fichier);
		} catch (IOException | ParserConfigurationException e) {
			throw ressource(e);
		} catch (SAXException e) {
			throw rejet("xml.malforme", e);
		}
	}

	/** valide le fichier de règles contre le schéma xsd */
	public void verifierFichierRegle(File xsd) throws RessourceException, InvalidXmlException {
		Validator validateur;
		try {
			validateur = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(xsd).newValidator();
		} catch (SAXException e) {
			// le schéma lui-même manque ou ne peut être lu
			throw ressource(e);
		}
		try {
			validateur.validate(new StreamSource(fichier));
		} catch (IOException e) {
			throw ressource(e);
		} catch (SAXException e) {
			throw rejet("xml.invalide", e);
		}
	}

	private RessourceException ressource(Exception e) {
		rapport.ajouterMessage("ressource.illisible", e.getMessage());
		return new RessourceException(e.getMessage());
	}

	private InvalidXmlException rejet(String cle, SAXException e) {
		String ligne = e instanceof SAXParseException ? String.valueOf(((SAXParseException) e).getLineNumber()) : "?";
		rapport.ajouterMessage(cle, fichier.getPath(), ligne, e.getMessage());
		return new InvalidXmlException(fichier.getPath() + ", ligne " + ligne + " : " + e.getMessage());
	}
}
