package oco.erreur;

/**
 * Une ressource (fichier de règles, schéma, textes des messages) manque ou ne peut être lue.
 */
public class RessourceException extends Exception {

	public RessourceException(String message) {
		super(message);
	}
}
