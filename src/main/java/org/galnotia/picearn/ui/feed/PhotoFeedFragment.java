/*
 * Shows the signed-in user's photo feed as a list and lets the user like or unlike posts.
 * setPhotoFeed fetches the posts over Retrofit and puts them into mRecyclerviewItems, which is the
 * one list the adapter reads. loadAds then asks for one native ad per three posts, and
 * insertAdsInRecyclerItems mixes the ads that arrive into that same list. Like and unlike taps
 * come back from the adapter through mCustomOnclick and send a one-point request whose server
 * message is toasted. An interstitial ad is loaded when the view is made and shown on every
 * resume.
 */
package org.galnotia.picearn.ui.feed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.galnotia.picearn.R;
import org.galnotia.picearn.adapters.PhotoFeedRecyclerAdapters;
import org.galnotia.picearn.data.api.RetrofitClient;
import org.galnotia.picearn.listeners.CustomOnClickListener;
import org.galnotia.picearn.models.FeedPostsModel;
import org.galnotia.picearn.models.Like;
import org.galnotia.picearn.models.Post;
import org.galnotia.picearn.models.RequestResponse;
import org.galnotia.picearn.nativeads.AdsManager;
import org.galnotia.picearn.utils.AdmobUtils;
import org.galnotia.picearn.utils.LoginPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoFeedFragment extends Fragment {

    private PhotoFeedViewModel photoFeedViewModel;
    RecyclerView photoFeedRecycler;
    private FeedPostsModel mPosts;
    private PhotoFeedRecyclerAdapters mAdapter;
    private CustomOnClickListener mCustomOnclick;
    /**
     * Holds posts and native ads in display order. The adapter is built over this same list
     * object, so the code only clears and refills it, never replaces it, and follows each change
     * with notifyDataSetChanged.
     */
    private ArrayList<Object> mRecyclerviewItems = new ArrayList<>();
    private ArrayList<Like> mPostLikeList = new ArrayList<>();
    private ArrayList<FeedPostsModel> mFeedPostList;

    /**
     * Holds the native ads received for the current feed. It is cleared when a new feed arrives,
     * and insertAdsInRecyclerItems uses it to remove old ad entries before inserting them again.
     */
    ArrayList<UnifiedNativeAd> nativeAdList = new ArrayList<>();
    AdLoader adLoader;
    AdsManager adsManager;
    /**
     * Number of native ads asked for: the post count divided by offset with integer division, so
     * 10 posts / 3 gives 3 ads.
     */
    int NUM_ADS = 0;
    /**
     * Serves both as the spacing between inserted ads and as the divisor for the ad count.
     */
    int offset = 3;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_photo_feed, container, false);

        photoFeedRecycler = root.findViewById(R.id.photoFeedRecycler);
        //Admob Ads
        AdmobUtils.loadInterstitialAds(getActivity());

        photoFeedViewModel = new ViewModelProvider(this).get(PhotoFeedViewModel.class);
        // The feed request is asynchronous and its callback runs later on the main thread, after
        // initRecyclerView below has created the mAdapter that the callback notifies.
        setPhotoFeed();

        mCustomOnclick = new CustomOnClickListener() {
            @Override
            public void onClick(View v, int pos) {

            }

            @Override
            public void onLike(View v, int pos, String isCashedOut, boolean like) {
                // pos indexes mRecyclerviewItems, which also holds ads, so this cast holds only
                // when the adapter reports the position of a post row.
                Post post = (Post)mRecyclerviewItems.get(pos);
                String postId = post.getPostId();
                String postedByUserId = post.getUserId();
                String userId = LoginPreferences.getUserId(getActivity());
                // Both branches send one point for the post; only the endpoint differs.
                if(like) {
                    postLike(postId, postedByUserId,1, userId, isCashedOut);
                } else {
                    postUnlike(postId, postedByUserId,1, userId, isCashedOut);
                }
            }

            @Override
            public void onOptionMenuClick(View v, int pos) {

            }
        };

        initRecyclerView();

        return root;
    }

    /**
     * Requests noOfAds native ads in one batch from the ad unit in R.string.ad_native_id and
     * stores each ad as it arrives.
     */
    private void loadAds(int noOfAds) {
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getResources().getString(R.string.ad_native_id));
        adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                nativeAdList.add(unifiedNativeAd);
                // isLoading stays true while more ads of the batch are pending, so the list is
                // rebuilt once, after the last ad.
                if(!adLoader.isLoading()) {
                    insertAdsInRecyclerItems();
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // On a failure the ads already received are still inserted. Earlier copies are
                // removed first, so calling this again does not duplicate them.
                insertAdsInRecyclerItems();
            }
        }).build();
        adLoader.loadAds(new AdRequest.Builder().build(), noOfAds);
    }

    /**
     * Rebuilds the ad positions in mRecyclerviewItems from nativeAdList and refreshes the whole
     * list.
     */
    private void insertAdsInRecyclerItems() {
        // Ads inserted before are taken out first, so that each goes in once.
        mRecyclerviewItems.removeAll(nativeAdList);
        // First ad goes after the first post, the rest every "offset" positions
        int offset = 1;
        // Indices count the ads already inserted. With offset 3 and two ads, the first goes to
        // index 1 and the second to index 4, giving post, ad, post, post, ad, post. After the
        // first ad, each ad therefore follows two posts.
        for(UnifiedNativeAd ad :nativeAdList) {
            mRecyclerviewItems.add(offset, ad);
            offset += this.offset;
        }
        mAdapter.notifyDataSetChanged();
    }



    //For Admob Ads
    @Override
    public void onResume() {
        // Runs on every resume, so the interstitial loaded in onCreateView is asked to show each
        // time the fragment returns to the foreground.
        super.onResume();
        //Display Admob Ads
        AdmobUtils.showInterstitialAds();
    }

    /**
     * Must run after mCustomOnclick is assigned, because the adapter receives the listener when it
     * is constructed.
     */
    private void initRecyclerView() {
        //Init Recyclerview
        mAdapter = new PhotoFeedRecyclerAdapters(getActivity(),mRecyclerviewItems, mCustomOnclick);
        photoFeedRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        photoFeedRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        RecyclerView.RecycledViewPool viewPool = photoFeedRecycler.getRecycledViewPool();
        // A maximum of zero for view type 0 means rows of that type are never kept in the pool, so
        // a new view holder is created whenever one is needed.
        viewPool.setMaxRecycledViews(0, 0);
        photoFeedRecycler.setAdapter(mAdapter);
    }



    /**
     * Sends a like for postId with the given points, posted by postedByUserId and liked by userId,
     * passing isCashedOut through unchanged. Only error codes "200" and "400" produce a toast of
     * the server message; other codes and unsuccessful HTTP responses show nothing.
     */
    private void postLike(String postId, String postedByUserId, float points, String userId, String isCashedOut) {
        Log.d("TAG_DEBUG", "Post Id "  + postId + " points " + points + " like by userId " + userId + "Posted By "+ postedByUserId + "isCashedOut " + isCashedOut);
        RetrofitClient.getInstance().getApi().sendPostLike(postId, postedByUserId, points, userId, isCashedOut).enqueue( new Callback<RequestResponse>() {
            @Override
            public void onResponse(Call<RequestResponse> call, Response<RequestResponse> response) {
                // The reply can arrive after the fragment is detached, when getActivity can return
                // null and there is no context for the toast.
                if (!isAdded()) {
                    return;
                }
                Log.d("TAG_DEBUG", new Gson().toJson(response.body()));
                RequestResponse requestResponse = response.body();
                if(response.isSuccessful()) {
                    if(requestResponse.getErrorCode().equals("200")) {
                        Toast.makeText(getActivity(), requestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if(requestResponse.getErrorCode().equals("400")) {
                        Toast.makeText(getActivity(), requestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), t.getMessage()+"", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the same request and response handling as postLike, sent to the unlike endpoint.
     */
    private void postUnlike(String postId, String postedByUserId, float points, String userId, String isCashedOut) {
        Log.d("TAG_DEBUG", "Post Id "  + postId + " points " + points + " like by userId " + userId + "Posted By "+ postedByUserId + "isCashedOut " + isCashedOut);
        RetrofitClient.getInstance().getApi().sendPostUnLike(postId, postedByUserId, points, userId, isCashedOut).enqueue( new Callback<RequestResponse>() {
            @Override
            public void onResponse(Call<RequestResponse> call, Response<RequestResponse> response) {
                if (!isAdded()) {
                    return;
                }
                Log.d("TAG_DEBUG", new Gson().toJson(response.body()));
                RequestResponse requestResponse = response.body();
                if(response.isSuccessful()) {
                    if(requestResponse.getErrorCode().equals("200")) {
                        Toast.makeText(getActivity(), requestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if(requestResponse.getErrorCode().equals("400")) {
                        Toast.makeText(getActivity(), requestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), t.getMessage()+"", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the feed for the stored user id. On success it replaces the list contents and starts
     * an ad request sized to the new post count.
     */
    public void setPhotoFeed() {
        String userId = LoginPreferences.getUserId(getActivity());
        RetrofitClient.getInstance().getApi().getPhotoFeed(userId).enqueue( new Callback<FeedPostsModel>() {
            @Override
            public void onResponse(Call<FeedPostsModel> call, Response<FeedPostsModel> response) {

                // Nothing changes when the fragment is gone, the HTTP status is not successful or
                // the body is null, so the previous list stays on screen.
                if(!isAdded() || !response.isSuccessful() || response.body() == null) {
                    return;
                }
                Log.d("TAG_DEBUG", response.body().toString());
                mPosts = response.body();
                // A view made again for this fragment loads the feed again: it replaces what was
                // shown, ads included.
                mRecyclerviewItems.clear();
                // nativeAdList is cleared along with the list, so ads from an earlier feed are not
                // reinserted when the new batch arrives.
                nativeAdList.clear();
                mRecyclerviewItems.addAll(mPosts.getmPostslist());


                // Integer division means fewer than three posts give zero ads, and 7 posts give 2.
                NUM_ADS = mRecyclerviewItems.size()/offset;
                loadAds(NUM_ADS);

                // Shows the posts at once; ads are added later, when the ad batch completes.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<FeedPostsModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), t.getMessage()+"", Toast.LENGTH_SHORT).show();
                Log.d("TAG_DEBUG", "onFailure: "+ t.getMessage());
            }
        });
    }


}
