/*
 * Holds the profile figures from the server: total likes as text and the photo's path.
 * ProfileFragment appends that path to RetrofitClient.IMAGES_URL to load the picture.
 */
package org.galnotia.picearn.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileInfoModel {

    @Expose
    @SerializedName("totalLikes")
    String totalLikes;

    @Expose
    @SerializedName("profilePicUrl")
    String profilePicUrl;

    public String getTotalLikes() {
        return totalLikes;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }
}
