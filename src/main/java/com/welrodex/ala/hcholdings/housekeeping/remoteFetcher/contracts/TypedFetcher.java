/*
 * Contract for a generic fetch. An int selector and a class token let the caller choose which
 * BaseResult subtype comes back.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;

public interface TypedFetcher {
    <T extends BaseResult> T fetch(int i, Class<T> tClass);

    /**
     * Bundles the same two values as fetch, a Class<T> and an int, but T has no BaseResult bound
     * here.
     */
    class TypedRequest<T> {
        Class<T> clazz;
        int type;

        public TypedRequest(Class<T> clazz, int type) {
            this.clazz = clazz;
            this.type = type;
        }

        public Class<T> getClazz() {
            return clazz;
        }

        public int getType() {
            return type;
        }
    }
}
