/*
 * Shows app dialogs: a progress dialog held in one static field, and a Camera/Gallery chooser
 * list. The progress dialog must be shown before it is dismissed, and only the latest one shown
 * can be dismissed through this class.
 */
package org.galnotia.picearn.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class DialogUtils {

    private static ProgressDialog progressDialog;
    public static void showProgressDialog(Context ctx,String msg){
        // A second show before dismiss overwrites this field, leaving the earlier dialog on screen
        // with no way to close it from here.
        progressDialog=new ProgressDialog(ctx);
        progressDialog.setTitle(msg);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
    }

    public static void dismissProgressDialog(){
        // Throws NullPointerException when no dialog is held, including a second dismiss in a row,
        // because the field is set to null below.
        progressDialog.dismiss();
        progressDialog=null;
    }

    public static void imagePickerDialog(Activity ctx,String title){
        String[] items=new String[]{"Camera","Gallery"};
        AlertDialog.Builder builder=new AlertDialog.Builder(ctx);
        builder.setTitle(title);
        // Back press closes the list without calling the click listener.
        builder.setCancelable(true);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped item's index in items: 0 for Camera, 1 for Gallery.
                switch (which){
                    case 0:
                        break;
                    case 1:
                        break;
                    default:
                        Toast.makeText(ctx, "Invalid selection", Toast.LENGTH_SHORT).show();

                }
            }
        });

        builder.create().show();
    }
}
