/*
 * Holds one feed post as parsed by Gson: the post, its author's id, name and photo path, the image
 * path, caption, date, like count and cash-out state. All values are Strings, including likes and
 * isCashedOut. likeuserId is the only field with a setter, so it is the one value that code can
 * change after parsing.
 */
package org.galnotia.picearn.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Post {

    @Expose
    @SerializedName("postId")
    String postId;

    @Expose
    @SerializedName("userId")
    String userId;

    @Expose
    @SerializedName("fullName")
    String fullName;

    @Expose
    @SerializedName("profilePicUrl")
    String profilePicUrl;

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
    @SerializedName("isCashedOut")
    String isCashedOut;

    /**
     * The JSON key is all lower case after "like", unlike the other camel-case keys, so renaming
     * it would stop Gson from filling it.
     */
    @Expose
    @SerializedName("likeuserId")
    String likeuserId;

    public String getPostId() {
        return postId;
    }

    public String getUserId() {
        return userId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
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

    public String getIsCashedOut() {
        return isCashedOut;
    }

    public String getLikeuserId() {
        return likeuserId;
    }

    /**
     * Lets a caller record the liking user's id on an existing post without rebuilding it from
     * JSON.
     */
    public void setLikeuserId(String likeuserId) {
        this.likeuserId = likeuserId;
    }
}
