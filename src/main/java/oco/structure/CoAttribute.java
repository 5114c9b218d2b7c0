package oco.structure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * classe pour représenter un attribut de variable<br>
 * 
 * <b>L'implémentation actuelle ne correspond pas à ce qu'est un attribut.</b> En effet CoAttribute contient une liste de valeurs : values.
 * Normalement un attribut donne information unique, ici cet ens est détourné pour permettre de transcrire les valeurs d'un attribut de type multi-valué:
 * values contient toutes les valeurs de l'attributs.
 * 
 */
public class CoAttribute extends ElementSimple {

	/**
	 * Holds every value of a multi-valued attribute in order. A single-valued attribute keeps its
	 * one value at index 0.
	 */
	private ArrayList<String> values = new ArrayList<String>();

	/**
	 * Returns all values joined by "@@@", not only the first one.
	 */
	public String getValue() {
		return getValues();
	}

	/** cette fonction n'est utilisée que dans le cas de l'implémentation d'une attribut n'ayant qu'un seul mot */
	public void setValue(String value) {
		// Inserts at the front and shifts any existing values, so two calls leave two values with
		// the latest first.
		values.add(0,value);
	}

	// TODO enlever ces deux ruines au profit des fonction getValue setValue
	public String getValue(int index) {
		// An index at or past the end gives null instead of throwing. Callers rely on this to
		// detect a missing value.
		if (values.size()> index) {
			return values.get(index);
		} else {
			return null;
		}
	}
	
	/**retour les valeurs, séparées par un triplet  */
	public String getValues() {
		// Example: values "a", "b" give "a@@@b". No values give "". The count comes from
		// getNbValues, so a first value of "" also gives "".
		String result = "";
		for (int i = 0; i<getNbValues(); i++) {
			result = result + getValue(i)+"@@@" ;
		}
		// supression du dernier séparateur.
		if (! "".equals(result)){
			// Drops the trailing three-character separator left by the loop.
			result = result.substring(0,result.length()-"@@@".length());}
		return result;
	}

	public void setValue(int index, String value) {
		// Inserts and shifts later values. The index must lie between 0 and the current size.
		values.add(index,value);
	}

	public int getNbValues() {
		// An empty list gives 0, because getValue(0) then returns null. A first value of "" also
		// counts as no values, even when later entries exist.
		if ((values != null)&&(! "".equals(getValue(0)))){
			return values.size();
		} else {
			return 0;
		}        
	}

	public void clearValues() {
		values.clear();
	}

	/**
	 *  true si l'attribut passé en argument porte le même nom que cet attribut.
	 * Les erreurs de valeur sont ajoutées à lstErreur :
	 * <br>
	 * - si la règle porte un pattern, chaque valeur de l'attribut doit y correspondre
	 * <br>
	 * - sinon tous les mots sont à la même place, voir même chose
	 */
	public boolean egaliteAvec(Object object, ArrayList<String[]> lstErreur){

		// Returns true as soon as the names match, whatever value errors were found. Those errors,
		// all with code 7, are appended to lstErreur. A non-CoAttribute argument returns false and
		// adds nothing.
		boolean trouve = false;
		boolean equals = false;
		String valueOfRules = null;
		String valueRegExp = null;
		String valueOfFile = null;
		Double nombreDeLaRegle = null;
		Double nombreDuFichierNetcdf   = null;
		if (object instanceof CoAttribute) {
			CoAttribute netcdfAttribute= (CoAttribute) object;
			// les deux attributs doivent porter le même nom
			if ( (getName() == null) ||  (!(getName().equals(netcdfAttribute.getName()))) ){
				// A rule without a name never matches and adds no error.
				return trouve;
			}
			trouve =true;                
			valueRegExp = getPattern();
			if (valueRegExp !=null ) {
				// je balaie les valeurs de l'attribut en question
				for (int netcdfAttributeInd = 0; netcdfAttributeInd<netcdfAttribute.getNbValues(); netcdfAttributeInd++){
					valueOfFile = netcdfAttribute.getValue(netcdfAttributeInd);

					if (valueOfFile == null){
						String[] erreur = new String[3];
						erreur[0] = String.valueOf(7);
						erreur[1] = valueRegExp;
						erreur[2] = getName();
						lstErreur.add(erreur);
					} else {
						// The pattern is compiled for each value. An invalid expression throws
						// PatternSyntaxException out of this method. matches() needs the whole
						// value to fit, so pattern "ab" rejects "xab".
						Pattern pattern = Pattern.compile(valueRegExp);
						// je retrouve le motif dans la valeur
						Matcher match = pattern.matcher(valueOfFile);
						// la valeur doit correspondre exactement au pattern
						if (!match.matches()){
							// la valeur ne correspond pas au motif.
							String[] erreur = new String[3];
							erreur[0] = String.valueOf(7);
							erreur[1] = valueRegExp;
							erreur[2] = getName();
							lstErreur.add(erreur);
						}
					}                        
				}
				// fin du cas ou l'on teste un attributs de type pattern
			} else {
				// le nombre de valeurs est comparé avant les valeurs elles-mêmes
				if (getNbValues() >0) {
					// A count mismatch adds one error, and the values are still compared one by
					// one afterwards.
					if (getNbValues()!=netcdfAttribute.getNbValues() ){
						String[] erreur = new String[3];
						erreur[0] = String.valueOf(7);
						erreur[1] = getValues();
						erreur[2] = getName();
						lstErreur.add(erreur);                            
					}
					// tous les mots sont à la même place, voir même chose
					for (int netcdfAttributeInd = 0; netcdfAttributeInd<netcdfAttribute.getNbValues(); netcdfAttributeInd++){
						// A single file value is compared with the rule's joined values, so it
						// matches only a one-value rule.
						if (netcdfAttribute.getNbValues() ==1) {
							// comparaison de deux attributs composés, chacun d'un seul mot.
							valueOfRules = getValues();
						} else {
							// je compare des éléments des attributs, élément à élément
							// l'ordre est donc important.
							valueOfRules= getValue(netcdfAttributeInd);
						}
						valueOfFile = netcdfAttribute.getValue(netcdfAttributeInd);
						// A file value past the rule's last value has no rule value to match.
						if ((valueOfFile == null) || (valueOfRules == null)){
							String[] erreur = new String[3];
							erreur[0] = String.valueOf(7);
							erreur[1] = getValues();
							erreur[2] = getName();
							lstErreur.add(erreur);                                    
						} else {
							equals = false;
							// les espaces factices en tête et en fin de mot sont supprimés
							valueOfRules= valueOfRules.trim();
							valueOfFile = valueOfFile.trim();
							// tentative de conversion en nombre permettant de comparer "12.0" et "12" 
							try {
								// The numeric parse reads the rule's value at the same index, not
								// the joined string. Double.parseDouble ignores surrounding spaces
								// and throws on null or text, which leaves the number null here.
								nombreDeLaRegle = Double.parseDouble(getValue( netcdfAttributeInd));
							} catch (Exception e1){
								nombreDeLaRegle = null;
							}
							try {
								nombreDuFichierNetcdf = Double.parseDouble(netcdfAttribute.getValue( netcdfAttributeInd));
							} catch (Exception e1){
								nombreDuFichierNetcdf = null;
							}
							// comparaison de deux chaines
							if ( valueOfRules.equals(valueOfFile)  ){
								equals = true;
							}
							// comparaison de deux numériques
							if ((nombreDeLaRegle != null) && 
									(nombreDuFichierNetcdf != null) &&
									( nombreDeLaRegle.equals( nombreDuFichierNetcdf ) ) ) {
								equals = true;
							} 

							if (!equals){
								String[] erreur = new String[3];
								erreur[0] = String.valueOf(7);
								erreur[1] = getValues();
								erreur[2] = getName();
								lstErreur.add(erreur);  
							}
						}
					}
				}
			} // fin du cas ou l'on compare deux éléments non pattern
		}
		return trouve;

	}

	/** cet attribut doit-il correspondre à un attribut 
	 * de la liste passée en argument*/
	public ArrayList<String[]> trouver(ArrayList lst, String ruleLevel){
		// The search stops at the first file attribute with the rule's name. Every element must be
		// a CoAttribute, or a ClassCastException is thrown.
		ArrayList<String[]> lstErreur = new ArrayList<String[]>();
		boolean exists = false;
		// je balaie la liste des attributs du fichier
		Iterator iterLst = lst.iterator();
		while (iterLst.hasNext() && !exists){
			CoAttribute attribute = (CoAttribute) iterLst.next();
			if (egaliteAvec(attribute,lstErreur)){
				exists = true;
			}

		}
		// Value errors come only from an attribute whose name matched. So error 5, the missing
		// attribute, is added only when no attribute with that name exists.
		if (!exists && !"OPTIONAL".equals(ruleLevel) && lstErreur.isEmpty()){
			// l'attribut ne fut pas trouvé
			String[] erreur = new String[2];
			erreur[0] = String.valueOf(5);
			erreur[1] = getName();
			lstErreur.add(erreur);
		}
		
		return lstErreur;
        
	}

    /**
     * Vérifie dans la liste des attributs passée en paramètre, si l'attribut a été défini dans les règles. Dans le cas
     * contraire, une erreur est ajoutée à la liste<br>
     * 
     * @param p_authorizedGlobalAttributs liste des attributs définis dans les règles
     * @param netcdfList liste des attributs du fichier analysé
     * @return Liste d'erreurs
     */
	public ArrayList<String[]> CheckNoOther(ArrayList<ElementStructure> p_authorizedGlobalAttributs, ArrayList netcdfList){
        // This instance itself is never read. Each file attribute whose name matches no authorized
        // name gives error 24 with the file's name. Authorized entries must be CoAttribute with a
        // non-null name.
        ArrayList<String[]> lstErreur = new ArrayList<String[]>();
        CoAttribute netcdfAttribute = null;
        boolean authorized = false;
        // pour chaque élément de la liste d'attributs du fichier netcdf
        Iterator iterNetcdfElem = netcdfList.iterator();
        while(iterNetcdfElem.hasNext()){
            netcdfAttribute = (CoAttribute) iterNetcdfElem.next();
            authorized = false;
            // pour chaque noeud qui représente un attribut global autorisé
            Iterator iterAuthorizedElem = p_authorizedGlobalAttributs.iterator();
            while (iterAuthorizedElem.hasNext()) {
                CoAttribute authorizedAttribute = (CoAttribute) iterAuthorizedElem.next();
                if(authorizedAttribute.getName().equals(netcdfAttribute.getName())){
                    authorized = true;
                }
            }
            // si après avoir balayé, tous les noeuds autorisés, et qu'aucun ne correspond, on ajoute une erreur
            if(!authorized){
                String[] erreur = new String[2];
                erreur[0] = String.valueOf(24);
                erreur[1] = netcdfAttribute.getName();
                lstErreur.add(erreur);
            }
        }
        return lstErreur;
	}
	
	
}
