/*
 * Declares the Retrofit contract for the app's backend. Each abstract method maps one HTTP call to
 * an RxJava Observable of a response bean. Retrofit's create call turns these declarations into
 * live requests, using the base URL, converter and call adapter of the Retrofit instance. Most
 * methods take a string map that Retrofit spreads either into the query string (@QueryMap) or into
 * a form-encoded body (@FieldMap, which needs @FormUrlEncoded), while the upload methods build
 * multipart bodies. Several paths are declared more than once with a different verb, encoding or
 * result type, so the method a caller picks decides how that endpoint's reply is sent and parsed.
 */
package api;

import com.quaveria.android.bean.ResultForAddDanmaku;
import com.quaveria.android.bean.ResultForAddFeedBack;
import com.quaveria.android.bean.ResultForBind;
import com.quaveria.android.bean.ResultForBuyPackagesInfo;
import com.quaveria.android.bean.ResultForCancel;
import com.quaveria.android.bean.ResultForCategory;
import com.quaveria.android.bean.ResultForCommonRsp;
import com.quaveria.android.bean.ResultForConfig;
import com.quaveria.android.bean.ResultForDanmaku;
import com.quaveria.android.bean.ResultForDisable;
import com.quaveria.android.bean.ResultForGetBgm;
import com.quaveria.android.bean.ResultForGetFeedBackList;
import com.quaveria.android.bean.ResultForGetHwUploadToken;
import com.quaveria.android.bean.ResultForGetSms;
import com.quaveria.android.bean.ResultForGetUpdateInfo;
import com.quaveria.android.bean.ResultForHere;
import com.quaveria.android.bean.ResultForHere2;
import com.quaveria.android.bean.ResultForHereGood;
import com.quaveria.android.bean.ResultForHereNew;
import com.quaveria.android.bean.ResultForHwToken;
import com.quaveria.android.bean.ResultForLetterData;
import com.quaveria.android.bean.ResultForLetterDetails;
import com.quaveria.android.bean.ResultForLetterList;
import com.quaveria.android.bean.ResultForLetterPaperInfo;
import com.quaveria.android.bean.ResultForLetterSave;
import com.quaveria.android.bean.ResultForLogin;
import com.quaveria.android.bean.ResultForMessageEvent;
import com.quaveria.android.bean.ResultForMessageNum2;
import com.quaveria.android.bean.ResultForMessageRead;
import com.quaveria.android.bean.ResultForMine;
import com.quaveria.android.bean.ResultForMsg;
import com.quaveria.android.bean.ResultForMsgNum;
import com.quaveria.android.bean.ResultForMsgRemind;
import com.quaveria.android.bean.ResultForOrder;
import com.quaveria.android.bean.ResultForOrders;
import com.quaveria.android.bean.ResultForPayConfig;
import com.quaveria.android.bean.ResultForPayStatus;
import com.quaveria.android.bean.ResultForPrivacyMenuData;
import com.quaveria.android.bean.ResultForRecord;
import com.quaveria.android.bean.ResultForRecordTime;
import com.quaveria.android.bean.ResultForRelease;
import com.quaveria.android.bean.ResultForRemoveMyVoice;
import com.quaveria.android.bean.ResultForReport;
import com.quaveria.android.bean.ResultForRewardList;
import com.quaveria.android.bean.ResultForRewardProduct;
import com.quaveria.android.bean.ResultForSetDeviceToken;
import com.quaveria.android.bean.ResultForSetUserAvator;
import com.quaveria.android.bean.ResultForShareUrl;
import com.quaveria.android.bean.ResultForSmsLogin;
import com.quaveria.android.bean.ResultForTeenModeUseTime;
import com.quaveria.android.bean.ResultForToWithDrawal;
import com.quaveria.android.bean.ResultForToken;
import com.quaveria.android.bean.ResultForUpVoiceToHw;
import com.quaveria.android.bean.ResultForUserAvator;
import com.quaveria.android.bean.ResultForUserConfig;
import com.quaveria.android.bean.ResultForUserInfo;
import com.quaveria.android.bean.ResultForUserLetterNickName;
import com.quaveria.android.bean.ResultForUserNickName;
import com.quaveria.android.bean.ResultForUserVerify;
import com.quaveria.android.bean.ResultForVoiceSkin;
import com.quaveria.android.bean.ResultForWithDrawalHistory;
import com.quaveria.android.bean.ResultForZfbAuth;
import com.quaveria.android.bean.ResultforLetterBetween;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import androidx.annotation.NonNull;

public interface ApiService {
    @GET("/api/here/all")
    @NonNull
    Observable<ResultForHere> getAllHere(@NonNull @QueryMap Map<String, String> params);

    /**
     * Entries are sent as an application/x-www-form-urlencoded body. The same path is also
     * declared as updateUserNickname, which sends the values in the query string and parses a
     * ResultForCommonRsp instead.
     */
    @FormUrlEncoded
    @POST("/api/usernickname")
    @NonNull
    Observable<ResultForUserNickName> setUserNickname(@NonNull @FieldMap Map<String, String> params);

    @POST("/api/young/check_password")
    @NonNull
    Observable<ResultForCommonRsp> checkYoungPassword(@NonNull @QueryMap Map<String, String> params);

    /**
     * This uses the same query-string POST shape as checkYoungPassword and also replies with
     * ResultForCommonRsp.
     */
    @POST("/api/young/set_password")
    @NonNull
    Observable<ResultForCommonRsp> setYoungPassword(@NonNull @QueryMap Map<String, String> params);

    /**
     * This is a query-string POST with an empty body; the GET call under the same /api/young
     * prefix is getTeenModeUseTime.
     */
    @POST("/api/young/record_time")
    @NonNull
    Observable<ResultForRecordTime> recordYoungTime(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/young/get_time")
    @NonNull
    Observable<ResultForTeenModeUseTime> getTeenModeUseTime(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/bgm")
    @NonNull
    Observable<ResultForGetBgm> getBgm(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/token")
    @NonNull
    Observable<ResultForToken> getToken(@NonNull @QueryMap Map<String, String> params);

    /**
     * It takes no arguments, so the request is the bare GET path with no query string.
     */
    @GET("/api/person/config")
    @NonNull
    Observable<ResultForUserConfig> getPersonConfig();

    /**
     * The map entries form the urlencoded request body.
     */
    @FormUrlEncoded
    @POST("/api/user/devicetoken")
    @NonNull
    Observable<ResultForSetDeviceToken> setDeviceToken(@NonNull @FieldMap Map<String, String> params);

    /**
     * 上传录音
     */
    @Multipart
    @POST("/api/v2/record")
    @NonNull
    Observable<ResultForRecord> uploadRecord(@NonNull @Part MultipartBody.Part content, @NonNull @PartMap Map<String, String> params);



    /**
     * Posts a list of parts to the root of the base URL with a url_name header; Retrofit adds each
     * list element as its own part. Wrapping the reply in Response<Void> means an HTTP error
     * status arrives through onNext rather than onError, and any body is discarded, so callers
     * must check isSuccessful themselves.
     */
    @Headers({"url_name:up_voice_to_hw"})
    @Multipart
    @POST("/")
    @NonNull
    Observable<Response<Void>> uploadVoiceToHw(@NonNull @Part ArrayList<MultipartBody.Part> params);

    /**
     * {project_id} is replaced by the URL-encoded argument, and the token is sent as the
     * X-Auth-Token header. The RequestBody is sent unchanged, so its media type comes from how the
     * caller built it. Unlike uploadVoiceToHw, the plain result type makes a non-2xx status
     * surface as onError with an HttpException.
     */
    @Headers({"url_name:up_voice"})
    @POST("/v1/{project_id}/asr/short-audio")
    @NonNull
    Observable<ResultForUpVoiceToHw> uploadShortAudio(@Path("project_id") @NonNull String project_id, @Header("X-Auth-Token") @NonNull String token, @NonNull @Body RequestBody params);

    /**
     * This is a form-encoded POST on the v2 path, with its own ResultForHere2 reply bean.
     */
    @FormUrlEncoded
    @POST("/api/here/v2")
    @NonNull
    Observable<ResultForHere2> postHere(@NonNull @FieldMap Map<String, String> params);

    /**
     * The form POST replies with ResultForAddDanmaku, a different bean from the ResultForDanmaku
     * list that getHereCommentList returns.
     */
    @FormUrlEncoded
    @POST("/api/bullet/save")
    @NonNull
    Observable<ResultForAddDanmaku> saveDanmaku(@NonNull @FieldMap Map<String, String> params);

    @GET("/api/here/share")
    @NonNull
    Observable<ResultForShareUrl> getHereShareUrl(@NonNull @QueryMap Map<String, String> params);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path: with a
     * base path of /app/ it becomes /app/api/pay/products, while leading-slash paths resolve from
     * the host root. getBuyPackages and getRewardProducts declare the same path, and
     * getRewardProducts matches this method exactly.
     */
    @GET("api/pay/products")
    @NonNull
    Observable<ResultForRewardProduct> getPayProducts(@NonNull @QueryMap Map<String, String> params);

    /**
     * /api/here/mine is declared three times (getMine, getHereMineNew, getHereMine), and each
     * parses the same response into a different bean. The method a caller picks must therefore
     * match the fields it reads.
     */
    @GET("/api/here/mine")
    @NonNull
    Observable<ResultForMine> getMine(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/here/mine")
    @NonNull
    Observable<ResultForHereNew> getHereMineNew(@NonNull @QueryMap Map<String, String> params);

    /**
     * Shares ResultForHereNew with getHereMineNew, so one bean type serves both listings.
     */
    @GET("/api/v2/here/audio_list")
    @NonNull
    Observable<ResultForHereNew> getHereAudioList(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/here/mine")
    @NonNull
    Observable<ResultForHere> getHereMine(@NonNull @QueryMap Map<String, String> params);

    /**
     * The query map is sent as GET parameters and parsed into the same ResultForHere bean as
     * getAllHere and getHereMine.
     */
    @GET("/api/here/day")
    @NonNull
    Observable<ResultForHere> getHereDay(@NonNull @QueryMap Map<String, String> params);

    /**
     * The removal parameters travel in a form body, not the URL.
     */
    @FormUrlEncoded
    @POST("/api/here/remove")
    @NonNull
    Observable<ResultForRemoveMyVoice> removeMyVoice(@NonNull @FieldMap Map<String, String> params);

    @POST("/api/authorization")
    @NonNull
    Observable<ResultForZfbAuth> authorizeAlipay(@NonNull @QueryMap Map<String, String> params);

    /**
     * This is a GET with query parameters; cancelUser has the same shape but replies with its own
     * bean.
     */
    @GET("/api/user/disable")
    @NonNull
    Observable<ResultForDisable> disableUser(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/user/cancel")
    @NonNull
    Observable<ResultForCancel> cancelUser(@NonNull @QueryMap Map<String, String> params);

    /**
     * This sends avatar data as form fields on the v2 path, whereas uploadUserAvatar sends a
     * multipart file part to /api/useravatar.
     */
    @FormUrlEncoded
    @POST("/api/v2/useravatar")
    @NonNull
    Observable<ResultForSetUserAvator> setUserAvatar(@NonNull @FieldMap Map<String, String> params);

    /**
     * The v1 and v2 message-count paths parse into different beans (ResultForMsgNum and
     * ResultForMessageNum2).
     */
    @GET("/api/message/messageNum")
    @NonNull
    Observable<ResultForMsgNum> getMessageNum(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/v2/message/messageNum")
    @NonNull
    Observable<ResultForMessageNum2> getMessageNumV2(@NonNull @QueryMap Map<String, String> params);

    /**
     * Both this call and markAllMessagesRead parse their replies into ResultForMessageRead.
     */
    @GET("/api/message/messageRead")
    @NonNull
    Observable<ResultForMessageRead> getMessageRead(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/message/fullRead")
    @NonNull
    Observable<ResultForMessageRead> markAllMessagesRead(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/message/event")
    @NonNull
    Observable<ResultForMessageEvent> getMessageEvent(@NonNull @QueryMap Map<String, String> params);

    /**
     * Notices and messages share ResultForMsg, so one bean type parses both lists.
     */
    @GET("/api/message/notice")
    @NonNull
    Observable<ResultForMsg> getNoticeMessages(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/message/message")
    @NonNull
    Observable<ResultForMsg> getMessages(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/userinfo")
    @NonNull
    Observable<ResultForUserInfo> getUserInfo(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/version")
    @NonNull
    Observable<ResultForGetUpdateInfo> getVersionUpdate(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/user/push_status")
    @NonNull
    Observable<ResultForCommonRsp> getPushStatus(@NonNull @QueryMap Map<String, String> params);

    /**
     * This shares its path with setUserNickname, but here the values go in the URL with an empty
     * body.
     */
    @POST("/api/usernickname")
    @NonNull
    Observable<ResultForCommonRsp> updateUserNickname(@NonNull @QueryMap Map<String, String> params);

    /**
     * The same path is also used by applyWithdrawal; only the verb (GET here, POST there) and the
     * result bean tell the two apart.
     */
    @GET("/api/reward/withdraw")
    @NonNull
    Observable<ResultForWithDrawalHistory> getWithdrawalHistory(@NonNull @QueryMap Map<String, String> params);

    /**
     * This is a POST whose parameters ride in the query string, with an empty body.
     */
    @POST("/api/reward/withdraw")
    @NonNull
    Observable<ResultForToWithDrawal> applyWithdrawal(@NonNull @QueryMap Map<String, String> params);

    /**
     * 评论
     */
    @GET("/api/here/here_comment_list")
    @NonNull
    Observable<ResultForDanmaku> getHereCommentList(@NonNull @QueryMap Map<String, String> params);

    /**
     * The parameter name differs from the others but has no effect, because Retrofit keys the
     * request on the annotation alone.
     */
    @GET("/api/report/list")
    @NonNull
    Observable<ResultForGetFeedBackList> getReportList(@NonNull @QueryMap Map<String, String> parameters);

    /**
     * The feedback fields are sent as a form body.
     */
    @FormUrlEncoded
    @POST("/api/report/save")
    @NonNull
    Observable<ResultForAddFeedBack> saveFeedBack(@NonNull @FieldMap Map<String, String> params);

    /**
     * Also a form POST; its path is distinct from /api/report/save and /api/report/list.
     */
    @FormUrlEncoded
    @POST("/api/report")
    @NonNull
    Observable<ResultForReport> postReport(@NonNull @FieldMap Map<String, String> params);

    /**
     * The letter fields are posted as a form body on the v2 path.
     */
    @FormUrlEncoded
    @POST("/api/v2/letter/save")
    @NonNull
    Observable<ResultForLetterSave> saveLetter(@NonNull @FieldMap Map<String, String> params);

    @GET("/api/letter/edit")
    @NonNull
    Observable<ResultForLetterDetails> getLetterEdit(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/letter/list")
    @NonNull
    Observable<ResultForLetterList> getLetterList(@NonNull @QueryMap Map<String, String> params);

    /**
     * Returns the bean named ResultforLetterBetween, spelled with a lowercase f.
     */
    @GET("/api/letter/correspondence")
    @NonNull
    Observable<ResultforLetterBetween> getLetterCorrespondence(@NonNull  @QueryMap Map<String, String> params);

    @GET("/api/letter/recipient_user")
    @NonNull
    Observable<ResultForUserLetterNickName> getLetterRecipient(@NonNull @QueryMap  Map<String, String> params);

    /**
     * Sends the status change as GET query parameters.
     */
    @GET("/api/letter/update_status")
    @NonNull
    Observable<ResultForCommonRsp> updateLetterStatus(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/letter/materials")
    @NonNull
    Observable<ResultForLetterPaperInfo> getLetterMaterials(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/v2/letter/my_letter")
    @NonNull
    Observable<ResultForLetterData> getMyLetters(@NonNull @QueryMap Map<String, String> params);

    /**
     * obs上传的token
     */
    @GET("/api/obs/token")
    @NonNull
    Observable<ResultForGetHwUploadToken> getObsToken(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/user/messageremind")
    @NonNull
    Observable<ResultForMsgRemind> getMessageRemind(@NonNull @QueryMap Map<String, String> params);

    @GET("/api/here/category")
    @NonNull
    Observable<ResultForCategory> getHereCategory(@NonNull @QueryMap Map<String, String> parameters);

    /**
     * /api/here/good is declared twice. This version sends query parameters with an empty body and
     * parses ResultForCommonRsp, while likeHere sends a form body and parses ResultForHereGood.
     */
    @POST("/api/here/good")
    @NonNull
    Observable<ResultForCommonRsp> setHereGood(@NonNull @QueryMap Map<String, String> params);

    /**
     * The map is sent as a form body.
     */
    @FormUrlEncoded
    @POST("/api/here/read/set")
    @NonNull
    Observable<ResultForCommonRsp> setHereRead(@NonNull @FieldMap Map<String, String> params);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/api/sms")
    @NonNull
    Observable<ResultForGetSms> requestSms(@NonNull @FieldMap Map<String, String> params);

    /**
     * 登录  body：form
     */
    @FormUrlEncoded
    @POST("/api/smslogin")
    @NonNull
    Observable<ResultForSmsLogin> loginBySms(@NonNull @FieldMap Map<String, String> params);

    /**
     * This form-encoded password login sits alongside loginBySms, and each parses its own result
     * bean.
     */
    @FormUrlEncoded
    @POST("/api/login")
    @NonNull
    Observable<ResultForLogin> login(@NonNull @FieldMap Map<String, String> params);

    /**
     * 换token
     */
    @FormUrlEncoded
    @POST("/api/hwtoken")
    @NonNull
    Observable<ResultForHwToken> postHwToken(@NonNull @FieldMap Map<String, String> params);

    /**
     * Sends query parameters and parses ResultForConfig, separate from getPersonConfig and
     * getPayConfig.
     */
    @GET("/api/config")
    @NonNull
    Observable<ResultForConfig> getConfig(@NonNull @QueryMap Map<String, String> parameters);

    /**
     * Sends query parameters as a GET.
     */
    @GET("/api/reward/list")
    @NonNull
    Observable<ResultForRewardList> getRewardList(@NonNull @QueryMap Map<String, String> params);


    /**
     * 获取所有充值的商品
     */
    @GET("api/pay/products")
    @NonNull
    Observable<ResultForBuyPackagesInfo> getBuyPackages(@NonNull @QueryMap Map<String, String> queryMap);

    /**
     * Matches getPayProducts in path, verb, parameter kind and return type, so the two methods are
     * interchangeable.
     */
    @GET("api/pay/products")
    @NonNull
    Observable<ResultForRewardProduct> getRewardProducts(@NonNull @QueryMap Map<String, String> params);

    /**
     * This reads payment settings with query parameters.
     */
    @GET("/api/pay/config")
    @NonNull
    Observable<ResultForPayConfig> getPayConfig(@NonNull @QueryMap Map<String, String> params);

    /**
     * Checks an order's status by query parameters; createOrder is the call that posts the order.
     */
    @GET("/api/pay/order/check")
    @NonNull
    Observable<ResultForPayStatus> checkPayOrder(@NonNull @QueryMap Map<String, String> params);

    /**
     * The order fields travel as a form body, and the reply is ResultForOrder.
     */
    @FormUrlEncoded
    @POST("/api/pay/order")
    @NonNull
    Observable<ResultForOrder> createOrder(@NonNull @FieldMap Map<String, String> params);

    /**
     * The release fields are sent as a form body.
     */
    @FormUrlEncoded
    @POST("/api/alley/release")
    @NonNull
    Observable<ResultForRelease> releaseAlley(@NonNull @FieldMap Map<String, String> params);

    /**
     * Lists orders with query parameters, parsing into ResultForOrders.
     */
    @GET("/api/pay/orders")
    @NonNull
    Observable<ResultForOrders> getOrders(@NonNull @QueryMap Map<String, String> params);

    /**
     * 获取隐私设置菜单信息
     */
    @GET("/api/privacy")
    @NonNull
    Observable<ResultForPrivacyMenuData> getPrivacyMenu(@NonNull @QueryMap Map<String, String> parameters);

    /**
     * A GET on the v2 path that parses into ResultForVoiceSkin.
     */
    @GET("/api/v2/voice_skin")
    @NonNull
    Observable<ResultForVoiceSkin> getVoiceSkin(@NonNull @QueryMap Map<String, String> parameters);

    /**
     * Retrofit requires a MultipartBody.Part parameter to be declared without a name, so the part
     * must carry its own form-data name (for example via MultipartBody.Part.createFormData). Each
     * map entry then becomes a further part named by its key.
     */
    @Multipart
    @POST("/api/index/record_comment")
    @NonNull
    Observable<ResultForRecord> uploadRecordComment(@NonNull @Part MultipartBody.Part content, @NonNull @PartMap Map<String, String> params);

    /**
     * This is a multipart upload like uploadRecordComment; the unnamed part must name itself.
     */
    @Multipart
    @POST("/api/useravatar")
    @NonNull
    Observable<ResultForUserAvator> uploadUserAvatar(@NonNull @Part MultipartBody.Part content, @NonNull @PartMap Map<String, String> params);


    /**
     * See setHereGood: this version uses the form body and a dedicated result bean.
     */
    @FormUrlEncoded
    @POST("/api/here/good")
    @NonNull
    Observable<ResultForHereGood> likeHere(@NonNull @FieldMap Map<String, String> params);

    /**
     *  ali/verify
     */
    @POST("/api/ali/verify")
    @NonNull
    Observable<ResultForUserVerify> verifyAli(@NonNull @QueryMap Map<String, String> params);

    /**
     * Parameters go in the URL, and the POST body is empty.
     */
    @POST("/api/bind-account")
    @NonNull
    Observable<ResultForBind> bindAccount(@NonNull @QueryMap Map<String, String> params);

}
