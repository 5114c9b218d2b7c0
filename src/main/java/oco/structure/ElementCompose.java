package oco.structure;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base des éléments qui portent des listes d'éléments : variables et critères.
 */
public abstract class ElementCompose extends ElementStructure {

	/** listes des éléments enfants, par sorte ("DIMENSION", "ATTRIBUTE", ...) */
	protected HashMap<String, ArrayList<ElementStructure>> elementList = new HashMap<String, ArrayList<ElementStructure>>();

	/** type de la variable */
	protected String type = null;

	/** description des critères d'identification, reprise dans l'erreur 8 */
	protected String identifyBy = "";

	/** cherche cet élément dans la liste passée en argument et retourne les erreurs */
	public abstract ArrayList trouver(ArrayList netcdfList, String ruleLevel);

	/** retourne une erreur pour chaque élément de netcdfList qu'aucun élément autorisé ne déclare */
	public abstract ArrayList<String[]> CheckNoOther(ArrayList<ElementStructure> p_authorizedElements, ArrayList netcdfList);
}
