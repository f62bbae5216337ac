/*
 * Declares how a message is marked as read: a MessageChildReadInput holds one id, and
 * fetchMessageRead returns a BaseResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

import java.io.Serializable;

public interface MessageChildReadFetcher {

    public static class MessageChildReadInput implements Serializable {
        /**
         * Unlike the other inputs, this field has no initial value, so an id that is never set
         * stays null.
         */
        private String id;

        public void setId(String id){
            this.id=id;

        }
        public String getId(){
            return id;
        }
    }
    BaseResult fetchMessageRead(MessageChildReadInput input);

}
