package oco.structure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoDimension extends ElementSimple {

    /**
     * Rank is 1-based, so rank 1 is the first dimension of the file. Null means the position is
     * not checked.
     */
    Integer rank = null;

    public CoDimension() {
    }

    public CoDimension(String p_name) {
        super(p_name);
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(String rank) {
        // A null or non-numeric string throws NumberFormatException.
        this.rank = new Integer(rank);
    }

    /**
     * A rule without rank matches only a file dimension without rank, and two ranks must hold
     * equal values.
     */
    public boolean equals(Object ob) {
        boolean retour = false, patternOrNameOK = false;

        if (ob instanceof CoDimension) {
            CoDimension dim = (CoDimension) ob;

            // The pattern is used only when the rule has no name. It must match the whole file
            // dimension name.
            if (getName() == null && getPattern() != null) {
                Pattern pattern = Pattern.compile(getPattern());
                // je retrouve le motif dans le nom de la dimension
                Matcher match = pattern.matcher(dim.getName());
                // le nom doit correspondre exactement au pattern
                if (!match.matches()) {
                    patternOrNameOK = false;
                } else {
                    patternOrNameOK = true;
                }
            } else if (dim.getName().equals(getName())) {
                patternOrNameOK = true;
            }

            if (patternOrNameOK) {
                // cas 1:
                // ni rules ni le netcdf n'ont de rank
                // retour true
                if (dim.rank == null && rank == null) {
                    retour = true;
                } // cas 2:
                // un seul des deux a un rank
                // retour false
                // cas 3:
                // les deux ont un rank
                // alors les 2 rank doivent etre les memes
                else if ((dim.rank == null && rank != null) || (dim.rank != null && rank == null)) {
                    retour = false;
                } else {
                    retour = dim.rank.equals(rank);
                }
            }
        }
        return retour;
    }

    /**
     * Vérifie l'existence de la dimension dans les dimensions du fichier netcdf <br>
     * La dimension est trouvée si son rank est OK. Si la dimension possède une valeur, on vérifie que la
     * dimension du fichier netcdf possède cette même valeur<br>
     * 
     * @param netcdfList Liste des dimensions du fichier netcdf
     * @param ruleLevel niveau de la règle
     * @return Liste des erreurs
     */
    public ArrayList trouver(ArrayList netcdfList, String ruleLevel) {
        ArrayList lstErreur = new ArrayList();
        CoDimension netcdfDimension = null;
        boolean exists = false;

        if (rank == null) {
            // les dimensions des regles n'ont pas de rank
            // je cherche une dim qui a les memes attributs
            Iterator iterLst = netcdfList.iterator();
            // The first matching dimension is kept.
            while (iterLst.hasNext() && !exists) {
                CoDimension dim = (CoDimension) iterLst.next();
                if (equals(dim)) {
                    exists = true;
                    netcdfDimension = dim;
                }
            }
        } else {
            // les dimensions des regles ont un rank
            try {
                // Rank r reads index r - 1. A rank of 0, a negative rank or one past the list's
                // end lands in the catch and counts as not found.
                CoDimension dim = (CoDimension) netcdfList.get(rank.intValue() - 1);
                if (equals(dim)) {
                    exists = true;
                    netcdfDimension = dim;
                }
            } catch (IndexOutOfBoundsException exception) {
                // rank hors de la liste des dimensions du fichier
                exists = false;
            }
        }

        if (!exists && !"OPTIONAL".equals(ruleLevel)) {
            // Error 3 carries the rule's name, which is null for a pattern-only rule.
            String[] erreur = new String[2];
            erreur[0] = String.valueOf(3);
            erreur[1] = getName();
            lstErreur.add(erreur);
        }

        // The value is checked only on a found dimension whose rule sets one. A file dimension
        // without a value fails with error 22.
        if (exists && getValue() != null && !getValue().equals(netcdfDimension.getValue())) {
            String[] erreur = new String[3];
            erreur[0] = String.valueOf(22);
            erreur[1] = getName();
            erreur[2] = getValue();
            lstErreur.add(erreur);
        }
        return lstErreur;
    }

    /**
     * Vérifie dans la liste des dimensions passée en paramètre, si la dimension a été définie dans les règles. Dans le
     * cas contraire, une erreur est ajoutée à la liste<br>
     * 
     * @param p_authorizedDimensions dimensions et mutex de dimensions définis dans les règles
     * @param netcdfList liste des dimensions du fichier analysé
     * @return Liste d'erreurs
     */
    public ArrayList<String[]> CheckNoOther(ArrayList<ElementStructure> p_authorizedDimensions, ArrayList netcdfList) {
        ArrayList<String[]> lstErreur = new ArrayList<String[]>();
        CoDimension netcdfDimension = null;
        boolean authorized = false;
        // pour chaque élément de la liste de dimensions du fichier netcdf
        Iterator iterNetcdfElem = netcdfList.iterator();
        while (iterNetcdfElem.hasNext()) {
            netcdfDimension = (CoDimension) iterNetcdfElem.next();
            authorized = false;
            // pour chaque noeud qui représente une dimension autorisée
            Iterator iterAuthorizedElem = p_authorizedDimensions.iterator();
            // Authorized entries are either single dimensions or "DIMENSION" mutexes, whose
            // members must all be CoDimension. Any other type only prints a stack trace and
            // authorizes nothing.
            while (iterAuthorizedElem.hasNext()) {
                Object o = iterAuthorizedElem.next();
                if (o instanceof CoDimension) {
                    CoDimension authorizedDimension = (CoDimension) o;
                    if (authorizedDimension.getName().equals(netcdfDimension.getName())) {
                        authorized = true;
                    }
                } else if (o instanceof Mutex) {
                    Mutex authorizedMutex = (Mutex) o;
                    if (authorizedMutex.typeElem.equals("DIMENSION")) {
                        Iterator mutexIt = authorizedMutex.donnees.iterator();
                        while (mutexIt.hasNext()) {
                            CoDimension dimension = (CoDimension) mutexIt.next();
                            // a-t-on le même nom ?
                            if (dimension.getName().equals(netcdfDimension.getName())) {
                                authorized = true;
                            }
                        }
                    }
                } else {
                    try {
                        throw new Exception(
                                "Ce cas est impossible : CoDimension doit être comparer avec une autre CoDimension ou un  Mutex de CoDimension: "
                                        + o.getClass());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // si après avoir balayé, tous les noeuds autorisés, et qu'aucun ne correspond, on ajoute une erreur
            if (!authorized) {
                String[] erreur = new String[2];
                // Error 23 names the file dimension that no rule declares.
                erreur[0] = String.valueOf(23);
                erreur[1] = netcdfDimension.getName();
                lstErreur.add(erreur);
            }
        }
        return lstErreur;
    }

}
