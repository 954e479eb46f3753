/*
 * Holds the server's generic reply: a code, a message to show, and a boolean flag. MyPostsFragment
 * and ProfileFragment show the message and act only when errorCode equals the text "200".
 */
package org.galnotia.picearn.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestResponse {

    @Expose
    @SerializedName("errorCode")
    String errorCode;

    @Expose
    @SerializedName("message")
    String message;

    /**
     * Despite its name this is a boolean, so the JSON value must be true or false.
     */
    @Expose
    @SerializedName("errorMessage")
    boolean errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isErrorMessage() {
        return errorMessage;
    }
}
