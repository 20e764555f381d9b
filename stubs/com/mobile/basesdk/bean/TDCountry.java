// Stand-in for the maker's device SDK bean TDCountry (SDK not in this code): a plain holder of country fields.
package com.mobile.basesdk.bean;

/**
 * A country or region of the cloud service.
 */
public class TDCountry {
    public String code;
    public String areaName;
    public String isoCode;
    public String domainAbbreviation;
    public String pinyin;
}
