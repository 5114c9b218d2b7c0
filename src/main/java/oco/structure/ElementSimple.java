package oco.structure;

/**
 * Base des éléments sans enfants : attributs et dimensions.
 */
public class ElementSimple extends ElementStructure {

	public ElementSimple() {
	}

	public ElementSimple(String p_name) {
		setName(p_name);
	}
}
