/*
 * Holds fixed web addresses as public string constants and has no methods, so changing a link
 * means editing a literal here. Several constants repeat the same address, and some carry query
 * strings or fragment anchors that form part of the value.
 */
package com.selritra.mobile.diabetes.res;

/**
 * Static final String literals are compile-time constants that Java inlines into calling classes,
 * so those classes must be recompiled to see a changed address.
 */
public final class WDUrlResource {


    /**
     * Same address as the injection savings-card constant further down; the two are separate
     * literals, so a change to one must be copied to the other to keep them in step.
     */
    public static final String zepbound_savings_url = "https://medicine-a.vendor.example/coverage-savings";
    /**
     * Repeated verbatim by the later injection savings-card constant for the same host.
     */
    public static final String mounjaro_savings_url = "https://medicine-b.vendor.example/savings-resources";
    /**
     * Identical to the sleep-apnea how-to-use constant near the end of the class.
     */
    public static final String zepbound_obstructive_sleep_apnea_link = "https://medicine-a.vendor.example/sleep-apnea/how-to-use";
    /**
     * The query string is part of the value, so any parameter appended to it must start with '&',
     * not '?'.
     */
    public static final String zepbound_obesity_and_excess_weight_link = "https://medicine-a.vendor.example/how-to-use?section=find-your-dose";
    /**
     * Same address as the how-to-use constant for this host near the end of the class.
     */
    public static final String Mounjaro_dose_escalation_link = "https://medicine-b.vendor.example/how-to-use-medicine-b";

    public  static final String chat_bot_url = "https://medicine-a.vendor.example/?chatbot=open";
    public  static final String chat_bot_url_mounjaro = "https://medicine-b.vendor.example/?chatbot=open";


    public static final String Zepbound_Indication_URL = "https://start.vendor.example/medicine-a-indication";
    public static final String Zepbound_Injection_Savings_Card_URL = "https://medicine-a.vendor.example/coverage-savings";
    /**
     * The part after '#' is a fragment anchor that the browser does not send to the server; the
     * browser can only scroll to it if the page contains that anchor.
     */
    public static final String Zepbound_Injection_Savings_Term_And_Cond_URL = "https://medicine-a.vendor.example/coverage-savings#terms-and-conditions";
    public static final String Learn_more_about_zepbound_access_URL  =  "https://medicine-a.vendor.example/access";
    public static final String Zepbound_website_URL = "https://medicine-a.vendor.example/";
    public static final String Mounjaro_Indication_Url = "https://medicine-b.vendor.example/savings-resources#resources-to-support-you";

    public static final String Mounjaro_Injection_Savings_Card_URL = "https://medicine-b.vendor.example/savings-resources";
    public static final String Mounjaro_Injection_Savings_Term_And_Cond_URL = "https://medicine-b.vendor.example/savings-resources#special-terms-and-conditions";
    public static final String Mounjaro_website_URL = "https://medicine-b.vendor.example/";


    public static final String Lilly_Access_URL  = "http://medicine-a.vendor.example/access";

    public static final String Fda_MedWatch_URL  =  "https://www.fda.gov/medwatch";
    public static final String Lilly_Warning_for_zepbound_url = "https://labels.vendor.example/medicine-a/medicine-a.html?s=pi";
    public static final String Lilly_Warning_for_munjaro_url = "https://labels.vendor.example/medicine-b/medicine-b.html?s=pi";
    public static final String Lilly_mounjaro_safety_indications_url = "https://medicine-b.vendor.example/?section=isi";
    public static final String Lilly_zepbound_safety_indications_url =  "https://medicine-a.vendor.example/?section=isi";
    public static final String Lilly_safety_indications_url =  "https://tirzepatide.vendor.example/";
    public static final String Lilly_termsofuse_url =  "https://www.vendorhub.example/legal/health/termsofuse.html";
    public static final String Lilly_privacy_url =  "https://www.vendorhub.example/legal/health/privacy.html";
    public static final String Lilly_consumer_health_url =  "https://www.vendorhub.example/legal/usa/chpn.html";
    /**
     * Several tracking query parameters sit in this one literal; any new ones must be joined with
     * '&' and URL-encoded.
     */
    public static final String Explore_pharmacy_solutions_URL = "https://direct.vendor.example/pharmacy?utm_source=medicine-a&utm_medium=referral&utm_campaign=cy24_diabetes-c-medicine-a_referral&utm_content=dispensing";
    public static final String Lilly_Pharmacy_URL = "https://direct.vendor.example/pharmacy/medicine-a";
    /**
     * Same value as the pharmacy constant just above it.
     */
    public static final String Learn_about_vial_savings_options_URL = "https://direct.vendor.example/pharmacy/medicine-a";
    public static final String Check_supply_status_Card_URL = "https://supply.vendor.example/";
    public static final String Movement_Resources_Zepbound_URL = "https://direct.vendor.example/well-being/pillar/movement?condition=obesity";
    public static final String Movement_Resources_Mounjaro_URL = "https://direct.vendor.example/well-being/pillar/movement?condition=diabetes";
    public static final String How_to_use_Zepbound_FOR_OBESITY_URL = "https://medicine-a.vendor.example/weight/how-to-use";
    public static final String How_to_use_Zepbound_FOR_OSA_URL = "https://medicine-a.vendor.example/sleep-apnea/how-to-use";
    public static final String How_to_use_Mounjaro_URL = "https://medicine-b.vendor.example/how-to-use-medicine-b";
    public static final String How_to_identify_real_Lilly_medicine_URL = "https://www.vendor.example/safety/real-medicine";


}
