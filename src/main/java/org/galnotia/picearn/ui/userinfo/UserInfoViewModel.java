/*
 * Supplies user profile data to UserInfoFragment as LiveData taken from AppRepository, passing it
 * the application context.
 */
package org.galnotia.picearn.ui.userinfo;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import org.galnotia.picearn.data.network.AppRepository;
import org.galnotia.picearn.models.UserResponse;

public class UserInfoViewModel extends AndroidViewModel {

    Context context;
    MutableLiveData<UserResponse> userResponseData;

    public UserInfoViewModel(Application application) {
        super(application);
        this.context = application;
        userResponseData = new MutableLiveData<>();
    }

    /**
     * Each call replaces userResponseData with the LiveData the repository returns, so observers
     * never get the one made in the constructor.
     */
    public  MutableLiveData<UserResponse> getUser(){
        userResponseData = AppRepository.getInstance(context).getUser();
        return userResponseData;
    }
}
