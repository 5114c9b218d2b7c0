package oco.erreur;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Rapport d'un traitement : les messages enregistrés, rédigés à partir des textes du fichier de
 * propriétés que nomme la propriété système "application.properties".
 */
public class MessageErrorManager {

	/** textes des messages, par clé */
	private Properties textes = new Properties();

	/** messages enregistrés depuis begin() */
	private ArrayList<String> messages = new ArrayList<String>();

	/**
	 * Remplace dans le texte chaque clé de la table (telle que "{0}") par sa valeur ; le reste du
	 * texte reste tel quel. Un texte null donne null.
	 */
	public static String formatMessage(String msg, HashMap<String, String> valeurs) {
		if (msg == null || valeurs.isEmpty()) {
			return msg;
		}
		// un seul passage : une valeur qui contient une clé n'est pas remplacée à son tour
		Pattern cles = Pattern.compile(valeurs.keySet().stream().map(Pattern::quote).collect(Collectors.joining("|")));
		Matcher match = cles.matcher(msg);
		StringBuilder resultat = new StringBuilder();
		while (match.find()) {
			match.appendReplacement(resultat, Matcher.quoteReplacement(String.valueOf(valeurs.get(match.group()))));
		}
		match.appendTail(resultat);
		return resultat.toString();
	}

	/** ouvre le rapport : charge les textes des messages et vide le rapport */
	public void begin() throws RessourceException {
		String chemin = System.getProperty("application.properties");
		messages.clear();
		try (Reader lecteur = Files.newBufferedReader(Paths.get(chemin), StandardCharsets.UTF_8)) {
			textes.load(lecteur);
		} catch (IOException e) {
			throw new RessourceException("Textes des messages illisibles : " + chemin);
		}
	}

	/** enregistre le message de clé cle, dont {0}, {1} ... prennent les valeurs données */
	public void ajouterMessage(String cle, String... valeurs) {
		HashMap<String, String> table = new HashMap<String, String>();
		for (int i = 0; i < valeurs.length; i++) {
			table.put("{" + i + "}", valeurs[i]);
		}
		messages.add(formatMessage(textes.getProperty(cle), table));
	}

	/** ferme le rapport : écrit les messages enregistrés, un par ligne */
	public void end() {
		for (String message : messages) {
			System.out.println(message);
		}
	}
}
