/*
 * Stand-in of the Adobe AIR runtime's Java API, which no registry serves: only what the
 * extension and the example call.
 */
package com.adobe.fre;

public class FREObject {
	private final Object mValue;

	private FREObject(Object value) {
		mValue = value;
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	/** Fails with a ClassCastException when the object holds no string. */
	public String getAsString() {
		// AIR throws FRETypeMismatchException for a non-string instead.
		return (String) mValue;
	}

	@Override
	public String toString() {
		return String.valueOf(mValue);
	}
}
