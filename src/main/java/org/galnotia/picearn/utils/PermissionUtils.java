/*
 * Checks runtime permissions for an Activity and asks the system for any that are missing.
 */
package org.galnotia.picearn.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionUtils {

    // True only when every permission is granted; requests each missing one
    public static boolean hasPermission(Activity ctx, String[] perms){
        boolean hasPermission=true;
        // An empty array returns true without any request.
        for(int i=0;i<perms.length;i++){
            // Each missing permission gets its own request with code 1, so the Activity's result
            // callback may run once per missing permission; false is returned before the user
            // answers.
            if(ActivityCompat.checkSelfPermission(ctx,perms[i])!= PackageManager.PERMISSION_GRANTED){
               askForPermission(ctx,perms[i]);
               hasPermission=false;
            }
        }
        return hasPermission;
    }

    private static void askForPermission(Activity ctx,String perm){
       ActivityCompat.requestPermissions(ctx,new String[]{perm},1);
    }
}
