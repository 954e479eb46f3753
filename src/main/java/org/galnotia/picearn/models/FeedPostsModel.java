/*
 * Gson target for the feed reply: the JSON array under the key "post" fills the list, which stays
 * null when that key is absent.
 */
package org.galnotia.picearn.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeedPostsModel {

    @Expose
    @SerializedName("post")
    ArrayList<Post> mPostslist = null;

    public ArrayList<Post> getmPostslist() {
        return mPostslist;
    }

    public void setmPostslist(ArrayList<Post> mPostslist) {
        this.mPostslist = mPostslist;
    }
}
