/*
 * Holds the properties of one end of an association (a multiplicity code, navigability, dominance,
 * ordering, aggregation and containment, plus source and target classes) and turns them into Java
 * source text. genInterfaces emits method signatures ending in semicolons, and genImplClasses
 * emits matching method bodies. Both return an empty string for a non-navigable end, and both
 * choose single-valued or list operations from the multiplicity code. The genImpl* helpers build
 * each body by string concatenation around a setValue, removeValue or removeValueAt call on a
 * constant of the configured implementation factory class. The reverse-role queries reach the
 * opposite end through the owning association, using the role index given at construction.
 */
package com.ibm.ebaf.gen.base;

/**
 * UML Association End class which represents information about
 * role in the class diagram.
 */

public class UMLAssociationEnd extends UMLBase {

    /**
     * Stored and returned exactly as given; no other member of this class reads it.
     */
    String classId = null;
    private int visibility = GenConstants.PUBLIC;
    /**
     * Multiplicity code as produced by setMultiplicity(String): 0 Zero, 1 ZeroOrOne, 2 ZeroOrMore,
     * 3 One, 4 OneOrMore. Codes 1 and 3 give single-valued accessors, 2 and 4 give list accessors,
     * and 0 gives no generated code.
     */
    private int multiplicity = 0;
    /**
     * When true, both generators add mutators (set, or add and remove) after the read accessor.
     */
    private boolean dominantRole = false;
    private boolean aggregation = false;
    /**
     * Consulted only for list codes on a dominant end, where it adds the position-based add and
     * remove operations.
     */
    private boolean ordered = false;
    /**
     * False makes genImplClasses and genInterfaces return an empty string before the multiplicity
     * switch.
     */
    private boolean navigable = false;
    /**
     * isContainedByValue matches only the exact string ByValue; setAggregation(3) sets that value.
     */
    private String containment  = null;

    private UMLClass targetClass = null;
    private UMLClass sourceClass = null;
    
    private UMLAssociation umlAssoc = null;
    /**
     * Index of this end within umlAssoc. The reverse lookups use index 1 when this is 0, and index
     * 0 for any other value.
     */
    private int role = 0;

    /**
     * The association is kept so the reverse-role methods can fetch the opposite end; passing null
     * makes those methods throw NullPointerException.
     */
    public UMLAssociationEnd (UMLAssociation asc, int role)
    {
        super ();
        umlAssoc = asc;
        this.role = role;
    }

    /**
     * Builds the position-based add body: the GenUtil signature, then one statement
     * setValue(<factory>.<owner gen name>_<role>, <parm>, position, replace);. For example, owner
     * gen name Order and role items give the constant Order_items. The body refers to position and
     * replace literally, so the signature from GenUtil.genAddIndexedOperInterface must declare
     * parameters with those names. targetClass only feeds the signature.
     */
    public String genImplAddIndexedOperation(UMLClass owner,
                                          String roleName,
                                          UMLClass targetClass)
    {

        String answerString = "";

        answerString = GenUtil.genAddIndexedOperInterface(
                                        roleName, targetClass,
                                        16);

        answerString = answerString + GenConstants.NEW_LINE2 + "{";

        answerString = answerString + GenConstants.NEW_LINE4;

        // Generate the setValue call
        answerString = answerString + "setValue";

        // Generate code for the Transformer Factory
        answerString = answerString +
                "(" + GenOptions.instance().getImplFactoryClassName();

        // The factory constant name joins the owner's generated name and the role name with an
        // underscore. The remove and set bodies build it the same way, so all mutators of one role
        // address the same constant.
        answerString = answerString + "." +
                               owner.getGenName() + "_" + roleName + ",";

        answerString = answerString +
                               GenUtil.getParmName(roleName)+ ",";

        answerString = answerString + "position,replace);";

        answerString = answerString + GenConstants.NEW_LINE2 + "}";

        // Add newline as separator for next method
        answerString = answerString + GenConstants.NEW_LINE;

        return answerString;
    }

    /**
     * Same shape as the indexed add but without position and replace: setValue(<factory>.<owner
     * gen name>_<role>, <parm>);.
     */
    public String genImplAddOperation(UMLClass owner,
                                          String roleName,
                                          UMLClass targetClass)
    {

        String answerString = "";

        answerString = GenUtil.genAddOperInterface(
                                        roleName, targetClass,
                                        16);

        answerString = answerString + GenConstants.NEW_LINE2 + "{";

        answerString = answerString + GenConstants.NEW_LINE4;

        // Generate the setValue call
        answerString = answerString + "setValue";

        // Generate code for the Transformer Factory
        answerString = answerString +
                "(" + GenOptions.instance().getImplFactoryClassName();

        answerString = answerString + "." +
                               owner.getGenName() + "_" + roleName + ",";

        answerString = answerString +
                               GenUtil.getParmName(roleName)+ ");";

        answerString = answerString + GenConstants.NEW_LINE2 + "}";

        // Add newline as separator for next method
        answerString = answerString + GenConstants.NEW_LINE;

        return answerString;
    }

    /**
     * Emits setValue on the factory constant and then returns the same parameter, so the generated
     * method hands back the object it attached. It uses literal newlines and two- or four-space
     * indents instead of the GenConstants separators.
     */
    public String genImplAdoptOperation(UMLClass containingClass,
                                  String roleName,
                                  UMLClass targetClass)
    {
        // Create adopt<Class>() method body for implementation of Meta-Class
        String answerString = GenUtil.genAdoptOperInterface(
                                roleName, targetClass,
                                16);

        answerString += "\n  {\n";
        answerString += "    setValue";
        // Generate code for the Transformer Factory
        answerString = answerString +
                "(" + GenOptions.instance().getImplFactoryClassName();

        // Uses containingClass.getName(), whereas the add, remove and set bodies use getGenName(),
        // so the constant here differs from theirs whenever the two names differ.
        answerString = answerString + "." +
                               containingClass.getName() + "_" + roleName + ",";

        answerString = answerString +
                               GenUtil.getParmName(roleName)+ ");\n";

        answerString = answerString + "    ";
        answerString += "return  " +
                        GenUtil.getParmName(roleName) + ";";
        answerString = answerString + "\n  }\n";
        
        // Add newline as separator for next method
        answerString = answerString + "\n";

        return answerString;
    }

    /**
     * Generates the implementation methods for this end in the owning class. Codes 1 and 3 give a
     * getter plus a setter when dominant. Codes 2 and 4 give a list accessor plus add and remove
     * when dominant, with indexed variants when ordered. Code 0 and any other code fall through
     * the switch and yield an empty string.
     */
    public String genImplClasses(UMLClass owner) {
       
       // Diagnostic output goes to standard output. Because getTargetClass().getName() is
       // evaluated before the navigable check, a null target class throws here even for a
       // non-navigable end.
       System.out.println(" --------- genImplClasses   --------------- ");
       System.out.println( "roleName = " + getRoleName() + 
            "  className = " + getTargetClass().getName() + 
            " Multiplicity = " + multiplicity + " aggregation = " + aggregation +
            " navigable   = " + navigable + 
            " containment = " + containment); 

       String result = "";
       if(!navigable){
          return result;
       }
       
       switch ( getMultiplicity () )
       {
           case 1:
           case 3:
               result = genImplGetOperation(owner,
                                       getRoleName(),
                                       getTargetClass());

               // Only the dominant end gets a setter; the other end is read-only in the generated
               // code.
               if (isDominantRole()) {
                    String strSetMethod = genImplSetOperation(owner,
                                           getRoleName(),
                                           getTargetClass());

                    result = result + GenConstants.NEW_LINE + strSetMethod;
                }
           break;

           case 2:
           case 4:
               result = genImplListOperation(owner,
                                       getRoleName(),
                                       getTargetClass());
               
                if (isDominantRole()) {
                    String strAddOperation = genImplAddOperation(owner,
                                           getRoleName(),
                                           getTargetClass());

                    String strRemOperation = genImplRemOperation(owner,
                                           getRoleName(),
                                           getTargetClass());
                    // Each indexed variant is appended to its plain counterpart, so the output
                    // order is list, add, indexed add, remove, indexed remove, separated by
                    // GenConstants.NEW_LINE.
                    if(isOrdered()){
                       strAddOperation += GenConstants.NEW_LINE + genImplAddIndexedOperation(owner,
                                          getRoleName(), getTargetClass());
                       strRemOperation += GenConstants.NEW_LINE + genImplRemIndexedOperation(owner,
                                          getRoleName(), getTargetClass()); 
                    }                                              
                    result = result + GenConstants.NEW_LINE +
                                              strAddOperation + GenConstants.NEW_LINE + strRemOperation;                
                }
           break;
       }

        return result;
    }

    /**
     * The body just returns the field named by GenUtil.fieldVariable(roleName). The generated
     * class must declare that field, since nothing here emits it.
     */
    public String genImplGetOperation(UMLClass owner,
                                    String roleName,
                                    UMLClass targetClass)
    {

        // Create get<Class>() method body for implementation of Meta-
        // Class class
        String answerString = GenUtil.genGetOperInterface(
                                        roleName, targetClass,
                                        16);

        answerString = answerString + GenConstants.NEW_LINE2 + "{";

        answerString = answerString + GenConstants.NEW_LINE4 +
                                      "return  " + GenUtil.fieldVariable(roleName) + ";";

        answerString = answerString + GenConstants.NEW_LINE2 + "}";

        // Add newline as separator for next method
        answerString = answerString + GenConstants.NEW_LINE;

        return answerString;
    }

    /**
     * Its body is identical to the getter's; only the signature from GenUtil.genListOperInterface
     * differs, so the same field holds the collection.
     */
    public String genImplListOperation(UMLClass owner,
                                    String roleName,
                                    UMLClass targetClass)
    {

        // Create list method body for implementation of Meta-
        // Class
        String answerString = GenUtil.genListOperInterface(
                                        roleName, targetClass,
                                        16);

        answerString = answerString + GenConstants.NEW_LINE2 + "{";

        answerString = answerString + GenConstants.NEW_LINE4 +
                                      "return  " + GenUtil.fieldVariable(roleName) + ";";

        answerString = answerString + GenConstants.NEW_LINE2 + "}";

        // Add newline as separator for next method
        answerString = answerString + GenConstants.NEW_LINE;

        return answerString;
    }

    /**
     * Mirrors genImplAdoptOperation but calls removeValue, then returns the detached parameter. It
     * also uses containingClass.getName() for the constant.
     */
    public String genImplOrphanOperation(UMLClass containingClass,
                                  String roleName,
                                  UMLClass targetClass)
    {
        // Create orphan method body for implementation of Meta-Class
        String answerString = GenUtil.genOrphanOperInterface(
                                roleName, targetClass,
                                16);

        answerString += "\n  {\n";
        answerString += "    removeValue";
        // Generate code for the Transformer Factory
        answerString = answerString +
                "(" + GenOptions.instance().getImplFactoryClassName();

        answerString = answerString + "." +
                               containingClass.getName() + "_" + roleName + ",";

        answerString = answerString +
                               GenUtil.getParmName(roleName)+ ");\n";

        answerString = answerString + "    ";
        answerString += "return  " +
                        GenUtil.getParmName(roleName) + ";";
        answerString = answerString + "\n  }\n";
        
        // Add newline as separator for next method
        answerString = answerString + "\n";

        return answerString;
    }

    /**
     * Removes by index only: removeValueAt(<factory>.<owner gen name>_<role>, position);. No
     * element parameter is referenced, so the signature only needs a parameter named position.
     */
    public String genImplRemIndexedOperation(UMLClass owner,
                                          String roleName,
                                          UMLClass targetClass)
    {

        String answerString = "";

        answerString = GenUtil.genRemIndexedOperInterface(
                                        roleName, targetClass,
                                        16);

        answerString = answerString + GenConstants.NEW_LINE2 + "{";

        answerString = answerString + GenConstants.NEW_LINE4;

        // Generate Remove statement for Transformer Factory
        answerString = answerString + "removeValueAt";

        // Generate code for the Transformer Factory
        answerString = answerString +
                "(" + GenOptions.instance().getImplFactoryClassName();

        answerString = answerString + "." +
                               owner.getGenName() + "_" + roleName + ",";

        answerString = answerString +
                               "position" + ");";

        answerString = answerString + GenConstants.NEW_LINE2 + "}";

        // Add newline as separator for next method
        answerString = answerString + GenConstants.NEW_LINE;

        return answerString;
    }

    /**
     * Removes by element: removeValue(<factory>.<owner gen name>_<role>, <parm>);, where the
     * parameter name comes from GenUtil.getParmName(roleName), as in the add and set bodies.
     */
    public String genImplRemOperation(UMLClass owner,
                                          String roleName,
                                          UMLClass targetClass)
    {

        String answerString = "";

        answerString = GenUtil.genRemOperInterface(
                                        roleName, targetClass,
                                        16);

        answerString = answerString + GenConstants.NEW_LINE2 + "{";

        answerString = answerString + GenConstants.NEW_LINE4;

        // Generate Remove statement for Transformer Factory
        answerString = answerString + "removeValue";

        // Generate code for the Transformer Factory
        answerString = answerString +
                "(" + GenOptions.instance().getImplFactoryClassName();

        answerString = answerString + "." +
                               owner.getGenName() + "_" + roleName + ",";

        answerString = answerString +
                               GenUtil.getParmName(roleName)+ ");";

        answerString = answerString + GenConstants.NEW_LINE2 + "}";

        // Add newline as separator for next method
        answerString = answerString + GenConstants.NEW_LINE;

        return answerString;
    }

    /**
     * Produces the same setValue statement as genImplAddOperation; only the signature differs
     * (genSetOperInterface).
     */
    public String genImplSetOperation(UMLClass owner,
                                        String roleName,
                                        UMLClass targetClass)
    {
        // Create set<Class>() method body for implementation of Meta-Class
        String answerString = GenUtil.genSetOperInterface(
                                        roleName, targetClass,
                                        16);

        answerString = answerString + GenConstants.NEW_LINE2 + "{";

        answerString = answerString + GenConstants.NEW_LINE4;

        // Generate the setValue call
        answerString = answerString + "setValue";

        // Generate code for the Transformer Factory
        answerString = answerString +
                "(" + GenOptions.instance().getImplFactoryClassName();

        answerString = answerString + "." +
                               owner.getGenName() + "_" + roleName + ",";

        answerString = answerString +
                               GenUtil.getParmName(roleName)+ ");";

        answerString = answerString + GenConstants.NEW_LINE2 + "}";

        // Add newline as separator for next method
        answerString = answerString + GenConstants.NEW_LINE;

        return answerString;
    }
    /**
     * Emits a different call shape, setTORelTarget(<parm>, <factory>.R<owner name>_<role>);. Here
     * the constant carries an R prefix and uses getName(), not getGenName(). genImplClasses calls
     * genImplSetOperation instead.
     */
    public String genImplSetOperation_old(UMLClass owner,
                                        String roleName,
                                        UMLClass targetClass)
    {
        // Create set<Class>() method body for implementation of Meta-Class
        String answerString = GenUtil.genSetOperInterface(
                                        roleName, targetClass,
                                        16);

        answerString += "\n  {\n";
        answerString += "    set";

        // Add relation name
        answerString += "TO";
        answerString += "RelTarget";

        // Add open braket
        answerString += "(";

        // Add param name
        answerString += GenUtil.getParmName(roleName);

        // Add comma separator
        answerString += ", ";

        // Add Factory name
        answerString += GenOptions.instance().getImplFactoryClassName();
        answerString += ".";

        answerString += "R";
        answerString += owner.getName() + "_" + roleName;
        answerString += ");\n";

        answerString += "  }\n";

        // Add newline as separator for next method
        answerString += "\n";

        return answerString;
    }

    /**
     * Applies the same navigable, multiplicity, dominance and ordering rules as genImplClasses,
     * but emits only the GenUtil signatures, each followed by a semicolon and NEW_LINE. It passes
     * 32 to GenUtil where the implementation helpers pass 16. The log line also dereferences the
     * target class before the navigable check.
     */
    public String genInterfaces() {
       
       System.out.println(" --------- genInterfaces  --------------- ");
       System.out.println( "roleName = " + getRoleName() + 
            " Target ClassName = " + getTargetClass().getName() + 
            " Multiplicity = " + multiplicity + " aggregation = " + aggregation +
            " navigable   = " + navigable + " containment = " + containment + 
            " dominant = " + isDominantRole()); 
       
        String result = "";
        if(!navigable){
           return result;
        }              
        switch ( getMultiplicity () )
        {
            case 1:
            case 3:
                String strInterGetMethod = GenUtil.genGetOperInterface(
                                    getRoleName(),
                                    getTargetClass(),
                                    32);

                result = strInterGetMethod + ";"+ GenConstants.NEW_LINE;
               			

                // A dominant single-valued end adds a setter declaration after the getter.
                if (isDominantRole() ) {
                    String strInterSetMethod = GenUtil.genSetOperInterface(
                                                    getRoleName(),
                                                    getTargetClass(),
                                                    32);
                    
                    result = result + strInterSetMethod + ";" + GenConstants.NEW_LINE;
                }
                break;
                
             case 2:
             case 4:
                String strInterListMethod =
                            GenUtil.genListOperInterface(
                                getRoleName(),
                                getTargetClass(),
                                32);
              
                result = strInterListMethod + ";"+ GenConstants.NEW_LINE;

                if (isDominantRole() ) {                                     
                    String strAddMethod = GenUtil.genAddOperInterface(
                                                getRoleName(),
                                                getTargetClass(),
                                                32);

                    String strRemMethod = GenUtil.genRemOperInterface(
                                                getRoleName(),
                                                getTargetClass(),
                                                32);

                    // The semicolon and newline are added inside the block to end the plain add
                    // and remove signatures, so the final append ends the indexed ones. That keeps
                    // every emitted signature terminated exactly once.
                    if(isOrdered()){                    
                      strAddMethod = strAddMethod + ";" + GenConstants.NEW_LINE + 
                          GenUtil.genAddIndexedOperInterface(
                                                getRoleName(),
                                                getTargetClass(),
                                                32);
                                                                      
                      strRemMethod = strRemMethod + ";" + GenConstants.NEW_LINE + 
                            GenUtil.genRemIndexedOperInterface(
                                                getRoleName(),
                                                getTargetClass(),
                                                32);
                    }
                    
                    result = result + strAddMethod + ";" + GenConstants.NEW_LINE
                        + strRemMethod + ";" + GenConstants.NEW_LINE;                    
                }
                break;
        }

        return result;
    }

    public String getClassId() {
        return classId;
    }

    public String getContainment() {
		return containment;
	}

	public int getMultiplicity () {
        return multiplicity;
    }

    /**
     * Returns the role name of the opposite end, which means that end's own rules apply there: its
     * label, or its target class name passed through GenUtil.toLowerFL.
     */
    public String getReverseRoleName()
    {
        int rrole = (role == 0)? 1 : 0;
        return umlAssoc.getRoleDetails (rrole).getRoleName ();

    }

    /**
     * An empty or null label falls back to the target class name passed through GenUtil.toLowerFL.
     * In that case targetClass must be set, or a NullPointerException follows.
     */
    public String getRoleName() {
        if (isRoleNamePresent())
          return getBaseName ();
        else
          return GenUtil.toLowerFL (getTargetClass ().getName ());
    }

    public UMLClass getSourceClass() {
        return sourceClass;
    }

    public UMLClass getTargetClass() {
        return targetClass;
    }

    public int getVisibility() {
        return visibility;
    }

    public boolean isAggregation() {
        return aggregation;
    }

    /**
     * The opposite end's containment is always read, but it is returned only when this end is an
     * aggregation. For example, with this end's aggregation true and the other end's containment
     * ByValue, the result is true. With aggregation false, the result is false whatever the other
     * end holds.
     */
    public boolean isAggregationByValue () {
        boolean aggByValue = false;
        int rrole = (role == 0)? 1 : 0;
        aggByValue = umlAssoc.getRoleDetails (rrole).isContainedByValue ();
        if ( aggregation )
            return aggByValue;
        return false;
    }

    public boolean isContainedByValue() {
		return "ByValue".equals(containment);
	}

	public boolean isDominantRole() {
        return dominantRole;
    }

    /**
     * Returns false only for codes 0, 1 and 3. Codes 2 and 4, and any other value stored through
     * setMultiplicity(int) such as 7, count as many.
     */
    public boolean isMultiplicityMany () {
        boolean ismany = true; // Assume ZeroToMany
        switch ( getMultiplicity () )
        {
            case 1:
            case 3:
            case 0:
                ismany = false;
                break;
        }
        return ismany;
    }

    public boolean isNavigable() {
        return navigable;
    }

    public boolean isOrdered() {
        return ordered;
    }

    /**
     * Reports the opposite end's aggregation flag, not this end's.
     */
    public boolean isReverseRoleAggregation () {
        int rrole = (role == 0)? 1 : 0;
        return umlAssoc.getRoleDetails (rrole).isAggregation ();
    }

	/**
	 * Reports the opposite end's ByValue containment, which is the same lookup
	 * isAggregationByValue makes without the aggregation test.
	 */
	public boolean isReverseRoleContainedByValue () {
		 int rrole = (role == 0)? 1 : 0;
		 return umlAssoc.getRoleDetails (rrole).isContainedByValue ();
	}

	/**
	 * Null or empty labels count as absent; a label of only spaces counts as present and would be
	 * returned as the role name.
	 */
	public boolean isRoleNamePresent () {
        boolean status = false;
        String label = getLabel ();
        if ( label != null && label.compareTo ("")!=0 )
        {
            status = true;
        }
        return status;
    }

    /**
     * Kind 1 clears aggregation, kind 2 sets it, and kind 3 sets it and also marks containment
     * ByValue. Kinds 1 and 2 leave any earlier containment as it was, and other kinds change
     * nothing.
     */
    public void setAggregation (int kind)
    {
       switch ( kind )
       {
           case 1:
               aggregation = false;
               break;

            case 2:
                aggregation = true;
                break;

           case 3:
                aggregation = true;
                containment = "ByValue";
       }
    }

    public void setAggregation (boolean aggregation) {
        this.aggregation = aggregation;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setContainment(String containment) {
		this.containment = containment;
	}

	/**
	 * Package-private, so only classes in this package can mark an end dominant and enable setter
	 * or add and remove generation.
	 */
	void setDominantRole (boolean domRole) {
        dominantRole = domRole;
    }

    /**
     * Stores the code unchecked; values outside 0 to 4 give no generated code but count as many in
     * isMultiplicityMany.
     */
    public void setMultiplicity (int multiplicity) {
        this.multiplicity = multiplicity;
    }

    /**
     * Matches whole strings exactly and case-sensitively, in words or as UML ranges. For example,
     * 1..1 gives 3 and 0..* gives 2. Any unmatched text, such as * or 2..5, falls back to 2,
     * ZeroOrMore. A null argument throws NullPointerException from compareTo.
     */
    public void setMultiplicity (String multiplicity) {
        if ( multiplicity.compareTo ("One") == 0 )
           this.multiplicity = 3;
        else
        if ( multiplicity.compareTo ("Zero") == 0 )
           this.multiplicity = 0;
        else
        if ( multiplicity.compareTo ("ZeroOrOne") == 0 )
           this.multiplicity = 1;
        else
        if ( multiplicity.compareTo ("ZeroOrMore") == 0 )
           this.multiplicity = 2;
        else
        if ( multiplicity.compareTo ("OneOrMore") == 0 )
           this.multiplicity = 4;
        else
        if ( multiplicity.compareTo ("0") == 0 )
           this.multiplicity = 0;
        else
        if ( multiplicity.compareTo ("0..0") == 0 )
           this.multiplicity = 0;
        else
        if ( multiplicity.compareTo ("1") == 0 )
           this.multiplicity = 3;
        else
        if ( multiplicity.compareTo ("1..1") == 0 )
           this.multiplicity = 3;
        else
        if ( multiplicity.compareTo ("0..1") == 0 )
           this.multiplicity = 1;
        else
        if ( multiplicity.compareTo ("0..*") == 0 )
           this.multiplicity = 2;
        else
        if ( multiplicity.compareTo ("1..*") == 0 )
           this.multiplicity = 4;
        else
            this.multiplicity = 2;
    }

    public void setNavigable(boolean navigable) {
        this.navigable = navigable;
    }

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }

    public void setSourceClass(UMLClass sourceClass) {
        this.sourceClass = sourceClass;
    }

    /**
     * Must be set before calling either generator, getRoleName without a label, or the list and
     * get helpers that pass it on to GenUtil.
     */
    public void setTargetClass(UMLClass targetClass) {
        this.targetClass = targetClass;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
