/*
 * Wraps the login reply: the user, plus an errorResponse object whose isError flag marks a refused
 * sign-in. In the login test, isError true leads to "Invalid email or password". A reply with
 * isError false and a user leads to the stored user and the dashboard.
 */
package org.galnotia.picearn.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResponse {

    @Expose
    @SerializedName("user")
    User user;

    @Expose
    @SerializedName("errorResponse")
    ErrorResponse errorResponse;

    public User getUser() {
        return user;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    /**
     * Gson fills this nested type from the errorResponse object. If that object is absent,
     * getErrorResponse returns null.
     */
    public static class ErrorResponse {

        @Expose
        @SerializedName("isError")
        boolean isError;

        /**
         * The doubled "Is" comes from adding the usual boolean prefix to a field already named
         * isError.
         */
        public boolean isIsError() {
            return isError;
        }
    }
}
