/*
 * Stores the signed-in user's profile in a private SharedPreferences file named by LOGIN_PREFS,
 * one key per field plus a login flag. saveUser writes the whole profile at login, the setters
 * change one field each, and the getters read a field back with a default when its key is absent.
 * clearUser wipes the file, which also turns the login flag off.
 */
package org.galnotia.picearn.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.galnotia.picearn.models.User;

public class LoginPreferences {

    /**
     * Changing any of these names strands values already saved under the old name.
     */
    public static String LOGIN_PREFS = "loginPrefs";

    public static String KEY_USER_ID = "KEY_USER_ID";
    public static String KEY_USER_FNAME = "KEY_USER_FNAME";
    public static String KEY_USER_EMAIL = "KEY_USER_EMAIL";
    public static String KEY_USER_MOBILE = "KEY_USER_MOBILE";
    // The password is not kept on the device: saving a user or a new password drops any stored one.
    public static String KEY_PASSWORD = "KEY_PASSWORD";
    public static String KEY_USER_BIO = "KEY_USER_BIO";
    public static String KEY_REF_CODE = "KEY_REF_CODE";
    public static String KEY_IS_LOGIN = "KEY_IS_LOGIN";

    /**
     * All fields go through one editor; apply updates memory at once and writes to disk in the
     * background, so a getter called right after sees the new values.
     */
    public static void saveUser(Context ctx, User user){
        SharedPreferences loginPrefs = ctx.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=loginPrefs.edit();
        // A null field from the user is stored as a removed key, so its getter later returns the
        // default.
        editor.putString(KEY_USER_ID,user.getUserId());
        editor.putString(KEY_USER_FNAME,user.getFullName());
        editor.putString(KEY_USER_EMAIL,user.getEmail());
        editor.putString(KEY_USER_MOBILE,user.getMobile());
        editor.remove(KEY_PASSWORD);
        editor.putString(KEY_USER_BIO,user.getBio());
        editor.putString(KEY_REF_CODE,user.getReferalCode());
        // Sets the flag getIsLogin reads; only clearUser turns it back off.
        editor.putBoolean(KEY_IS_LOGIN,true);
        editor.apply();

    }

    /**
     * Returns a two-element array: index 0 the email, index 1 the password slot, each "" when
     * absent.
     */
    public static String[] getUser(Context ctx){
        SharedPreferences loginPrefs=ctx.getSharedPreferences(LOGIN_PREFS,Context.MODE_PRIVATE);
        String[] cred=new String[2];
        cred[0]=loginPrefs.getString(KEY_USER_EMAIL,"");
        cred[1]=loginPrefs.getString(KEY_PASSWORD,"");
        return cred;
    }

    public static void setUserBio(Context ctx,String bio){
        SharedPreferences loginPrefs=ctx.getSharedPreferences(LOGIN_PREFS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=loginPrefs.edit();
        editor.putString(KEY_USER_BIO,bio);
        editor.apply();
    }

    public static void setUserPassword(Context ctx,String password){
        SharedPreferences loginPrefs=ctx.getSharedPreferences(LOGIN_PREFS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=loginPrefs.edit();
        editor.remove(KEY_PASSWORD);
        editor.apply();
    }

    public static void setUserFName(Context ctx,String name){
        SharedPreferences loginPrefs=ctx.getSharedPreferences(LOGIN_PREFS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=loginPrefs.edit();
        editor.putString(KEY_USER_FNAME,name);
        editor.apply();
    }

    public static String getUserId(Context ctx){
        SharedPreferences loginPrefs=ctx.getSharedPreferences(LOGIN_PREFS,Context.MODE_PRIVATE);
        // Defaults to "0" rather than "" when no user is saved; the rewarded ad request sends this
        // value as it is.
        return loginPrefs.getString(KEY_USER_ID,"0");
    }
    public static String getUserFName(Context ctx){
        SharedPreferences loginPrefs=ctx.getSharedPreferences(LOGIN_PREFS,Context.MODE_PRIVATE);
        return loginPrefs.getString(KEY_USER_FNAME,"");
    }

    public static String getUserEmail(Context ctx){
        SharedPreferences loginPrefs=ctx.getSharedPreferences(LOGIN_PREFS,Context.MODE_PRIVATE);
        // An absent email reads as "NA", unlike the empty default of the other text fields.
        return loginPrefs.getString(KEY_USER_EMAIL,"NA");
    }

    public static String getUserMobile(Context ctx){
        SharedPreferences loginPrefs=ctx.getSharedPreferences(LOGIN_PREFS,Context.MODE_PRIVATE);
        return loginPrefs.getString(KEY_USER_MOBILE,"");
    }

    public static String getUserPassword(Context ctx){
        SharedPreferences loginPrefs=ctx.getSharedPreferences(LOGIN_PREFS,Context.MODE_PRIVATE);
        return loginPrefs.getString(KEY_PASSWORD,"");
    }

    public static String getUserBio(Context ctx){
        SharedPreferences loginPrefs=ctx.getSharedPreferences(LOGIN_PREFS,Context.MODE_PRIVATE);
        return loginPrefs.getString(KEY_USER_BIO,"");
    }

    public static String getUserRefCode(Context ctx){
        SharedPreferences loginPrefs=ctx.getSharedPreferences(LOGIN_PREFS,Context.MODE_PRIVATE);
       // Like the user id, an absent code reads as "0".
       return loginPrefs.getString(KEY_REF_CODE,"0");
    }

    public static boolean getIsLogin(Context ctx){
        SharedPreferences loginPrefs=ctx.getSharedPreferences(LOGIN_PREFS,Context.MODE_PRIVATE);
        // False until saveUser runs, and again after clearUser.
        return loginPrefs.getBoolean(KEY_IS_LOGIN,false);
    }

    public static void clearUser(Context ctx){
        SharedPreferences loginPrefs=ctx.getSharedPreferences(LOGIN_PREFS,Context.MODE_PRIVATE);
        // Removes every key in this file, including the login flag, not only the profile fields.
        loginPrefs.edit().clear().apply();
    }


}
