/*
 * Holds one of the user's own uploads as parsed from JSON by Gson. MyPostsFragment lists these and
 * reads postId, points and isCashedOut back out to send a delete request. Likes and points arrive
 * as text, and nothing here converts them to numbers.
 */
package org.galnotia.picearn.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyPostsModel {

    @Expose
    @SerializedName("postId")
    String postId;

    @Expose
    @SerializedName("imgUrl")
    String imgUrl;

    @Expose
    @SerializedName("caption")
    String caption;

    @Expose
    @SerializedName("postDate")
    String postDate;

    @Expose
    @SerializedName("likes")
    String likes;

    @Expose
    @SerializedName("points")
    String points;

    /**
     * Unlike Post, where the same key is parsed as a String, here it is an int, so the JSON value
     * must be a number or numeric text.
     */
    @Expose
    @SerializedName("isCashedOut")
    int isCashedOut;

    public String getPostId() {
        return postId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCaption() {
        return caption;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getLikes() {
        return likes;
    }

    public String getPoints() {
        return points;
    }

    public int getIsCashedOut() {
        return isCashedOut;
    }
}
