/*
 * Holds what to share: a title, content, a target url, an image, and a platform code whose
 * expected values are listed in the SHARE_TYPE constants.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class ShareWebInfo {
    /**
     * These are not final, so any code can reassign them; compare share_type against them with
     * equals, because a string read from a reply is a different object.
     */
    public static String SHARE_TYPE_WEIXIN="weixin";
    public static String SHARE_TYPE_WEIXIN_CIRCLE="weixin_circle";
    public static String SHARE_TYPE_WEIBO="weibo";
    public static String SHARE_TYPE_QQ="qq";
    public static String SHARE_TYPE_QZONE="qzone";

    public String title;  //分享的标题
    public String content; //分享内容
    public String target_url; //目的地地址
    public String share_image; //图片分享时，所要发送的分享图片
    public String share_type; //分享平台 weixin/weixin_circle/weibo/qq/qzone

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTarget_url() {
        return target_url;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_type() {
        return share_type;
    }

    @Override
    public String toString() {
        // The text starts with "ShareWebRet{", not the class name, so search logs for that prefix.
        return "ShareWebRet{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", target_url='" + target_url + '\'' +
                ", share_image='" + share_image + '\'' +
                ", share_type='" + share_type + '\'' +
                '}';
    }


}
