/*
 * Process-wide singleton that fetches the signed-in user and that user's posts through the Api and
 * exposes them as LiveData. The user id comes from LoginPreferences through the context saved by
 * the latest getInstance call, so getInstance must run before any getter. getUser and getMyPosts
 * each start a new request and return the same shared LiveData, which updates when the
 * asynchronous reply arrives. getPhotoFeed only wraps the list already in memory, and nothing in
 * this class fills that list.
 */
package org.galnotia.picearn.data.network;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.galnotia.picearn.data.api.Api;
import org.galnotia.picearn.data.api.RetrofitClient;
import org.galnotia.picearn.models.FeedPostsModel;
import org.galnotia.picearn.models.MyPostsModel;
import org.galnotia.picearn.models.UserResponse;
import org.galnotia.picearn.utils.LoginPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppRepository {

    private static AppRepository instance;
    private static Context mContext;
    /**
     * Shared across calls, so every observer of getUser also sees the result of each later reload.
     */
    MutableLiveData<UserResponse> userData = new MutableLiveData<>();
    private UserResponse mUserResponse;
    private ArrayList<FeedPostsModel> feedDataSet = new ArrayList<>();
    private ArrayList<MyPostsModel> myPostData = new ArrayList<>();
    private MutableLiveData<ArrayList<MyPostsModel>> myPostsLiveData = new MutableLiveData<>();

    private AppRepository() {
    }

    /**
     * The stored context is replaced on every call even when the instance already exists, so
     * toasts and preference reads use the most recent caller's context.
     */
    public static AppRepository getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new AppRepository();
        }
        return instance;
    }

    /**
     * A new LiveData is built on each call, but it always wraps the same feedDataSet list object.
     */
    public MutableLiveData<ArrayList<FeedPostsModel>> getPhotoFeed() {
        MutableLiveData<ArrayList<FeedPostsModel>> data = new MutableLiveData<>();
        data.setValue(feedDataSet);
        return data;
    }

    public MutableLiveData<UserResponse> getUser() {
        setUser();
        return userData;
    }

    public void setUser() {
        Api api = RetrofitClient.getInstance().getApi();
        String userId = LoginPreferences.getUserId(mContext);
        Callback<UserResponse> callback =
            new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.isSuccessful()) {
                        UserResponse body = response.body();
                        // When the body flags an error, nothing is posted, so observers keep
                        // whatever value they had before.
                        if (!body.getErrorResponse().isIsError()) {
                            userData.postValue(response.body());
                        } else {
                            Toast.makeText(mContext, "Unable to load user", Toast.LENGTH_SHORT)
                                .show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    Toast.makeText(mContext, "Unable to connect", Toast.LENGTH_SHORT).show();
                    Log.d("LOGIN_ERROR", "" + t.getMessage());
                }
            };
        Call<UserResponse> call = api.getUser(userId);
        call.enqueue(callback);
    }

    /**
     * Returns at once with the current list, which is empty on the first call; the callback later
     * refills that same list and emits it again.
     */
    public MutableLiveData<ArrayList<MyPostsModel>> getMyPosts() {
        setMyPosts();
        myPostsLiveData.setValue(myPostData);

        return myPostsLiveData;
    }

    public void setMyPosts() {
        RetrofitClient.getInstance().getApi().getMyPosts(LoginPreferences.getUserId(mContext))
            .enqueue(new Callback<ArrayList<MyPostsModel>>() {
                @Override
                public void onResponse(Call<ArrayList<MyPostsModel>> call,
                                       Response<ArrayList<MyPostsModel>> response) {

                    // A missing body, as on a non-2xx reply, leaves the list and LiveData
                    // untouched.
                    if (response.body() == null) {
                        return;
                    }
                    Log.d("TAG_DEBUG", new Gson().toJson(response.body()));
                    // Clear and addAll keep the list instance that was already emitted, so earlier
                    // holders of that list see the new contents too.
                    myPostData.clear();
                    myPostData.addAll(response.body());
                    myPostsLiveData.setValue(myPostData);
                }

                @Override
                public void onFailure(Call<ArrayList<MyPostsModel>> call, Throwable t) {
                    Toast.makeText(mContext, "" + t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });
    }
}
