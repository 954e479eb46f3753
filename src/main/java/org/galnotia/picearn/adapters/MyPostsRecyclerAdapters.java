/*
 * Binds a list of MyPostsModel entries to rows inflated from item_my_posts_recyclerview, one row
 * per entry. Each bind loads the post image with Picasso from RetrofitClient.IMAGES_URL joined
 * with the entry's image path. It then fills the date, like count and caption, and sends taps on
 * the option icon to the shared CustomOnClickListener with the row's index, so the caller decides
 * what the menu does.
 */
package org.galnotia.picearn.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.galnotia.picearn.R;
import org.galnotia.picearn.data.api.RetrofitClient;
import org.galnotia.picearn.listeners.CustomOnClickListener;
import org.galnotia.picearn.models.MyPostsModel;
import org.galnotia.picearn.utils.DimensionUtil;

public class MyPostsRecyclerAdapters extends RecyclerView.Adapter<MyPostsRecyclerAdapters.PhotoFeedViewHolder> {

    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so after
     * the caller changes it the adapter needs a RecyclerView notify call.
     */
    private ArrayList<MyPostsModel> mPhotoFeedData;
    /**
     * Must be an Activity, because onBindViewHolder casts it to read the screen width.
     */
    private Context context;
    private CustomOnClickListener optionMenuClick;

    public MyPostsRecyclerAdapters(Context context, ArrayList<MyPostsModel> mPhotoFeedData, CustomOnClickListener optionMenuClick) {
        this.context = context;
        this.mPhotoFeedData = mPhotoFeedData;
        this.optionMenuClick = optionMenuClick;
    }

    @NonNull
    @Override
    public PhotoFeedViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_posts_recyclerview, null);
        return new PhotoFeedViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PhotoFeedViewHolder feedViewHolder, int i) {

        // The target box is the full screen width by 70% of it. For example, a width of 1080 gives
        // screenWidthPerc 324 and a 1080x756 resize, and onlyScaleDown leaves smaller images at
        // their own size.
        int screenWidth = DimensionUtil.getScreenWidth((Activity) context);
        int screenWidthPerc = (screenWidth * 30) / 100;
        Picasso.get().load(RetrofitClient.IMAGES_URL + mPhotoFeedData.get(i).getImgUrl())
                .error(R.drawable.ic_broken_image)
                .resize(DimensionUtil.getScreenWidth((Activity) context), DimensionUtil.getScreenWidth((Activity) context) - screenWidthPerc).onlyScaleDown().into(feedViewHolder.postImg);
        feedViewHolder.dateTv.setText(mPhotoFeedData.get(i).getPostDate());
        feedViewHolder.totalLikesTv.setText(mPhotoFeedData.get(i).getLikes());
        feedViewHolder.captionTv.setText(mPhotoFeedData.get(i).getCaption());
        // Every row gets the filled heart, since no per-entry like state is read here.
        feedViewHolder.likesImg.setImageResource(R.drawable.ic_heart_filled);
        feedViewHolder.postOptionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is the position captured when the row was bound, so the listener gets the
                // index the row had at its last bind.
                optionMenuClick.onOptionMenuClick(v, i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mPhotoFeedData.size();
    }

    public class PhotoFeedViewHolder extends RecyclerView.ViewHolder {

        private ImageView postImg;
        private ImageView likesImg;
        private TextView totalLikesTv;
        private TextView captionTv;
        private TextView dateTv;
        private ImageView postOptionImg;

        public PhotoFeedViewHolder(@NonNull View itemView) {
            super(itemView);
            postImg = itemView.findViewById(R.id.postImg);
            likesImg = itemView.findViewById(R.id.likesImg);
            totalLikesTv = itemView.findViewById(R.id.totalLikesTv);
            captionTv = itemView.findViewById(R.id.captionTv);
            dateTv = itemView.findViewById(R.id.dateTv);
            postOptionImg = itemView.findViewById(R.id.postOptionImg);

        }

    }

}
