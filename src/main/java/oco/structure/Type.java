package oco.structure;

/**
 * Type de variable, nommé par le type lui-même, tel qu'il figure dans un mutex de types.
 */
public class Type extends ElementSimple {

	public Type(String p_type) {
		super(p_type);
	}

	/** deux types sont égaux quand ils portent le même nom */
	public boolean equals(Object ob) {
		return ob instanceof Type && getName().equals(((Type) ob).getName());
	}
}
