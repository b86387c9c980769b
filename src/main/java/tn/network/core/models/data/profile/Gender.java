/*
 * Maps gender between its enum form, the numeric codes 1 and 2, full names and one-letter
 * abbreviations. It also derives an orientation from the searcher's gender and the target's
 * gender, and derives the target gender back from an orientation, both wrapped in Property objects
 * whose id holds the number as text.
 */
package tn.network.core.models.data.profile;

import tn.network.core.models.data.Property;

/**
 * Define gender possible values
 */
public enum Gender {

	MALE("male"),
	FEMALE("female");


	/**
	 * keys used for gender values
	 */
	private static final String KEY_MALE_STRING = "male";
	private static final String KEY_FEMALE_STRING = "female";
	private static final String KEY_MALE_INT = "1";
	private static final String KEY_FEMALE_INT = "2";
	private static final String ABBR_MALE = "m";
	private static final String ABBR_FEMALE = "f";

	String name;

	Gender(String name){
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * 1 gives MALE, 2 gives FEMALE; any other number, including 0, gives null.
	 */
	public static Gender valueOfIndex(int gender) {
		switch (gender) {
			case 1:		    return MALE;
			case 2:		    return FEMALE;
			default:	    return null;
		}
	}

	/**
	 * Female is tested first. Full names match ignoring case, but "1"/"2" and "m"/"f" must match
	 * exactly, so "F" gives null. A null argument matches nothing and also gives null.
	 */
	public static Gender valueOfName(String gender){
		if (KEY_FEMALE_STRING.equalsIgnoreCase(gender) || KEY_FEMALE_INT.equals(gender) || ABBR_FEMALE.equals(gender))
			return FEMALE;
		else if (KEY_MALE_STRING.equalsIgnoreCase(gender) || KEY_MALE_INT.equals(gender) || ABBR_MALE.equals(gender))
			return MALE;
		return null;
	}

	/**
	 * The trailing return is reached by no current constant; it only satisfies the compiler, since
	 * a switch on an enum has no exhaustiveness check.
	 */
	public int getIndex(){
		switch (this){
			case MALE:      return 1;
			case FEMALE:    return 2;
		}
		return 1;
	}

	/**
	 * @return first letter of the gender name
	 */
	public String getAbbr(){
		switch (this){
			case MALE:
				return ABBR_MALE;
			case FEMALE:
				return ABBR_FEMALE;
		}
		return ABBR_MALE;
	}


	/**
	 * Parses the target's id as an integer, so a non-numeric id throws NumberFormatException.
	 * Example: searchGender FEMALE (2) and target id "2" give the HOMOSEXUAL index; target id "1"
	 * gives STRAIGHT.
	 */
	public static Property getOrientationByGender(Property targetGender, Gender searchGender) {
		// same gender as the target means homosexual, otherwise straight
		int orientation = searchGender.getIndex() == Integer.valueOf(targetGender.getId()) ? Orientation.HOMOSEXUAL.getIndex() : Orientation.STRAIGHT.getIndex();
		return new Property(String.valueOf(orientation), null);
	}


	/**
	 * Both arguments null gives null; with no orientation the given gender's own index is
	 * returned, e.g. FEMALE gives "2".
	 */
	public static Property getGenderByOrientation(Property orientation, Gender gender) {
		String targetGender;
		if (orientation == null && gender == null) {
			return null;
		} else if (orientation == null) {
			targetGender = String.valueOf(gender.getIndex());
		} else {
			// Any orientation other than HOMOSEXUAL gets the opposite gender. A null gender counts
			// as female here, since MALE.equals(null) is false: homosexual gives "2", anything
			// else "1".
			targetGender = (Integer.valueOf(orientation.getId()) == Orientation.HOMOSEXUAL.getIndex())  ?  // if Homo
					(MALE.equals(gender) ?      // if male
							String.valueOf(Gender.MALE.getIndex()) :
							String.valueOf(Gender.FEMALE.getIndex()))
					:  // what if bi?!?
					(MALE.equals(gender) ?  // if male
							String.valueOf(Gender.FEMALE.getIndex()) :
							String.valueOf(Gender.MALE.getIndex()));
		}
		return new Property(targetGender, null);
	}
}
