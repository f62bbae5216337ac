/*
 * Holds one intro row's title, body text and either a local drawable id or a picture URL, and
 * turns server ContentBlocks into such rows in the same order, one item per block.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ByhourIntroResult;

import java.util.ArrayList;

public class IntroItem {
    protected String info;
    protected String picUrl;
    protected String title;
    protected int imageRes;

    public IntroItem(String info, String title, int ir) {
        this.info = info;
        this.title = title;
        this.picUrl = "";
        this.imageRes = ir;
    }
    /**
     * imageRes keeps its default of 0 in this form.
     */
    public IntroItem(String info, String title, String url) {
        this.info = info;
        this.title = title;
        this.picUrl = url;
    }

    public static IntroItem fromResult(ByhourIntroResult.ContentBlock block) {
        return new IntroItem(block.getInfo(), block.getTitle(), block.getPic());
    }

    /**
     * An empty block list gives an empty result.
     */
    public static ArrayList<IntroItem> fromResultList(ArrayList<ByhourIntroResult.ContentBlock> blocks) {
        ArrayList<IntroItem> result = new ArrayList<>();
        for (ByhourIntroResult.ContentBlock b : blocks) {
            result.add(fromResult(b));
        }
        return result;
    }
}
