/*
 * Shows the user's uploads in a vertical list fed by AppRepository's LiveData. Each time the data
 * arrives, a fresh adapter is built around that list. A row's option icon opens a one-item popup,
 * and choosing Delete posts the row's values to the API. When the server answers with code "200",
 * the post is removed from the held list and the adapter is told to redraw. Replies arrive on the
 * main thread, as RetrofitClient posts callbacks there.
 */
package org.galnotia.picearn.ui.myposts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.galnotia.picearn.R;
import org.galnotia.picearn.adapters.MyPostsRecyclerAdapters;
import org.galnotia.picearn.data.api.RetrofitClient;
import org.galnotia.picearn.data.network.AppRepository;
import org.galnotia.picearn.listeners.CustomOnClickListener;
import org.galnotia.picearn.models.MyPostsModel;
import org.galnotia.picearn.models.RequestResponse;
import org.galnotia.picearn.utils.LoginPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's own uploads. Each row's option icon offers Delete.
 */
public class MyPostsFragment extends Fragment {

    private RecyclerView myPostsRecycler;
    private MyPostsRecyclerAdapters mAdapter;
    /**
     * The list last delivered by the LiveData. showOptionMenu looks rows up in it by position, and
     * deletePost removes from it.
     */
    private ArrayList<MyPostsModel> mMyPosts;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_posts, container, false);
        myPostsRecycler = root.findViewById(R.id.myPostsRecycler);
        myPostsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Observing with the view's lifecycle owner stops updates once the view is destroyed. Each
        // emission builds a new adapter and replaces the previous one.
        AppRepository.getInstance(getActivity()).getMyPosts().observe(getViewLifecycleOwner(), myPosts -> {
            mMyPosts = myPosts;
            // Only the option icon does anything here. Row taps and likes are accepted but
            // ignored.
            mAdapter = new MyPostsRecyclerAdapters(getActivity(), mMyPosts, new CustomOnClickListener() {
                @Override
                public void onClick(View view, int position) {
                }

                @Override
                public void onOptionMenuClick(View view, int position) {
                    showOptionMenu(view, position);
                }

                @Override
                public void onLike(View view, int position, String isCashedOut, boolean isLiked) {
                }
            });
            myPostsRecycler.setAdapter(mAdapter);
        });
        return root;
    }

    /**
     * The position is fixed when the menu opens. If the list changed while the menu was up,
     * get(position) would read whichever post now sits there.
     */
    private void showOptionMenu(View view, int position) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.getMenu().add("Delete");
        popupMenu.setOnMenuItemClickListener(item -> {
            deletePost(mMyPosts.get(position));
            return true;
        });
        popupMenu.show();
    }

    /**
     * Sends the post's id, points and cash-out state with the signed-in user's id from
     * LoginPreferences.
     */
    private void deletePost(MyPostsModel post) {
        RetrofitClient.getInstance().getApi()
                .deletePost(post.getPostId(), post.getPoints(), post.getIsCashedOut(), LoginPreferences.getUserId(getActivity()))
                .enqueue(new Callback<RequestResponse>() {
                    @Override
                    public void onResponse(Call<RequestResponse> call, Response<RequestResponse> response) {
                        // A non-2xx reply shows nothing and leaves the list as it was.
                        if (response.isSuccessful()) {
                            // The server's message is shown for every successful HTTP reply,
                            // including ones whose code is not "200".
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // Only code "200" removes the post. Any other code, such as "400",
                            // keeps the row.
                            if (response.body().getErrorCode().equals("200")) {
                                mMyPosts.remove(post);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RequestResponse> call, Throwable t) {
                        // Prefixing "" turns a null message into the text "null" instead of
                        // passing null to makeText.
                        Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
