/*
 * Holds one account's details as JSON keys: id, full name, email, mobile, password, bio and
 * referral code. Every field has a getter and a setter, so the same type can be filled by Gson
 * from the login reply or built field by field in code. The login test's reply fills userId,
 * fullName, password and referalCode but leaves the rest null.
 */
package org.galnotia.picearn.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @Expose
    @SerializedName("userId")
    String userId;

    @Expose
    @SerializedName("fullName")
    String fullName;

    @Expose
    @SerializedName("email")
    String email;

    @Expose
    @SerializedName("mobile")
    String mobile;

    @Expose
    @SerializedName("password")
    String password;

    @Expose
    @SerializedName("bio")
    String bio;

    /**
     * The key keeps the single-r spelling used across the models and tests, and the JSON must
     * match it exactly.
     */
    @Expose
    @SerializedName("referalCode")
    String referalCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getReferalCode() {
        return referalCode;
    }

    public void setReferalCode(String referalCode) {
        this.referalCode = referalCode;
    }
}
