package oco.structure;

import java.util.ArrayList;

/**
 * Éléments mutuellement exclusifs : un et un seul d'entre eux doit figurer dans la liste contrôlée.
 */
public class Mutex extends ElementStructure {

	/** sorte des éléments : "DIMENSION", "VARIABLE" ou "TYPE" */
	public String typeElem;

	/** les éléments mutuellement exclusifs */
	public ArrayList<ElementStructure> donnees = new ArrayList<ElementStructure>();

	public Mutex(String p_typeElem) {
		typeElem = p_typeElem;
	}

	/** la sorte des éléments, que Critere lit pour choisir la liste à contrôler */
	public String toString() {
		return typeElem;
	}

	/**
	 * Compte les éléments du mutex présents dans la liste. Un seul trouvé passe ; aucun est une erreur
	 * sauf au niveau "OPTIONAL" ; deux ou plus sont une erreur. L'erreur 18 nomme les éléments du mutex.
	 */
	public ArrayList<String[]> trouver(ArrayList lst, String ruleLevel) {
		ArrayList<String[]> lstErreur = new ArrayList<String[]>();
		int nbTrouves = 0;
		String noms = "";
		for (ElementStructure element : donnees) {
			for (Object item : lst) {
				if (element.equals(item)) {
					nbTrouves++;
					break;
				}
			}
			noms += (noms.isEmpty() ? "" : ", ") + element.getName();
		}
		if (nbTrouves > 1 || (nbTrouves == 0 && !"OPTIONAL".equals(ruleLevel))) {
			String[] erreur = { String.valueOf(18), noms };
			lstErreur.add(erreur);
		}
		return lstErreur;
	}

	/** deux mutex sont égaux quand ils portent la même sorte et les mêmes éléments */
	public boolean equals(Object ob) {
		return ob instanceof Mutex && typeElem.equals(((Mutex) ob).typeElem) && donnees.equals(((Mutex) ob).donnees);
	}
}
