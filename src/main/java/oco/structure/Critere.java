package oco.structure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Représente un critere a verifier dans le fichier netcdf<br>
 * Etend l'élément composé et peut posseder des dimensions, attributs, etc. 
 */
public class Critere extends ElementCompose {

	/*********************************************************************/
	/*                      Variables 			                  	     */
	/*********************************************************************/
	
	//List of rules variables that have been found in the dataset
	private ArrayList<CoVariable> foundVariables = null;
	
	protected Integer dimensionCount = null;	// le nombre de dimension.
	protected boolean noOtherAttribut = false;
	protected String noOtherAttributErrorLevel = "ERROR";
	
	/*********************************************************************/
	/*                      Constructeurs 			                  	 */
	/*********************************************************************/
	/**
	 * Construit un Critere de base en initialisant les listes.
	 */
	public Critere() {
		// Initialised so that the list is never null, even if no variable matches this rule.
		this.foundVariables = new ArrayList<CoVariable>();		
	}
	
	/*********************************************************************/
	/*                      Accesseurs et Mutateurs			             */
	/*********************************************************************/
	public ArrayList getFoundVariables(){ return this.foundVariables; }
	
	public String getType() { return this.type;	}

	public void setType(String p_type) { this.type = p_type; }

	public void setDimensionCount(String p_dimensionCount) {
		// Throws NumberFormatException if the text is not a whole number.
		this.dimensionCount = new Integer(p_dimensionCount);
	}
	
	public ArrayList getDimensions() { return (ArrayList) elementList.get("DIMENSION"); }

	public ArrayList getAttributs() { return (ArrayList) elementList.get("ATTRIBUTE"); }

	public ArrayList getOptionnalAttributs() { return (ArrayList) elementList.get("OPTIONAL_ATTRIBUTE"); }

	public ArrayList getNoAttributs() { return (ArrayList) elementList.get("NO_ATTRIBUTE"); }

	public ArrayList getMutex() { return (ArrayList) elementList.get("MUTEX"); }

	/**
	 * @return the noOtherAttribut
	 */
	public boolean getNoOtherAttribut() {return this.noOtherAttribut;}

	/**
	 * @param noOtherAttribut the noOtherAttribut to set
	 */
	public void setNoOtherAttribut(boolean noOtherAttribut) {this.noOtherAttribut = noOtherAttribut;}

	/**
	 * @return the noOtherAttributErrorLevel
	 */
	public String getNoOtherAttributErrorLevel() {return this.noOtherAttributErrorLevel;}

	/**
	 * @param noOtherAttributErrorLevel the noOtherAttributErrorLevel to set
	 */
	public void setNoOtherAttributErrorLevel(String noOtherAttributErrorLevel) {this.noOtherAttributErrorLevel = noOtherAttributErrorLevel;}

	
	public void ajouterDimension(CoDimension dim) {
		ArrayList list = (ArrayList) elementList.get("DIMENSION"); 
		if (list == null) {
			list = new ArrayList();
		}
		list.add(dim);
		elementList.put("DIMENSION", list);
	}

	/* L'attribut est un element atomique */
	public void ajouterAttribut(CoAttribute attribute) {
		ArrayList list = (ArrayList) elementList.get("ATTRIBUTE"); 
		if (list == null)
			list = new ArrayList();

		// Multi-valued attributes arrive joined by "@@@": "1@@@2@@@3" becomes value 0 "1", value 1
		// "2", value 2 "3". Values are cleared first so indexes restart at 0. Only required
		// attributes are split; optional ones are stored as given.
		if (attribute.getValue() != null) {
			String values[] = attribute.getValue().split("@@@");
			attribute.clearValues();
			for (int i=0; i<values.length; i++)
				attribute.setValue(i,values[i]);
		}
		
		list.add(attribute);
		elementList.put("ATTRIBUTE", list);
	}

	/* L'attribut est un element atomique */
	public void ajouterOptionnalAttribut(CoAttribute attribute) {
		ArrayList list = (ArrayList) elementList.get("OPTIONAL_ATTRIBUTE"); 
		if (list == null) {
			list = new ArrayList();
		}
		list.add(attribute);
		elementList.put("OPTIONAL_ATTRIBUTE", list);
	}

	public void setNoAttribut(CoAttribute attribute) {
		ArrayList list = (ArrayList) elementList.get("NO_ATTRIBUTE"); 
		if (list == null) {
			list = new ArrayList();
		}
		list.add(attribute);
		elementList.put("NO_ATTRIBUTE", list);
	}

	public void ajouterMutex(Mutex mutex) {
		ArrayList list = (ArrayList) elementList.get("MUTEX"); 
		if (list == null) {
			list = new ArrayList();
		}
		list.add(mutex);
		elementList.put("MUTEX", list);
	}
	
	/*********************************************************************/
	/*                      Public 			                  	   		 */
	/*********************************************************************/
	@Override
	public ArrayList trouver(ArrayList netcdfList,String ruleLevel) {
		
		ArrayList lstErreur = new ArrayList();
		CoVariable variable= null;
		boolean exists = false;
		Iterator iterVar = netcdfList.iterator();
		
		// Detect what variables match this rule. They are stored in the global dynamic list foundVariables,
		// which each call empties first, so it holds the matches of this call alone.
		this.foundVariables.clear();
		while(iterVar.hasNext()){
			variable= (CoVariable)iterVar.next();
			// A variable counts as matching only when every check below returns no error. Each
			// empty branch drops the variable at its first mismatch, so the later checks don't run
			// for it, and that includes the authorized-attribute recording in trouverAttribut. The
			// pattern check runs here but not in checkFoundVariables.
			if(!this.trouverNom(variable).isEmpty()){}
			else if (!this.trouverPattern(variable).isEmpty()){}
			else if (!this.trouverDimensions(variable).isEmpty()){}
			else if (!this.trouverAttribut(variable).isEmpty()){}
			else if (!this.trouverMutex(variable).isEmpty()){}
			else if (!this.trouverNbDimension(variable).isEmpty()){}
			else if (!this.trouverType(variable).isEmpty()){}
			else{
				exists = true;
				// A variable passed in twice in the same call is stored twice.
				this.foundVariables.add(variable);
			}
		}

		if(!exists){
			// Code 8 with the rule's identifier is raised only when no variable in netcdfList
			// matched. Otherwise the returned list is empty and the matches are left in
			// foundVariables.
			String []ligne = {String.valueOf(8), identifyBy};
			lstErreur.add(ligne);
		}

		return lstErreur;
	}

	/**
	 * Check the list of variables of the current netcdf dataset described in private parameter foundVariables.
	 * @param lstErreur : ArrayList<String[]> in which error messages have to be stored.
	 * @param foundVariables :  List of rules variables that have been found in the dataset.
	 */
	public void checkFoundVariables(ArrayList<String[]> lstErreur, ArrayList foundVariables) {

		CoVariable variable = null;
		Iterator iterVar = foundVariables.iterator();
		
		// Check each variable that matched this rule and collect its errors.
		while(iterVar.hasNext()){
			
			variable = (CoVariable) iterVar.next();
			
			// These checks repeat those done in trouver, so for a variable collected there they
			// add nothing. For such a variable, errors come from the two checks below.
			lstErreur.addAll(this.trouverNom(variable));
			lstErreur.addAll(this.trouverDimensions(variable));
			lstErreur.addAll(this.trouverAttribut(variable));
			lstErreur.addAll(this.trouverMutex(variable));
			lstErreur.addAll(this.trouverNbDimension(variable));
			lstErreur.addAll(this.trouverType(variable));
			
			// CHECK NO_ATTRIBUTE
			lstErreur.addAll(this.checkNoAttribut(variable));
			
			// CHECK NO OTHER ATTRIBUTE
			if(this.noOtherAttribut){
				// Must come after trouverAttribut for the same variable, because that call fills
				// the variable's authorized attributes that this check compares against.
				lstErreur.addAll(this.checkNoOtherAttribut(variable, variable.getAuthorizedAttributes()));
			}
		}
	}
	
/*********************************************************************/
/*                      Private Methods 			                  	 */
/*********************************************************************/

	/* Verfie les problemes de nom pour une variable. */
	private ArrayList<String[]> trouverNom(CoVariable variable) {
		ArrayList lstErreur = new ArrayList();

		// PROBLEM: 09 - Name of variable not equal to name specified in rule: name1 en lieu et place de name2
		if(this.getName() != null) {
			// Exact, case-sensitive match on the rule name; code 9 reports the expected name.
			if(!variable.getName().equals(this.getName())) {
				String []ligne = {String.valueOf(9), this.getName()};
				lstErreur.add(ligne);
			}
		}
		return lstErreur;
	}
	
	private ArrayList trouverPattern(CoVariable variable) {
		ArrayList lstErreur = new ArrayList();

		// PROBLEM: 09 - Name of variable not equal to name specified in rule: name1 en lieu et place de pattern
		// PROBLEM: 09 - Name of variable not equal to name specified in rule: name1 en lieu et place de pattern (sous la forme d'une expression régulière)
		if(this.getPattern() != null) {
			String stringPattern = this.getPattern();
			// matches() requires the whole name to match, so "TEMP.*" accepts "TEMP_ADJUSTED" but
			// not "DOXY_TEMP". The pattern is compiled on each call, and an invalid one throws
			// PatternSyntaxException.
			Pattern pattern = Pattern.compile(stringPattern);
			Matcher match = pattern.matcher(variable.getName());
			if(!match.matches()){
				String []ligne = {String.valueOf(9), this.getPattern()};
				lstErreur.add(ligne);
			}
		}
		
		return lstErreur;
	}

	/** 
	 * Verifie les problemes de dimensions pour une variable.
	 */
	@SuppressWarnings({ "removal", "unlikely-arg-type" })
	private ArrayList<String[]> trouverDimensions(CoVariable variable) { // variable == variable du jeu de donnees, this == la regle
		ArrayList lstErreur = new ArrayList();
		CoDimension ruleDimension;
		Iterator iterDim;
		ArrayList dimensionList = null;
		String dimensionName = "";
		String dimensionRank = "";
		
		// PROBLEM: Missing dimension
		if(this.getDimensions() != null && !this.getDimensions().isEmpty()){

			iterDim = this.getDimensions().iterator();
			while(iterDim.hasNext()){
				ruleDimension = (CoDimension) iterDim.next();
				
				dimensionList = variable.getDimensions(); // from netcdf file
				if(!ruleDimension.trouver(dimensionList,this.elementBlocLevel).isEmpty()){
					dimensionName = ruleDimension.getName();
					dimensionRank = "";
					if(ruleDimension.getRank() != null){
						dimensionRank = ruleDimension.getRank().toString();
					}
					
					// Error code 11 carries the variable name, the dimension name and its rank.
					String []ligne = {String.valueOf(11), variable.getName(), dimensionName, dimensionRank};
					lstErreur.add(ligne);
				}
			}
		}
		return lstErreur;
	}

	/** 
	 * Verifie les conflits de mutex (dimensions ou type) pour une variable.
	 */
	@SuppressWarnings("removal")
	private ArrayList<String[]> trouverMutex(CoVariable var) { // variable == variable du jeu de donnees, this == la regle
		ArrayList lstErreur = new ArrayList();
		Mutex mutex;

		// PROBLEM: Dimension conflict between <rule>/<mutex> and netCDF
		// PROBLEM: Type conflict between <rule>/<mutex> and netCDF
		if(this.getMutex() != null && !this.getMutex().isEmpty()){
			Iterator iterMutex = this.getMutex().iterator();
			while(iterMutex.hasNext()){
				ArrayList lstElemMutex = null;	    // The dimensionList or the typeList
				ArrayList lstElemErreur = null;
				mutex = (Mutex) iterMutex.next();
				// The mutex kind comes from its toString(). DIMENSION compares against the
				// variable's dimensions, and TYPE against a one-element list holding the
				// variable's type. Each mutex adds at most one wrapped error.
				if(mutex.toString().equals("DIMENSION")){
					// Get dimensions of rule variable
					lstElemMutex = var.getDimensions(); 
				}
				if(mutex.toString().equals("TYPE")){
					lstElemMutex = new ArrayList();
					lstElemMutex.add(new Type(var.getType()));
				}

				// Check if mutex controle not verified
				lstElemErreur = mutex.trouver(lstElemMutex,this.elementBlocLevel); 

				// Erreur detectee par le mutex dans la liste lstElemMutex.
				if(!lstElemErreur.isEmpty()){
					lstErreur.add(this.creerErreurEnglobante(lstElemErreur,var));
				}
			}
		}
		return lstErreur;
	}
	
	/** 
	 * Verifie les problemes de attributs pour une variable.
	 */
	@SuppressWarnings("removal")
	private ArrayList<String[]> trouverAttribut(CoVariable netcdfVariable) {
		ArrayList lstErreur = new ArrayList();
		CoAttribute attribut;
		Iterator iterAtt;
		ArrayList elemErreur = null;
		
		// PROBLEM: attribute not found in netcdf file
		// PROBLEM: attribute conflict between rule and netcdf
		if(this.getAttributs() != null && !this.getAttributs().isEmpty()){
			
			// 1. Checks attributes in get Attributs (necessary presence of attribute)
			iterAtt = this.getAttributs().iterator();
			while(iterAtt.hasNext()){			
				attribut = (CoAttribute) iterAtt.next();
				// Recorded before the presence check, so a required attribute is authorized even
				// when the variable lacks it or its value conflicts. Each call adds it again;
				// duplicates don't matter because checkNoOtherAttribut compares names.
				netcdfVariable.addAuthorizedAttribute(attribut);
				
				// Errors found by the rule attribute are wrapped with the variable name.
				elemErreur = attribut.trouver(netcdfVariable.getAttributes(),this.elementBlocLevel);
				
				if(!elemErreur.isEmpty()){
					lstErreur.add(this.creerErreurEnglobante(elemErreur,netcdfVariable));
				}
			}
		}
			
		// 2. Saves non necessary attributes to the list of authorized attributes.
		if(this.getOptionnalAttributs() != null){
			iterAtt = this.getOptionnalAttributs().iterator();
			while(iterAtt.hasNext()){			
				attribut = (CoAttribute) iterAtt.next();
				netcdfVariable.addAuthorizedAttribute(attribut);
			}
		}
		
		return lstErreur;
	}

	/** Verifie les problemes de nbDimension pour une variable. */
	public ArrayList<String[]> trouverNbDimension(CoVariable variable) {
		ArrayList lstErreur = new ArrayList();
		Integer rulesDimensionCount = 0;
		Integer netcdfDimensionCount = 0;
		
		// PROBLEM: Number of dimensions not equal between rule and netcdf: XXXX
		if(this.dimensionCount != null){
			if(variable.getDimensions() != null){
				rulesDimensionCount = this.dimensionCount.intValue();
				netcdfDimensionCount = variable.getDimensions().size();
				if(rulesDimensionCount != netcdfDimensionCount){ // netcdfList.size() != ruleList.size() cf. CoDimension -> trouver()
					
					String []ligne = {String.valueOf(17), variable.getName(), netcdfDimensionCount.toString(), rulesDimensionCount.toString()};
					lstErreur.add(ligne);
				}
			}
			else{
				// PROBLEM: Number of dimensions not equal between rule and netcdf: XXXX
				String []ligne = {String.valueOf(17), variable.getName(), netcdfDimensionCount.toString(), rulesDimensionCount.toString()};
				lstErreur.add(ligne);
			}			
		}

		return lstErreur;
	}	

	
	/** Verifie les problemes de type pour une variable. */
	@SuppressWarnings("removal")
	public ArrayList<String[]> trouverType(CoVariable var) {
		ArrayList lstErreur = new ArrayList();

		// PROBLEM: type not equal between <rule>/<mutex> and netCDF
		if(this.type != null){
			// A variable without a type is reported as a mismatch whenever the rule states a type.
			if(var.getType() != null){
				if(!var.getType().equals(type)){
					String []ligne = {String.valueOf(10), this.type, var.getName()};
					lstErreur.add(ligne);
				}
			}
			else{
				// PROBLEM: type not equal between <rule>/<mutex> and netCDF
				String []ligne = {String.valueOf(10), this.type, var.getName()};
				lstErreur.add(ligne);
			}
		}

		return lstErreur;
	}
	
	/**
	 * Transforme une erreur d'element en erreur de l'element englobant.
	 * @param lstElemErreur : erreurs remontees par l'element
	 * @param elemEnglobant : element dont le nom est ajoute en fin d'erreur
	 */
	public String[] creerErreurEnglobante(ArrayList lstElemErreur,ElementStructure elemEnglobant) { // elemEnglobant == variable du jeu de donnees
		// Only the last error of the list survives, because temp is rebuilt on every pass. An
		// empty list returns null, which is why callers only pass a non-empty list. Example: {"3",
		// "time"} wrapped for variable "temp" gives {"11", "time", "temp"}.
		int codeErreur = 0;
		String[] temp = null;
		Iterator iterErreur = lstElemErreur.iterator();

		// Pour chaque erreur
		while(iterErreur.hasNext()){
			
			// Recupere code et nom d'element
			String []tab = (String [])iterErreur.next();
			codeErreur = Integer.parseInt(tab[0]); 

			// Convert object error code into doubly nested errors
			switch (codeErreur) {
				case 1:
					codeErreur = 10;
					break;
					
				case 2:
					codeErreur = 15;
					break;
					
				case 3:
					codeErreur = 11;
					break;
					
				case 4:
					codeErreur = 14;
					break;
					
				case 5:
					codeErreur = 12;
					break;
					
				case 7:
					codeErreur = 16;
					break;
					
				case 18:
					codeErreur = 21;
					break;

				default:
					break;
			}
			
			temp = new String[tab.length + 1]; // on cree un nouveau tableau sur-dimensionne
	
			// Puis actualise element par element en prenant soin d'actualiser le code avec le nouveau.
			temp[0] = String.valueOf(codeErreur);
			for(int i=1; i < tab.length; i++){
				temp[i] = tab[i];
			}
			
			// On rajoute la fin !
			temp[tab.length] = elemEnglobant.getName();
		}
		return temp;
	}
	
	@Override
	@SuppressWarnings("removal")
	public ArrayList<String[]> CheckNoOther(ArrayList<ElementStructure> p_authorizedElements, ArrayList netcdfList) {
		// Always returns an empty list; unlisted attributes are checked per variable by
		// checkNoOtherAttribut.
		ArrayList lstErreur = new ArrayList();
		
		return lstErreur;
	}

	private ArrayList<String[]> checkNoAttribut(CoVariable netcdfVariable) {
		ArrayList lstErreur = new ArrayList();
		CoAttribute noAttribute;
		Iterator iterAtt;
		ArrayList elemErreur = null;
		
		if(this.getNoAttributs() != null && !this.getNoAttributs().isEmpty()){

			iterAtt = this.getNoAttributs().iterator();
			while(iterAtt.hasNext()){			
				noAttribute = (CoAttribute) iterAtt.next();
				
				// Check if noAttribute in rule is present in netcdf variable. No level is passed, so an
				// absent attribute always gives error 5.
				elemErreur = noAttribute.trouver(netcdfVariable.getAttributes(),null);
				
				// If it is the case, record an error
				if(elemErreur.isEmpty()){
					// PROBLEM: No other check			
					String []ligne = {String.valueOf(26), netcdfVariable.getName(), noAttribute.getName(), noAttribute.elementErrorLevel};
					lstErreur.add(ligne);
				}
			}
		}
		return lstErreur;
	}
	
	private ArrayList<String[]> checkNoOtherAttribut(CoVariable p_variable, ArrayList<CoAttribute> p_authorizedList){
		ArrayList lstErreur = new ArrayList();
		CoAttribute netcdfElem = null;
		boolean authorized = false;
		
		ArrayList netcdfList = p_variable.getAttributes();
		Iterator netcdfListIterator = netcdfList.iterator();
		while(netcdfListIterator.hasNext()){
			netcdfElem = (CoAttribute)netcdfListIterator.next();
			authorized = false;

			Iterator authorizedListIterator = p_authorizedList.iterator();
			while(authorizedListIterator.hasNext()){
				CoAttribute authorizedElem = (CoAttribute)authorizedListIterator.next();

				if(authorizedElem.getName().equals(netcdfElem.getName())){
					authorized = true;
				}
			}

			// Attributes are matched by name only. Each unlisted attribute gives code 26 at this
			// rule's noOtherAttributErrorLevel, not at an attribute's level.
			if(authorized == false){
				// PROBLEM: No other check			
				String []ligne = {String.valueOf(26), p_variable.getName(), netcdfElem.getName(), this.getNoOtherAttributErrorLevel()};
				lstErreur.add(ligne);
			}
		}

		return lstErreur;
	}
	   
	
	/*********************************************************************/
	/*                     Overide des methodes de base                 */
	/*********************************************************************/

	/** 1) Verifie qu'il ont le meme NOM
	 * 2) Le meme nombre de dimensions
	 * 3) Les memes dimensions
	 * 4) Les memes Mutex  
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Critere))
			return false;
		
		Critere castObject = (Critere) obj;
		// Si c'est XMLSRC on cherche par : nom ? nbre de dimensions ? la liste de dimensions ? attributs et mutex ?
		if (this.getSource().equals("XMLSRC")) {
			if (this.getName() != null) {
				if (castObject.getName() == null || !this.getName().equals(castObject.getName()))
					return false;
				if (this.dimensionCount != null) {
					if (castObject.dimensionCount == null || !castObject.dimensionCount.equals(this.dimensionCount))
							return false;
					return this.checkDimensions(castObject);
				}
				return true; // equal name and dimension count null
			}
			else 
				if (this.dimensionCount != null) {
					if (castObject.dimensionCount == null || !castObject.dimensionCount.equals(this.dimensionCount))
						return false;
					return this.checkDimensions(castObject);
				}
				return true;			// equal dimension count null
		}

		// si c'est un fichier on cherche par : nom + dimensions + attributs et mutex ?
		System.out.println("TODO comparaison fichier fichier");
		return false;
	}

	private boolean checkDimensions(Critere castObject) {
		// test if castObject distributed dimensions is only from rule dimensions and they are in the right order (the same), OR by theirs Mutex 
		if (castObject.getSource().equals("XMLSRC")) {
			// Pas de dimensions et pas de mutex <=> 0 d
			if (this.getDimensions() == null && castObject.getDimensions()==null && this.getMutex()==null && castObject.getMutex()==null) 
				return true;
			// dimensions non nuls <=>  dimensions.equals()
			if (this.getDimensions() == null || castObject.getDimensions()==null || this.getDimensions().size() != castObject.getDimensions().size())
				return false;
			// et mutex non nuls <=> mutex.equals()
			if (this.getMutex() == null || castObject.getMutex()==null || this.getMutex().size() != castObject.getMutex().size())
				return false;
			// equal mutex et equal dimensions 
			if (!this.getDimensions().equals(castObject.getDimensions()) || !this.getMutex().equals(castObject.getMutex()))
				return false;
			return true;
		}
		
		// read by parser
		// it is like read by XML reader BUT dimensions order is not necessarily the same between the rule var and castObject
		if (this.getDimensions() == null && castObject.getDimensions()==null) 
			return true;
		// only one of the two has dimensions
		if (this.getDimensions() == null || castObject.getDimensions()==null)
			return false;
		
		// check dimensions matching a rule dimension or a mutex
		Iterator iterRuleDim = this.getDimensions().iterator();
		Object rulesDimension;
		CoDimension netcdfDimension;
		while (iterRuleDim.hasNext()) {
			rulesDimension = iterRuleDim.next();
			if (!castObject.getDimensions().contains(rulesDimension))
				return false;
		}
		
		// collect all dimensions from CastObject that are not in rule dimension
		// to build the list of potential mutexes dimensions
		ArrayList<CoDimension> potentialMutexList = new ArrayList<CoDimension>();
		Iterator iterCastDim = castObject.getDimensions().iterator();
		while (iterCastDim.hasNext()) {
			netcdfDimension = (CoDimension) iterCastDim.next();
			if (!this.getDimensions().contains(netcdfDimension)) {				
				potentialMutexList.add(netcdfDimension);
			}
		}
		
		// check dimensions vs mutex 
		// OK si on a data dimension is in the rule list (le contains()=true au-dessus)
		// OK si on a : data dimension is NOT in rule list and data dimension exist a mutex where dimensionList have only one dimension of this mutex
		if (this.getMutex() != null) {
			Iterator iterMutexes = this.getMutex().iterator();
			Object mutex;
			while (iterMutexes.hasNext()) {
				mutex = iterMutexes.next();
				if (!this.dimensionListHaveOneMutexDimension(potentialMutexList, (Mutex)mutex))
					return false;
			}
			return true;
		}
		else
			if (potentialMutexList.size()>0)
				return false;
			return true;
		
	}

	/**
	 * @param dimensionList
	 * @param mutex
	 * @return YES si cette liste de dimension ne possede qu'une dimension ou mieux aucune de celles du Mutex
	 */
	private boolean dimensionListHaveOneMutexDimension(ArrayList<CoDimension> dimensionList, Mutex mutex) {
		int count = 0;
		for (CoDimension dim : dimensionList) {
			if (mutex.donnees.contains(dim)) {
				count++;
			}
		}
		// The mutex may be hit once or not at all; two or more of its dimensions among the extras
		// is a conflict.
		if (count<2)
			return true;
		return false;
	}
}
