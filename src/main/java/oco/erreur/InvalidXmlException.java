package oco.erreur;

/**
 * Un fichier de règles n'est pas un XML bien formé, ou ne respecte pas le schéma des règles.
 */
public class InvalidXmlException extends Exception {

	public InvalidXmlException(String message) {
		super(message);
	}
}
