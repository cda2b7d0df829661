package org.renvirex.www.cgmp.module.mine.country;

/**
 * 国家/地区: name, dialling code, the name's spelling used for sorting, and the number of digits
 * of a mobile number there.
 */
public class CountryModel {
    public String countryName;
    public String countryNumber;
    public String countrySortKey;
    public int phoneNumBits;

    public CountryModel(String countryName, String countryNumber, String countrySortKey, int phoneNumBits) {
        this.countryName = countryName;
        this.countryNumber = countryNumber;
        this.countrySortKey = countrySortKey;
        this.phoneNumBits = phoneNumBits;
    }
}
