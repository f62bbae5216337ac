/*
 * Maps an account response to a status string inside the LogoUpdater chain, with side effects: on
 * code "0000" it passes the data's pay-password flag to the user manager, then downloads and saves
 * the cover image only when no logo is stored for its id. The returned string is the only result;
 * LogoUpdater's subscriber reacts to exactly "LOGO IS UPDATED".
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import android.graphics.Bitmap;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AccountDataResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ImageFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import rx.functions.Func1;

// Downloads and stores the account's cover image as logo unless it is already stored.
class LogoCoverFunc implements Func1<AccountDataResponse, String>{
    final  LogoUpdater owner;
    LogoCoverFunc(LogoUpdater owner){
        this.owner=owner;}

    @Override
    public String  call(AccountDataResponse acctResponse){
        String bundleContent="";

        if(acctResponse.getCode().equals("0000")){
            //acctResponse successful
            MyApp.getInstance().userManager.updatePayPwd(acctResponse.getData().hasPwyPwd());
            String logoUrl=acctResponse.getData().getCover_image();
            // The same srcId keys both hasLogo and saveLogo, so a logo saved here is what the next
            // call's check looks up.
            int srcId= TextFormatter.parseTrailingNumber(logoUrl);

            if(ImageUtils2.hasLogo(srcId)) return "ALREADY HAS LOGO";

            // Blocking download on whatever thread the observable emits on; a null bitmap is
            // treated as a failed download.
            Bitmap result=new ImageFetcher.OkHttpImageFetcher().fetch(logoUrl);

            AppLog.logCacheHit("logo img from remote");

            if(result!=null){
                ImageUtils2.saveLogo(result, srcId);
                bundleContent= "LOGO IS UPDATED";
            }else{
                bundleContent= "could not downlaod";
            }


        }else{
            bundleContent = "account fetch fail";
        }
        return bundleContent;
    }
}
