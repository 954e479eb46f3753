/*
 * Drives a mixed feed in which each list element is either a Post or a UnifiedNativeAd.
 * getItemViewType checks the element's runtime type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the element back, so the list may hold only these two kinds.
 * Post rows load the picture and the poster's profile image through Picasso and show likes,
 * caption, name and date. A heart tap changes the post object and the visible count at once, then
 * tells CustomOnClickListener.onLike the position, the cashed-out flag and the new like state.
 */
package org.galnotia.picearn.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.galnotia.picearn.R;
import org.galnotia.picearn.data.api.RetrofitClient;
import org.galnotia.picearn.listeners.CustomOnClickListener;
import org.galnotia.picearn.models.Like;
import org.galnotia.picearn.models.Post;
import org.galnotia.picearn.nativeads.AdTemplateViewHolder;
import org.galnotia.picearn.utils.DimensionUtil;
import org.galnotia.picearn.utils.LoginPreferences;

public class PhotoFeedRecyclerAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Starts as an empty list, so the two-argument constructor yields an adapter with no rows. The
     * three-argument constructor replaces it with the caller's list, held by reference.
     */
    ArrayList<Object> mPhotoFeedData = new ArrayList<>();
    private CustomOnClickListener mCustomOnclick;
    ArrayList<Like> mLikeList;

    public int offset;
    /**
     * View type codes: getItemViewType returns one of them and onCreateViewHolder branches on it,
     * so both must agree.
     */
    private static final int TYPE_AD = 2;
    private static final int TYPE_CONTENT = 1;

    public PhotoFeedRecyclerAdapters(Context context, ArrayList<Object> mPhotoFeedData, CustomOnClickListener customOnClickListener) {

        this.context = context;
        this.mPhotoFeedData = mPhotoFeedData;
        this.mCustomOnclick = customOnClickListener;

    }
    public PhotoFeedRecyclerAdapters(Context context, CustomOnClickListener customOnClickListener) {

        this.context = context;
        this.mCustomOnclick = customOnClickListener;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder vHolder = null;

        // getItemViewType only ever produces TYPE_CONTENT or TYPE_AD, so one of these two branches
        // sets vHolder.
        if (i == TYPE_CONTENT){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_posts_recyclerview, null);
            vHolder = new PhotoFeedViewHolder(view);
        }
        if (i == TYPE_AD){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_native_ad, null);
            vHolder = new AdTemplateViewHolder(view);
        }
        return vHolder;
    }

    @Override
    public int getItemViewType(int position) {

        // Anything that is not a native ad is treated as a Post and cast to one in
        // onBindViewHolder.
        if (mPhotoFeedData.get(position) instanceof UnifiedNativeAd) {
            return TYPE_AD;
        }else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int viewType= getItemViewType(position);
        if (viewType== TYPE_AD){
                AdTemplateViewHolder adTemplateHolder = (AdTemplateViewHolder) viewHolder;
                adTemplateHolder.setUnifiedNativeAds((UnifiedNativeAd) mPhotoFeedData.get(position));
        }else if (viewType == TYPE_CONTENT) {
            PhotoFeedViewHolder photoFeedViewHolder = (PhotoFeedViewHolder) viewHolder;

            // The current user's id, compared below with both the post owner and the recorded
            // liker.
            String userId = LoginPreferences.getUserId(context);
            Post feedData = (Post) mPhotoFeedData.get(position);

            // context must be an Activity for this cast.
            int screenWidth = DimensionUtil.getScreenWidth((Activity) context);
            int screenWidthPerc = (screenWidth * 10) / 100;
            int twoPerc = (screenWidth * 2) / 100;

            // A height of 0 lets Picasso keep the aspect ratio from the target width. For example,
            // on a 1080 px screen a 2160x1440 image becomes 1080x720, while onlyScaleDown leaves
            // an 800 px wide image unchanged.
            Picasso.get().load(RetrofitClient.IMAGES_URL + feedData.getImgUrl())
                    .error(R.drawable.ic_broken_image)
                    .resize(DimensionUtil.getScreenWidth((Activity) context), 0).onlyScaleDown().into(photoFeedViewHolder.postImg);
            photoFeedViewHolder.totalLikesTv.setText(feedData.getLikes());
            photoFeedViewHolder.captionTv.setText(feedData.getCaption());

            // The heart is filled only when the recorded liker is the current user, and empty
            // otherwise, as a recycled row may show the heart of another post.
            if (feedData.getLikeuserId() != null) {

                if (feedData.getLikeuserId().equals(userId)) {
                    photoFeedViewHolder.likesImg.setImageResource(R.drawable.ic_heart_filled);
                } else {
                    photoFeedViewHolder.likesImg.setImageResource(R.drawable.ic_heart_empty);
                }

            } else if (feedData.getLikeuserId() == null) {
                photoFeedViewHolder.likesImg.setImageResource(R.drawable.ic_heart_empty);
            }

            // Profile images fall back to ic_default_profile when loading fails.
            Picasso.get().load(RetrofitClient.IMAGES_URL + feedData.getProfilePicUrl())
                    .error(R.drawable.ic_default_profile)
                    .into(photoFeedViewHolder.userProfilePic);

            photoFeedViewHolder.postUserNameTv.setText(feedData.getFullName());
            photoFeedViewHolder.postDateTv.setText(feedData.getPostDate());

            // feedData and position are captured at bind time, so the handler acts on the Post
            // this row last showed.
            photoFeedViewHolder.likesImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Owners cannot like their own post: only a toast is shown and no callback
                    // fires. getUserId must be non-null here.
                    if (feedData.getUserId().equals(userId)) {
                        Toast.makeText(context, "You can't like your own photo", Toast.LENGTH_SHORT).show();
                    } else {
                        // A non-null liker who is another user leaves the row unchanged. Only a
                        // liker equal to the current user leads to an unlike.
                        if (feedData.getLikeuserId() != null) {

                            if (feedData.getLikeuserId().equals(userId)) {
                                photoFeedViewHolder.likesImg.setImageResource(R.drawable.ic_heart_empty);

                                // The new count is read back from the visible text, so that text
                                // must be an integer string. For example, "5" becomes "4" here and
                                // "6" on a like.
                                int likeCount = Integer.parseInt(photoFeedViewHolder.totalLikesTv.getText().toString()) - 1;
                                photoFeedViewHolder.totalLikesTv.setText(likeCount + "");
                                // Clearing the liker makes the next bind and the next tap treat
                                // the post as not liked. set stores the same object back at its
                                // index.
                                feedData.setLikeuserId(null);
                                mPhotoFeedData.set(position, feedData);

                                Log.d("TAG_DEBUG", "onClick:unlike " + feedData.toString());
                                String isCashedOut = feedData.getIsCashedOut();
                                // false tells the listener that this tap removed the like.
                                mCustomOnclick.onLike(v, position, isCashedOut, false);
                            }

                        } else {
                            photoFeedViewHolder.likesImg.setImageResource(R.drawable.ic_heart_filled);

                            int likeCount = Integer.parseInt(photoFeedViewHolder.totalLikesTv.getText().toString()) + 1;
                            photoFeedViewHolder.totalLikesTv.setText(likeCount + "");
                            // Recording the current user as liker makes the next bind draw the
                            // filled heart and sends the next tap down the unlike branch.
                            feedData.setLikeuserId(userId);
                            mPhotoFeedData.set(position, feedData);

                            Log.d("TAG_DEBUG", "onClick:like " + feedData.toString());
                            String isCashedOut = feedData.getIsCashedOut();
                            // true marks a new like, and isCashedOut is passed on from the post
                            // unchanged.
                            mCustomOnclick.onLike(v, position, isCashedOut, true);
                        }
                    }

                }
            });
        }
    }

    private boolean isLikedByCurrentUser(String postId) {
        boolean result=false;
        if (mLikeList!=null && mLikeList.size()>0)
            if (mLikeList.size()>0)
                if (mLikeList.get(0).getPostId().contains(postId))
                    result=true;
                else result=false;
        Log.d("LOOP", "isLikedByCurrentUser: "+result+" postId"+postId);
        return result;

    }

    private boolean isLiked(String postId) {
        boolean result=false;
        for (int i=0;i< mLikeList.size();i++){
            if (mLikeList.get(i).getPostId().contains(postId)){
                result=true;
                break;
            }else result=false;
        }
        return result;
    }

    @Override
    public int getItemCount() {
        // Counts ads and posts alike, since each takes one row.
        return mPhotoFeedData.size();
    }

    public class PhotoFeedViewHolder extends RecyclerView.ViewHolder {

        private ImageView postImg;
        private ImageView likesImg;
        private TextView totalLikesTv;
        private TextView captionTv;
        private ImageView userProfilePic;
        private TextView postUserNameTv;
        private TextView postDateTv;

        /**
         * Looks up the post row's views once so onBindViewHolder can fill them without repeated
         * searches.
         */
        public PhotoFeedViewHolder(@NonNull View itemView) {
            super(itemView);
            postImg = itemView.findViewById(R.id.postImg);
            likesImg = itemView.findViewById(R.id.likesImg);
            totalLikesTv = itemView.findViewById(R.id.totalLikesTv);
            captionTv = itemView.findViewById(R.id.captionTv);
            userProfilePic = itemView.findViewById(R.id.userProfilePic);
            postUserNameTv = itemView.findViewById(R.id.postUserNameTv);
            postDateTv = itemView.findViewById(R.id.postDateTv);

        }

    }

}
