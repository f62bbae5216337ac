/*
 * Declares how a counted list of comments is requested: the caller fills a CommentsInput with a
 * keyword and up to five filter strings, then passes it to fetchComments, which returns a
 * CountedListRet. The input is Serializable, so it can be passed through Java serialization before
 * the fetch runs.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CountedListRet;

import java.io.Serializable;

public interface CommentsFetcher {
    public static class CommentsInput implements Serializable {
        /**
         * Field p backs getKeyword and setKeyword, so the keyword travels under the name p; it
         * starts empty.
         */
        private String p = "";
        /**
         * Each filter starts as "-1" and keeps that value until its setter is called. The setters
         * store any string as given, including null.
         */
        private String type = "-1";
        private String company_id ="-1" ;
        private String staff_id="-1";
        private String score = "-1";
        private String has_img = "-1";

        public String getKeyword() {
            return p;
        }

        public void setKeyword(String keyword) {
            this.p = keyword;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCompanyId() {
            return company_id;
        }

        public void setCompanyId(String company_id) {
            this.company_id = company_id;
        }

        public String getStaffId() {
            return staff_id;
        }

        public void setStaffId(String staff_id) {
            this.staff_id = staff_id;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getHasImg() {
            return has_img;
        }

        public void setHasImg(String has_img) {
            this.has_img = has_img;
        }

        /**
         * Prints the raw field names (p, company_id, has_img), not the getter names, so log lines
         * show the same keys the fields carry.
         */
        @Override
        public String toString() {
            return "CommentsInput{" +
                    "p='" + p + '\'' +
                    ", type='" + type + '\'' +
                    ", company_id='" + company_id + '\'' +
                    ", staff_id='" + staff_id + '\'' +
                    ", score='" + score + '\'' +
                    ", has_img='" + has_img + '\'' +
                    '}';
        }
    }
    /**
     * Takes one filled CommentsInput and returns the list together with its count as a
     * CountedListRet.
     */
    CountedListRet fetchComments(CommentsInput input);
}
