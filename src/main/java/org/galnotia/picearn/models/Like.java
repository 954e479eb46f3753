package org.galnotia.picearn.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Like {

    @Expose
    @SerializedName("postId")
    String postId;

    public String getPostId() {
        return postId;
    }
}
