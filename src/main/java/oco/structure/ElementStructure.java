package oco.structure;

/**
 * Base de tout élément de la structure (dimension, attribut, variable, critère, mutex) : son nom,
 * son motif, sa valeur et sa source, avec les niveaux que les règles lui donnent.
 */
public class ElementStructure {

	private String name = null;

	/** expression régulière que le nom ou la valeur doit vérifier */
	private String pattern = null;

	private String value = null;

	/** origine de l'élément : "XMLSRC" pour un élément des règles */
	private String source = null;

	/** niveau d'erreur de l'élément ("ERROR", "OPTIONAL") */
	public String elementErrorLevel = null;

	/** niveau du bloc de règles auquel appartient l'élément ("ERROR", "OPTIONAL") */
	public String elementBlocLevel = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
