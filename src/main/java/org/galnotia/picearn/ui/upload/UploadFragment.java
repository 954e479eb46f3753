/*
 * Lets the user pick a gallery image, crop it to 4:3, preview it and upload it with a caption. The
 * attachment button checks storage permission and opens a picker. onActivityResult receives the
 * pick and starts the cropper; on the crop result it stores uploadUri and shows a preview. The
 * upload button reads uploadUri and the caption, builds a multipart request with user data from
 * LoginPreferences, and reports the server's reply in a toast. uploadUri is the state shared
 * between the pick/crop path and the upload path.
 */
package org.galnotia.picearn.ui.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.galnotia.picearn.R;
import org.galnotia.picearn.data.api.RetrofitClient;
import org.galnotia.picearn.models.RequestResponse;
import org.galnotia.picearn.utils.DateUtil;
import org.galnotia.picearn.utils.DialogUtils;
import org.galnotia.picearn.utils.LoginPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadFragment extends Fragment {

    private UploadViewModel uploadViewModel;

    @BindView(R.id.attachmentBtn)
    Button attachmentBtn;
    @BindView(R.id.previewImg)
    ImageView previewImg;
    @BindView(R.id.imageCaptionEt)
    EditText imageCaptionEt;
    @BindView(R.id.uploadImgBtn)
    Button uploadImgBtn;

    String picturePath;
    /**
     * Request code for the gallery chooser, kept distinct from the cropper's own request code so
     * onActivityResult can tell the two results apart.
     */
    private static final int PICK_IMAGE = 100;
    /**
     * cropPicUri holds the picked image passed to the cropper. uploadUri holds the cropped result
     * and stays set after a successful upload, so uploading again sends the same file.
     */
    private Uri cropPicUri, uploadUri;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the same instance is returned for as long as the fragment's
        // ViewModel store lives.
        uploadViewModel =
                new ViewModelProvider(this).get(UploadViewModel.class);
        View root = inflater.inflate(R.layout.fragment_upload, container, false);
        // Fills the @BindView fields and routes attachmentBtn and uploadImgBtn clicks to onClick.
        // It must run before any of those fields is used.
        ButterKnife.bind(this, root);

        // Installs an empty VM policy so file:// URIs can be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        builder.detectFileUriExposure();

        return root;
    }

    @OnClick({R.id.attachmentBtn, R.id.uploadImgBtn})
    public void onClick(View view) {
        // Both buttons share this handler, so the branch is chosen by view id; any other id does
        // nothing.
        switch (view.getId()) {

            case R.id.attachmentBtn:
                // When permission is missing, only the request is made. The user must tap again
                // after granting it to open the gallery.
                if (hasStoragePermission()) {
                    pickImageFromGallery();
                } else {
                    askForStoragePermission();
                }
                break;

            case R.id.uploadImgBtn:
                uploadFile();
                break;
        }
    }


    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "Choose Image From Gallery"), PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // Reads the chosen image URI from the picker's result intent before cropping.
            cropPicUri = CropImage.getPickImageResultUri(getActivity(), result);
            cropImage(cropPicUri);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            CropImage.ActivityResult activityResult = CropImage.getActivityResult(result);
            // uploadUri is set before decoding, so a failed preview still leaves the image ready
            // to upload.
            uploadUri = activityResult.getUri();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uploadUri);
                previewImg.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            Toast.makeText(getActivity(), "Cropping failed", Toast.LENGTH_LONG).show();
        }
    }


    private void cropImage(Uri picUri) {
        // Turns guidelines on, fixes a 4:3 frame and allows multi-touch resizing. Passing this
        // fragment makes the result return to its onActivityResult.
        CropImage.activity(picUri).setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(4, 3)
                .setMultiTouchEnabled(true)
                .start(getContext(), this);
    }

    boolean hasStoragePermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked, and it is the same permission requested below.
        return ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void askForStoragePermission() {
        // Request code 0 identifies this permission request.
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }


    private void uploadFile() {
        String caption = imageCaptionEt.getText().toString();
        // Both a cropped image and a non-empty caption are required. A caption of only spaces
        // counts as non-empty because it is not trimmed.
        if (uploadUri != null && !caption.isEmpty()) {
            DialogUtils.showProgressDialog(getActivity(), "Uploading Image");
            // The URI's path is used directly as a file path, so this works only when it names a
            // readable local file.
            File file = new File(uploadUri.getPath());
            // The name part is the stored first name and ref code joined by an underscore; for
            // example, first name A and code 77 give "A_77".
            String name = LoginPreferences.getUserFName(getActivity()) + "_" + LoginPreferences.getUserRefCode(getActivity());
            String userId = LoginPreferences.getUserId(getActivity());
            RequestBody robFile = RequestBody.create(MediaType.parse("*/*"), file);

            // The image goes in the form field "file" under the local file's own name. The four
            // text parts below use the form media type.
            MultipartBody.Part partFile = MultipartBody.Part.createFormData("file", file.getName(), robFile);

            RequestBody requestBodyName = RequestBody.create(MultipartBody.FORM, name);
            RequestBody requestBodyCaption = RequestBody.create(MultipartBody.FORM, caption);
            RequestBody requestBodyUser = RequestBody.create(MultipartBody.FORM, userId);
            RequestBody requestBodyDate = RequestBody.create(MultipartBody.FORM, DateUtil.getDatetime());

            // The call runs asynchronously, and both callbacks dismiss the progress dialog shown
            // above.
            RetrofitClient.getInstance().getApi().uploadFile(partFile, requestBodyName, requestBodyCaption, requestBodyUser, requestBodyDate).enqueue(new Callback<RequestResponse>() {
                @Override
                public void onResponse(Call<RequestResponse> call, Response<RequestResponse> response) {

                    RequestResponse requestResponse = response.body();
                    // The dialog is dismissed before any checks. A non-2xx response, or one that
                    // comes after the user has left this screen, closes it and shows nothing else.
                    DialogUtils.dismissProgressDialog();
                    if (!isAdded()) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        // The code is compared as a string. Every branch shows the server's
                        // message, and only "200" clears the preview and caption.
                        if (requestResponse.getErrorCode().equals("200")) {
                            Toast.makeText(getActivity(), requestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            previewImg.setImageBitmap(null);
                            imageCaptionEt.setText("");
                        } else if (requestResponse.getErrorCode().equals("300")) {
                            Toast.makeText(getActivity(), requestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (requestResponse.getErrorCode().equals("400")) {
                            Toast.makeText(getActivity(), requestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (requestResponse.getErrorCode().equals("500")) {
                            Toast.makeText(getActivity(), requestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), requestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<RequestResponse> call, Throwable t) {
                    DialogUtils.dismissProgressDialog();
                    if (!isAdded()) {
                        return;
                    }
                    // Concatenating with "" yields the text "null" when the throwable has no
                    // message, so makeText receives a string either way.
                    Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            // Shown when either the cropped image or the caption is missing.
            Toast.makeText(getActivity(), "Select image with caption", Toast.LENGTH_SHORT).show();
        }
    }
}
