/*
 * Runs on the main looper after an upload: a non-null body goes to onSuccess, while null gives
 * onError with errorMessageTwo if the request was cancelled, else errorMessageOne. A null callback
 * means nothing happens.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.b;

class MultipartResultDelivery implements Runnable {
    final MultipartUploadRequest owner;
    final String  result;

    MultipartResultDelivery(MultipartUploadRequest multipartUploadRequest, String result) {
        this.owner = multipartUploadRequest;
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
