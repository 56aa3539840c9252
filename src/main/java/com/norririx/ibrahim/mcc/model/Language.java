/*
 * Pairs each language with its language code, country code and array position, and finds a
 * language by its code.
 */
package com.norririx.ibrahim.mcc.model;

/**
 * The app's languages; the index is the position in the languages array.
 */
public enum Language {
	ENGLISH("en", "US", 0), TURKISH("tr", "TR", 1);

	private final String code;
	private final String countryCode;
	private final int index;

	Language(String code, String countryCode, int index) {
		this.code = code;
		this.countryCode = countryCode;
		this.index = index;
	}

	/**
	 * Returns null for an unknown code such as "de", and also for a null code.
	 */
	public static Language fromCode(String code) {
		for (Language language : values()) {
			if (language.code.equals(code))
				return language;
		}
		return null;
	}

	public String getCode() {
		return code;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public int getIndex() {
		return index;
	}
}
