/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): a message to share, its content with a
 * title, a description and a thumbnail image's bytes.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
