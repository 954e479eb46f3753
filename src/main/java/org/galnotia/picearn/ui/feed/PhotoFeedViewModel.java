/*
 * Holds the photo feed as LiveData for a screen. getFeedData returns an empty MutableLiveData
 * until init swaps in the repository's LiveData. An observer attached before init keeps watching
 * the old object, so init must be called first.
 */
package org.galnotia.picearn.ui.feed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.galnotia.picearn.data.network.AppRepository;
import org.galnotia.picearn.models.FeedPostsModel;

public class PhotoFeedViewModel extends AndroidViewModel {
    private MutableLiveData<ArrayList<FeedPostsModel>> mPhotoFeedData;
    Context mContext;
    public PhotoFeedViewModel(Application application) {
        super(application);
        mContext = application;
        mPhotoFeedData = new MutableLiveData<>();

    }

    public void init() {
        mPhotoFeedData = AppRepository.getInstance(mContext).getPhotoFeed();
    }

    public LiveData<ArrayList<FeedPostsModel>> getFeedData() {
        return mPhotoFeedData;
    }

}
