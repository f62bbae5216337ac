/*
 * View model for one comment row, built from the network comment object by fromItem or fromItems.
 * The second constructor, used by that conversion, fills avatar, name, content and the image URL
 * list, while the first fills a resource id and an imgs string instead. Fields a constructor does
 * not take keep defaults: resourceId 0, imgs "0", an empty image list and an empty avatar.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import java.util.ArrayList;

public class CommentItem {
  private int resourceId;
  private String name;
  private String content;
  private String imgs;
  private ArrayList<String> imageList;
  private String avatar;

  public CommentItem(int resourceId, String name, String content, String imgs) {
    this.resourceId = 0;
    this.imgs = "0";
    this.imageList = new ArrayList<>();
    this.avatar = "";
    this.resourceId = resourceId;
    this.name = name;
    this.content = content;
    this.imgs = imgs;
  }
  public CommentItem(String avatar, String name, String content, ArrayList<String> imageList) {
    this.resourceId = 0;
    this.imgs = "0";
    this.imageList = new ArrayList<>();
    this.avatar = "";
    this.avatar = avatar;
    this.name = name;
    this.content = content;
    this.imageList = imageList;
  }

  public ArrayList<String> getImageList() {
    return imageList;
  }

  public String getAvatar() {
    return avatar;
  }

  public int getResourceId() {
    return resourceId;
  }

  public void setResourceId(int resourceId) {
    this.resourceId = resourceId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getImgs() {
    return imgs;
  }

  public void setImgs(String imgs) {
    this.imgs = imgs;
  }

  @Override
  public String toString() {
    // Leaves out avatar and imageList.
    return "CommentItemViewBean{" +
        "resourceId=" + resourceId +
        ", name='" + name + '\'' +
        ", content='" + content + '\'' +
        ", imgs='" + imgs + '\'' +
        '}';
  }

  public static CommentItem fromItem(com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CommentItem obj) {
    // Maps cover image to avatar, username to name and comment to content; a null image list
    // becomes a new empty one, so items built here never return null from getImageList.
    if(obj.getImage() != null){
      return new CommentItem(obj.getCover_image(), obj.getUsername(), obj.getComment(), obj.getImage());
    }else{
      return new CommentItem(obj.getCover_image(), obj.getUsername(), obj.getComment(), new ArrayList<String>());
    }
  }

  public static ArrayList<CommentItem> fromItems(ArrayList<com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CommentItem> obj) {
    // Converts in order, one item per input; an empty list gives an empty result, and a null list
    // throws NullPointerException in the loop.
    ArrayList<CommentItem> ret = new ArrayList<>();
    for (com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CommentItem item : obj) {
      ret.add(fromItem(item));
    }
    return ret;
  }
}
