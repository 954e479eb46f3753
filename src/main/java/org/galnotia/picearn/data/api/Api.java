/*
 * Declares the backend calls as Retrofit endpoints. Each method posts to a relative PHP path,
 * which resolves against the base URL of the Retrofit instance that creates this interface.
 * Arguments go out as form-encoded fields, except the two image uploads, which are sent as
 * multipart parts, and the JSON reply is parsed into the declared model type. A method only builds
 * a Call and sends nothing until the caller enqueues or executes it, as AppRepository and
 * SignupActivity do with enqueue.
 */
package org.galnotia.picearn.data.api;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.galnotia.picearn.models.FeedPostsModel;
import org.galnotia.picearn.models.MyPostsModel;
import org.galnotia.picearn.models.PaymentRequestModel;
import org.galnotia.picearn.models.PointsModel;
import org.galnotia.picearn.models.ProfileInfoModel;
import org.galnotia.picearn.models.RequestResponse;
import org.galnotia.picearn.models.SignUpResponse;
import org.galnotia.picearn.models.UserResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface Api {

    @FormUrlEncoded
    @POST("login.php")
    Call<UserResponse> login(@Field("email") String email
            , @Field("password") String password);

    @FormUrlEncoded
    @POST("get_user.php")
    Call<UserResponse> getUser(@Field("userId") String userId);

    /**
     * The earned points travel as a String form field, so the caller formats the number before the
     * call.
     */
    @FormUrlEncoded
    @POST("reward_ads_points.php")
    Call<RequestResponse> rewardedAdsPoints(@Field("userId") String userId
            , @Field("pointsEarned") String pointsEarned);

    /**
     * The cashed-out flag is an int here, while the like and unlike calls send it as a String;
     * both reach the server as text in the form body.
     */
    @FormUrlEncoded
    @POST("delete_post.php")
    Call<RequestResponse> deletePost(@Field("postId") String postId
            , @Field("postPoints") String postPoints
            , @Field("isPostCashedOut") int isPostCashedOut
            , @Field("userId") String userId);

    @FormUrlEncoded
    @POST("recover_password.php")
    Call<RequestResponse> recoverPassword(@Field("email") String email);

    /**
     * The attribute to change is named by the field argument rather than fixed by the method, so
     * this one call shape covers any attribute the server accepts; value carries the new content.
     */
    @FormUrlEncoded
    @POST("update_user.php")
    Call<RequestResponse> updateUserInfo(@Field("userId") String userId
            , @Field("value") String value
            , @Field("field") String field);

    /**
     * SignupActivity fills bio and profilePicUrl with fixed placeholder text and joiningDate with
     * a device timestamp, so only the other fields come from the user.
     */
    @FormUrlEncoded
    @POST("signup.php")
    Call<SignUpResponse> createUser(
            @Field("fullName") String fullName
            , @Field("email") String email
            , @Field("mobile") String mobile
            , @Field("password") String password
            , @Field("bio") String bio
            , @Field("profilePicUrl") String profilePicUrl
            , @Field("referalCode") String referalCode
            , @Field("joiningDate") String joiningDate
    );

    @FormUrlEncoded
    @POST("get_photo_feed.php")
    Call<FeedPostsModel> getPhotoFeed(@Field("userId") String userId);
    @FormUrlEncoded
    @POST("get_profile_info.php")
    Call<ProfileInfoModel> getProfileInfo(@Field("userId") String userId);

    /**
     * The reply is parsed as a bare JSON array straight into the list; reqType selects which
     * requests to return.
     */
    @FormUrlEncoded
    @POST("get_my_payment_request.php")
    Call<ArrayList<PaymentRequestModel>> getMyPaymentsReq(@Field("userId") String userId
            , @Field("reqType") String reqType);

    @FormUrlEncoded
    @POST("get_my_points.php")
    Call<PointsModel> getMyPoints(@Field("userId") String userId);

    /**
     * The reply is a bare JSON array mapped directly to the list, not wrapped in a model object.
     */
    @FormUrlEncoded
    @POST("get_my_posts.php")
    Call<ArrayList<MyPostsModel>> getMyPosts(@Field("userId") String userId);

    /**
     * The unnamed part must be a MultipartBody.Part that carries its own form-data name and
     * filename; the named parts are sent as separate plain form-data values.
     */
    @Multipart
    @POST("update_profile_pic.php")
    Call<RequestResponse> updateProfilePic(@Part MultipartBody.Part file
            , @Part("fileName") RequestBody name
            , @Part("userId") RequestBody userId);

    @Multipart
    @POST("upload_image.php")
    Call<RequestResponse> uploadFile(@Part MultipartBody.Part file
            , @Part("fileName") RequestBody fileName
            , @Part("caption") RequestBody caption
            , @Part("userId") RequestBody userId
            , @Part("postDate") RequestBody postDate);

    /**
     * A float field is sent as its string form, for example 0.5f becomes "0.5" in the form body.
     */
    @FormUrlEncoded
    @POST("like_post.php")
    Call<RequestResponse> sendPostLike(
            @Field("postId") String postId
            , @Field("postUserId") String postUserId
            , @Field("points") float postPoints
            , @Field("userId") String userId
            , @Field("isCashedOut") String isCashedOut);

    @FormUrlEncoded
    @POST("unlike_post.php")
    Call<RequestResponse> sendPostUnLike(
            @Field("postId") String postId
            , @Field("postUserId") String postUserId
            , @Field("points") float postPoints
            , @Field("userId") String userId
            , @Field("isCashedOut") String isCashedOut);

    /**
     * Every value, including dates, status and amounts, is sent as a String, so the caller does
     * any formatting.
     */
    @FormUrlEncoded
    @POST("withdraw_payment_request.php")
    Call<RequestResponse> withDrawPaymentRequest(@Field("userId") String userId
            , @Field("points") String points
            , @Field("earning") String earning
            , @Field("requestDate") String requestDate
            , @Field("acceptDate") String acceptDate
            , @Field("status") String status
            , @Field("withdrawMethod") String withdrawMethod
            , @Field("withdrawDetail") String withdrawDetail);

}
