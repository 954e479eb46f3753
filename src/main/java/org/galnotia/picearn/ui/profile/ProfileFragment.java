/*
 * Builds the profile screen: name and bio from LoginPreferences, then two parallel requests fill
 * the likes, the photo and the points. The cards and edit buttons route through one click handler.
 * Most open another screen in the dashboard's container on the back stack, and one shows a
 * rewarded ad. Changing the photo takes three steps through onActivityResult: pick from the
 * gallery, crop square, then upload as a multipart request. A "200" reply swaps in the cropped
 * image.
 */
package org.galnotia.picearn.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.galnotia.picearn.R;
import org.galnotia.picearn.data.api.RetrofitClient;
import org.galnotia.picearn.models.PointsModel;
import org.galnotia.picearn.models.ProfileInfoModel;
import org.galnotia.picearn.models.RequestResponse;
import org.galnotia.picearn.ui.more.MoreFragment;
import org.galnotia.picearn.ui.myposts.MyPostsFragment;
import org.galnotia.picearn.ui.userinfo.UserInfoFragment;
import org.galnotia.picearn.ui.withdraw.PaymentMethodFragment;
import org.galnotia.picearn.utils.AdmobUtils;
import org.galnotia.picearn.utils.DialogUtils;
import org.galnotia.picearn.utils.LoginPreferences;
import org.galnotia.picearn.utils.PermissionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's profile: name, bio, photo, total likes and points, and the cards that open the
 * user's other screens.
 */
public class ProfileFragment extends Fragment {

    /**
     * ButterKnife fills these views in onCreateView. The six clickable ones are all routed to
     * onClick.
     */
    @BindView(R.id.profileImg)
    ImageView profileImg;
    @BindView(R.id.moreCv)
    CardView moreCv;
    @BindView(R.id.withdrawCv)
    CardView withdrawCv;
    @BindView(R.id.myUploadsCv)
    CardView myUploadsCv;
    @BindView(R.id.earnPointsCv)
    CardView earnPointsCv;
    @BindView(R.id.editProfileBtn)
    Button editProfileBtn;
    @BindView(R.id.editPhotoBtn)
    Button editPhotoBtn;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.bioTv)
    TextView bioTv;
    @BindView(R.id.likesTv)
    TextView likesTv;
    @BindView(R.id.pointsTv)
    TextView pointsTv;

    /**
     * The gallery pick's request code, which onActivityResult tells apart from CropImage's own
     * request code.
     */
    private static final int PICK_IMAGE = 100;
    /**
     * Stays 0.0 until the points reply arrives. A withdraw tap before then passes 0.0 on.
     */
    private double mPoints;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Must run before the setText calls below, since until then the bound fields are null.
        ButterKnife.bind(this, view);

        userNameTv.setText(LoginPreferences.getUserFName(getActivity()));
        bioTv.setText(LoginPreferences.getUserBio(getActivity()));
        // Both requests run at once and may finish in either order. Their callbacks run on the
        // main thread, so they can touch views directly.
        loadProfileInfo();
        loadPoints();
        // Loads a rewarded ad ahead of time so that the earn-points card can show it.
        AdmobUtils.loadRewardedAds(getActivity());

        return view;
    }

    @OnClick({R.id.moreCv, R.id.withdrawCv, R.id.myUploadsCv, R.id.earnPointsCv, R.id.editProfileBtn, R.id.editPhotoBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editProfileBtn:
                openScreen(new UserInfoFragment());
                break;
            case R.id.moreCv:
                openScreen(MoreFragment.newInstance());
                break;
            case R.id.withdrawCv:
                // The withdraw screen gets the current points as a double under the key "points".
                Bundle bundle = new Bundle();
                bundle.putDouble("points", mPoints);
                PaymentMethodFragment paymentMethodFragment = new PaymentMethodFragment();
                paymentMethodFragment.setArguments(bundle);
                openScreen(paymentMethodFragment);
                break;
            case R.id.myUploadsCv:
                openScreen(new MyPostsFragment());
                break;
            case R.id.earnPointsCv:
                AdmobUtils.showRewardedAd(getActivity());
                break;
            case R.id.editPhotoBtn:
                // The gallery opens only when PermissionUtils.hasPermission returns true for
                // storage writing. Otherwise this tap starts nothing here.
                if (PermissionUtils.hasPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(Intent.createChooser(intent, "Choose Image From Gallery"), PICK_IMAGE);
                }
                break;
        }
    }

    /**
     * Adding to the back stack lets Back return to the profile. DashBoardActivity pops these
     * entries whenever a tab is chosen.
     */
    private void openScreen(Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // A successful pick starts a 1:1 crop whose result comes back to this fragment. Cancelled
        // picks or crops fall through all three branches silently.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // The new photo is cropped square into a file, which is then sent.
            CropImage.activity(CropImage.getPickImageResultUri(getActivity(), result))
                    .setAspectRatio(1, 1)
                    .start(getContext(), this);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The crop result's Uri points at the cropped image file, which is what gets uploaded.
            updateProfilePic(CropImage.getActivityResult(result).getUri());
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            Toast.makeText(getActivity(), "Cropping failed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The progress dialog opens before the request, and both callbacks close it, whether the reply
     * succeeds or fails.
     */
    private void updateProfilePic(Uri photoUri) {
        DialogUtils.showProgressDialog(getActivity(), "Updating photo");
        // The Uri's path is used as a file path, which holds for the crop's file Uri.
        File file = new File(photoUri.getPath());
        RequestBody robFile = RequestBody.create(MediaType.parse("*/*"), file);
        // The image goes in a part named "file". The file name and the user id follow as separate
        // form fields.
        MultipartBody.Part partFile = MultipartBody.Part.createFormData("file", file.getName(), robFile);
        RequestBody requestBodyName = RequestBody.create(MultipartBody.FORM, file.getName());
        RequestBody requestBodyUser = RequestBody.create(MultipartBody.FORM, LoginPreferences.getUserId(getActivity()));

        RetrofitClient.getInstance().getApi().updateProfilePic(partFile, requestBodyName, requestBodyUser).enqueue(new Callback<RequestResponse>() {
            @Override
            public void onResponse(Call<RequestResponse> call, Response<RequestResponse> response) {
                DialogUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // Only code "200" changes the shown photo, and it is decoded from the local
                    // cropped file rather than downloaded again.
                    if (response.body().getErrorCode().equals("200")) {
                        profileImg.setImageBitmap(BitmapFactory.decodeFile(photoUri.getPath()));
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestResponse> call, Throwable t) {
                DialogUtils.dismissProgressDialog();
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadProfileInfo() {
        RetrofitClient.getInstance().getApi().getProfileInfo(LoginPreferences.getUserId(getActivity())).enqueue(new Callback<ProfileInfoModel>() {
            @Override
            public void onResponse(Call<ProfileInfoModel> call, Response<ProfileInfoModel> response) {
                // A failed or empty reply leaves the likes text and photo as the layout set them.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                // For example, totalLikes "12" shows "12 likes".
                likesTv.setText(response.body().getTotalLikes() + " likes");
                Picasso.get().load(RetrofitClient.IMAGES_URL + response.body().getProfilePicUrl())
                        .error(R.drawable.ic_default_profile)
                        .into(profileImg);
            }

            @Override
            public void onFailure(Call<ProfileInfoModel> call, Throwable t) {
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadPoints() {
        RetrofitClient.getInstance().getApi().getMyPoints(LoginPreferences.getUserId(getActivity())).enqueue(new Callback<PointsModel>() {
            @Override
            public void onResponse(Call<PointsModel> call, Response<PointsModel> response) {
                // A failed or empty reply keeps mPoints at its earlier value.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                mPoints = response.body().getPoints();
                // Concatenating a double keeps its decimal, so 40 points shows "40.0 points".
                pointsTv.setText(mPoints + " points");
            }

            @Override
            public void onFailure(Call<PointsModel> call, Throwable t) {
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
