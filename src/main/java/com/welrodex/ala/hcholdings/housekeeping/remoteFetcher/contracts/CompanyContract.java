/*
 * Declares a company detail fetch keyed by an id and a type string, along with the allowed type
 * strings and a mapper from integer codes to them. CompanyRequest stores the type exactly as
 * passed and never calls the mapper, so a numeric code must be converted with fromCompanyType
 * before a request is built.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ShopDetailRet;

public interface CompanyContract {

    /**
     * Values produced by fromCompanyType for codes 1 to 6.
     */
    String MOVEHOUSE = "movehouse";
    String CLOCK_WORKER = "clock_worker";
    String AMAH = "amah";
    String YUESAO = "yuesao";
    String NURSE = "nurse";
    String BABY = "baby";

    ShopDetailRet fetchCompany(CompanyRequest request);

    class CompanyRequest{
        String id;
        String type;

        public static String fromCompanyType(int code){
            // Starts empty, so any code outside 1 to 6 (for example 0 or 7) returns "" rather than
            // null; fromCompanyType(4) returns "yuesao".
            String companyType = "";
            switch (code){
                case 1:
                    companyType = MOVEHOUSE;
                    break;
                case 2:
                    companyType = CLOCK_WORKER;
                    break;
                case 3:
                    companyType = AMAH;
                    break;
                case 4:
                    companyType = YUESAO;
                    break;
                case 5:
                    companyType =NURSE;
                    break;
                case 6:
                    companyType = BABY;
                    break;
            }
            return companyType;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public CompanyRequest(String id, String type) {
            this.id = id;
            this.type = type;
        }
    }
}
