/*
 * Checks EditText input after trimming spaces and, on failure, sets an error message on the field
 * itself.
 */
package org.galnotia.picearn.utils;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

public class InputValidation {

    public static boolean isNullOrEmpty(EditText editText){
        String input=editText.getText().toString().trim();
        // Returns true when the field is blank, the reverse sense of isValidEmail; for example "
        // " trims to "" and counts as empty.
        if(input.isEmpty() || input == null || input.length()==0){
            editText.setError("Fill properly");
            return true;
        }
        return false;
    }

    public static boolean isValidEmail(EditText editText){
        String email=editText.getText().toString().trim();
        // Empty text fails before the pattern check runs.
        if(TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            editText.setError("Email is invalid");
            return false;
        }
        return true;
    }
}
