package oco.structure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** :: variable indique qu'en dessous il y a une liste de deffinition de variable; <br/>
 * 		 | varclass pdefinit une classe de variable, <br/>
 * <pre>
 * 		 ::selection[<i>identifier_la_variable</i>] indique que les variables discernables que l'on v à travers les descendants, 
 * 											 ce select est soumie à un class, il defint un catalogue. le select doit-être <u>
 * 											unique</u> par la class de variable. 
 * 		 | attribute, indique qu'à ce niveau on discèdre des atribut de la variable.
 * 		 | dimension, idem avec les dimension.
 * 		 ::|((DEBUTCHAINE mixteobligatoire FINCHAINE)[MARQUEURDELISTE])|(mixteobligatoire[MARQUEURDELISTE]) indique que l'on liste ce qui est présent où non, mais obligatoire
 * 		 ::|( (DEBUTCHAINE mixteoptionnel FINCHAINE)[MARQUEURDELISTE]) |(mixteoptionnel[MARQUEURDELISTE]) indique que l'on liste ce qui est présent où non, mais facultatif 
 * </pre>
 * l'identification de la variable pour selection peut se faire 
 * <pre>
 * 1)par la presence de son nom : ::name[<i>la_variable_special</i>]
 * 	ou 
 * 2)par la selection du module ::select[<i>.*la_variable_special$</i>]
 * 	ou 
 * 3) par cardinal
 * <br/>
 * 4) par un dimension
 * </pre>
 * 
 * 
 */
public class CoVariable extends ElementCompose {
    /**
     * Définis comment la variable se caractérise
     */
    protected Critere selection = null;
    /**
     * regles que doit vérifier la value
     */
    protected Critere verification = null;
    
    /**
     * Kept apart from the "ATTRIBUTE" list and filled only through addAuthorizedAttribute.
     */
    protected ArrayList<CoAttribute> authorizedAttributes = new ArrayList<CoAttribute>();

    /**
     * n'oeud où est indiqué qu'aucun autre attribut ne doit figuré dans la liste de définition
     * des attributs globaux
     */
    protected Critere noOtherAttribut = null;

    /**
     * valeur associée à la variable de type character
     */
    public String charValue = null;

    /**
     * crée une variable, declaration base, utile pour
     *  les implémentations par héritage
     */
    public  CoVariable(){
        // The three lists are registered here, so the getters below find a list under their keys.
        // The keys must stay identical in both places.
        super();
        /*
         * collections de dimension 
         */
        elementList.put("DIMENSION", new ArrayList<ElementStructure>());
        /*
         * collections des attributs 
         */
        elementList.put("ATTRIBUTE", new ArrayList<ElementStructure>());
        elementList
        .put("OPTIONAL_ATTRIBUTE", new ArrayList<ElementStructure>());
    }
    public ArrayList<ElementStructure> getDimensions(){
        return elementList.get("DIMENSION");
    }
    public ArrayList<ElementStructure> getAttributes(){
        return  elementList.get("ATTRIBUTE");
    }
    public ArrayList<ElementStructure> getOptionnalAttributes(){
        return elementList.get("OPTIONAL_ATTRIBUTE");
    }

    /** retourne la valeur du type de variable.
     * Si l'attribut du type de variable n'est pas définit, cette méthode retournera null
     * 
     * @return le type de variable
     */
    public String getType() {
        return type;
    }

    /** définit la valeur du type de variable
     * 
     * @param type le type de variable
     */
    public void setType(String type) {
        this.type = type;
    }
    public String getCharValue() {
        return charValue;
    }

    public void setCharValue(String charValue) {
        this.charValue = charValue;
    }

    /** définit comment est définie la variable pour sa sélection. */
    public void setCritereSelection(Critere critereIdentify) {
        // Text is appended to identifyBy and never reset, so a second call adds to the first
        // description. Order: name, pattern, dimension_count, then each dimension with its rank
        // when set.
        selection = critereIdentify;
        // construit la description des critères d'identification de la variable
        if (critereIdentify.getName() != null) {
            if (identifyBy != "") {
                identifyBy += ", ";
            }
            identifyBy += "name" + " "
            + critereIdentify.getName();
        }
        if (critereIdentify.getPattern() != null) {
            if (identifyBy != "") {
                identifyBy += ", ";
            }
            identifyBy += "pattern" + " "
            + critereIdentify.getPattern();
        }
        if (critereIdentify.dimensionCount != null) {
            if (identifyBy != "") {
                identifyBy += ", ";
            }
            identifyBy += "dimension_count" + " "
            + critereIdentify.dimensionCount.toString();
        }
        if (critereIdentify.getDimensions() != null) {
            // je balaie la liste des dimensions décrites dans mon critère
            Iterator iter = critereIdentify.getDimensions().iterator();
            while (iter.hasNext()) {
                CoDimension dimension = (CoDimension) iter.next();
                if (identifyBy != "") {
                    identifyBy += ", ";
                }
                identifyBy += "dimension" + " "
                + dimension.getName();
                if (dimension.getRank() != null) {
                    identifyBy += " " + "rank" + " "
                    + dimension.getRank().toString();
                }
            }
        }
    }

    /* definition de critère pour indiquer comme on vérifie une
     * variable sélectionnée.
     */

    public void setCritereVerification(Critere critVerification) {
        verification = critVerification;
    }

    public ArrayList trouver(ArrayList netcdfVariableList, String ruleLevel) {
        ArrayList lstErreur = new ArrayList();
        /* je cherche si elle existe
         * case 1 :
         * 	netcdfVariable selection OK verification OK on passe à la suite
         * case 2 : 
         * 	netcdfVariable selection OK verification ERREUR on logge, on passe à la suite
         * case 3 :
         * 	netcdfVariable selection ERREUR on logge, on passe à la suite sans la vérifier
         */

        String name = "";

        // The selection's own errors are discarded. A failed selection yields only error 8, which
        // carries the identifyBy description.
        if (selection.trouver(netcdfVariableList,ruleLevel).isEmpty()){
            // The block level is passed on only once the selection has succeeded.
            selection.elementBlocLevel = elementBlocLevel;

            // The name is taken over only when exactly one named variable was found. Otherwise it
            // becomes "", which also stops later calls from entering this branch.
            if (getName() == null) {
                if (selection.getFoundVariables().size() == 1) {
                    if (((CoVariable) selection.getFoundVariables().get(0)).getName() != null) {
                        name = ((CoVariable) selection.getFoundVariables().get(0)).getName();
                    }
                }
                // je hérite du nom de la variable trouvée quand je ne l'ai pas définit
                // est-ce véritablement souhaitable ? étant donné que cela masque un nom
                // non trouvé qui n'existe pourtant pas dans le fichier netcdf
                setName(name);
            }
            // Without a verification criterion, a selected variable gives no further errors.
            if (verification != null) {
                verification.elementBlocLevel = elementBlocLevel;                    
                verification.checkFoundVariables(lstErreur,
                        selection.getFoundVariables());
            }
        } else {
            // la variable n'a pas été sélectionnée
            String[] erreur = new String[2];
            erreur[0] = String
            .valueOf(8);
            erreur[1] = identifyBy;
            lstErreur.add(erreur);
        }
        return lstErreur;
    }

    /** true si la sélection trouve la variable dans la liste */
    public boolean variableExiste(List lst) {
        // The list must really be an ArrayList, or the cast throws. The level passed on is null.
        return selection.trouver((ArrayList) lst, null).isEmpty();
    }

    // retour d'erreur par liste
    public ArrayList<String[]> verifierVariable() {
        // This uses the variables found by the last selection search, so trouver or variableExiste
        // must run first.
        ArrayList lstErreur = new ArrayList();
        if (verification != null) {
            verification.checkFoundVariables(lstErreur,
                    selection.getFoundVariables());
        }
        return lstErreur;
    }

    /*
     * dans le cas ou les attributs _FillValue, valid_min et valid_max existent, je vérifie que _FillValue
     * est compris entre valid_min et valid_max
     */
	public boolean checkMinMaxForFillValue() {
		String fillValueName = "_FillValue";
		String validMinName ="valid_min";
		String validMaxName ="valid_max";
		String fillValue = null;
		String validMin = null;
		String validMax = null;
		boolean chargedRules =false;
		// je recupere les 3 attributs que je veux comparer
       for ( ElementStructure s : getAttributes()){
                 if (s.getName().equals(fillValueName)){
                     fillValue = s.getValue();
                 } else if (s.getName().equals(validMinName)){
                     validMin = s.getValue();
                 }  else if (s.getName().equals(validMaxName)){
                     validMax = s.getValue();
                 }
                 chargedRules = fillValue !=null && validMax != null && validMin != null;
                 if (chargedRules){break;}
        }
        if (chargedRules){
            // Each value is the attribute's joined text, so a multi-valued or non-numeric one
            // throws NumberFormatException.
            double value = Double.parseDouble(fillValue);
            double min = Double.parseDouble(validMin);
            double max = Double.parseDouble(validMax);
            
            // Both bounds are inclusive. Example: fill -999 with min -999 and max 100 passes. A
            // NaN value fails both comparisons and returns false.
            if (value >= min && value <= max ){

                // dans la gamme
            } else {
            	// hors de la gamme
                return false;
            }
        } else {
            // pas les attributs requis
            return false;
        }
		return true;
	}

    /**
     * Vérifie dans la liste des variables passées en paramètre, si la variable a été définie dans les règles. Dans le
     * cas contraire, une erreur est ajoutée à la liste<br>
     * 
     * @param p_authorizedVariables Liste des variables définies dans les règles
     * @param netcdfList liste des variables du fichier analysé
     * @return Liste d'erreurs
     */
    public ArrayList<String[]> CheckNoOther(ArrayList<ElementStructure> p_authorizedVariables, ArrayList netcdfList){
        ArrayList<String[]> lstErreur = new ArrayList<String[]>();
        CoVariable netcdfVariable = null;
        boolean authorized = false;
        Iterator netcdfListIterator = netcdfList.iterator();
        // pour chaque élément de la liste de variable du fichier netcdf
        while(netcdfListIterator.hasNext()){
            netcdfVariable = (CoVariable)netcdfListIterator.next();
            authorized = false;
            // pour chaque noeud qui représente une variable autorisée
            Iterator authorizedListIterator = p_authorizedVariables.iterator();
            while (authorizedListIterator.hasNext()) {
                Object o = authorizedListIterator.next();
                if (o instanceof CoVariable) {
                    CoVariable authorizedElem = (CoVariable) o;
                    // Variables are matched by their selection criteria, not by name. Mutex
                    // entries count only when typed "VARIABLE".
                    if (authorizedElem.selection.equals(netcdfVariable.selection)) {
                        authorized = true;
                    }
                } else if (o instanceof Mutex) {
                    Mutex authorizedElem = (Mutex) o;
                    if (authorizedElem.typeElem.equals("VARIABLE")) {
                        Iterator mutexIt = authorizedElem.donnees.iterator();
                        while (mutexIt.hasNext()) {
                            CoVariable var = (CoVariable) mutexIt.next();
                            // a-t-on le même critère de sélection ?
                            if (var.selection.equals(netcdfVariable.selection)) {
                                authorized = true;
                            }
                        }
                    }
                } else {
                    try {
                        throw new Exception(
                                "Ce cas est impossible : CoVariable comparaison avec autre que CoVariable et Mutex : "
                                        + o.getClass());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // si après avoir balayé, tous les noeuds autorisés, et qu'aucun ne correspond, on ajoute une erreur
            if(!authorized){
                String[] erreur = new String[2];
                // Error 25 carries the name of the file variable that no rule declares.
                erreur[0] = String.valueOf(25);
                erreur[1] = netcdfVariable.getName();
                lstErreur.add(erreur);
            }
        }
        return lstErreur;
    }

	public ArrayList<CoAttribute> getAuthorizedAttributes() {
		return authorizedAttributes;
	}

	public void addAuthorizedAttribute(CoAttribute a) {
        authorizedAttributes.add(a);
	}

}
