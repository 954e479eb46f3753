/*
 * Holds the sign-up reply. The sign-up test answers with codes 200, 100 and 400. Only after the
 * 200 reply does it expect the returned userId and referalCode to have been stored locally.
 */
package org.galnotia.picearn.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpResponse {

    @Expose
    @SerializedName("errorCode")
    String errorCode;

    @Expose
    @SerializedName("message")
    String message;

    @Expose
    @SerializedName("userId")
    String userId;

    @Expose
    @SerializedName("referalCode")
    String referalCode;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getReferalCode() {
        return referalCode;
    }
}
