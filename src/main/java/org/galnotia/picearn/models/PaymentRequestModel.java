/*
 * Holds one withdrawal request as parsed by Gson: the method, its detail, the request date, the
 * status, and the points and earning involved. Every field is a String, so any amounts stay as the
 * server's text. The getters only read; there are no setters, so the values come from parsing
 * alone.
 */
package org.galnotia.picearn.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRequestModel {

    @Expose
    @SerializedName("withdrawMethod")
    String withdrawMethod;

    @Expose
    @SerializedName("withdrawDetail")
    String withdrawDetail;

    @Expose
    @SerializedName("requestDate")
    String requestDate;

    @Expose
    @SerializedName("status")
    String status;

    @Expose
    @SerializedName("points")
    String points;

    @Expose
    @SerializedName("earning")
    String earning;

    public String getWithdrawMethod() {
        return withdrawMethod;
    }

    public String getWithdrawDetail() {
        return withdrawDetail;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getStatus() {
        return status;
    }

    public String getPoints() {
        return points;
    }

    public String getEarning() {
        return earning;
    }
}
