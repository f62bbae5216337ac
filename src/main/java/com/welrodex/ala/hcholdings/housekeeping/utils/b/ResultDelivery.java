/*
 * Main-looper delivery for HttpGetRequest: a non-null result, which is SUCCESS_TOKEN, goes to
 * onSuccess. Otherwise onError gets errorMessageTwo if the request was cancelled, else
 * errorMessageOne. A null callback is skipped.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.b;

class ResultDelivery implements Runnable {
    final HttpGetRequest  owner;
    final String result;

    ResultDelivery(HttpGetRequest owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if(owner.callback!=null) {
            if(result!=null) {
                owner.callback.onSuccess(result);
            } else {
                if(owner.isCancelled()) {
                    owner.callback.onError(owner.errorMessageTwo);
                } else {
                    owner.callback.onError(owner.errorMessageOne);
                }
            }
        }
    }
}
