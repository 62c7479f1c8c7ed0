/*
 * Stores three short codes (country, language, product type) and an account folder string, each
 * exposed through a getter and a setter that stores its argument without checks.
 */
package com.selritra.domain.core.medication;

/**
 * This entity represents a patients meta data in context of his/her medications. 
 */
public class Miscellaneous {
    /**
     * The short codes default to 0 and the folder to null until set. No mapping from code values
     * to meanings is held here.
     */
    protected short country;
    protected short language;
    protected short productType;
    protected String accountFolder;

    public String GetAccountFolder() {
        return this.accountFolder;
    }

    public short GetCountry() {
        return this.country;
    }

    public short GetLanguage() {
        return this.language;
    }

    public short GetProductType() {
        return this.productType;
    }

    public void SetAccountFolder(final String accountFolder) {
        this.accountFolder = accountFolder;
    }

    public void SetCountry(final short country) {
        this.country = country;
    }

    public void SetLanguage(final short language) {
        this.language = language;
    }

    public void SetProductType(final short productType) {
        this.productType = productType;
    }
}
