/*
 * Extends AndroidViewModel to get the Application; it holds no state and its login method is
 * empty.
 */
package org.galnotia.picearn.ui.activities.login;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class LoginViewModel extends AndroidViewModel {

     public LoginViewModel(Application application) {
          super(application);
     }

     public void login() {
     }
}
