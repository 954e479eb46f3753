/*
 * Holds the user's point total, parsed by Gson as a double from the JSON points key.
 */
package org.galnotia.picearn.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointsModel {

    @Expose
    @SerializedName("points")
    double points;

    public double getPoints() {
        return points;
    }
}
