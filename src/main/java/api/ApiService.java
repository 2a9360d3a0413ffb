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

import k6.b0_2;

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

import vi.d_2;

/**
 * Every map argument below goes through Retrofit's map handlers, which throw
 * IllegalArgumentException when the map itself, any key or any value is null. An empty map adds
 * nothing to the request.
 */
public interface ApiService {
    @GET("/api/here/all")
    @d_2
    b0_2<ResultForHere> getAllHere(@d_2 @QueryMap Map<String, String> params);

    /**
     * The map becomes an application/x-www-form-urlencoded body. updateUserNickname reaches the
     * same path through the query string instead, so the two have to be kept in step.
     */
    @FormUrlEncoded
    @POST("/api/usernickname")
    @d_2
    b0_2<ResultForUserNickName> setUserNickname(@d_2 @FieldMap Map<String, String> params);

    @POST("/api/young/check_password")
    @d_2
    b0_2<ResultForCommonRsp> checkYoungPassword(@d_2 @QueryMap Map<String, String> params);

    @POST("/api/young/set_password")
    @d_2
    b0_2<ResultForCommonRsp> setYoungPassword(@d_2 @QueryMap Map<String, String> params);

    @POST("/api/young/record_time")
    @d_2
    b0_2<ResultForRecordTime> recordYoungTime(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/young/get_time")
    @d_2
    b0_2<ResultForTeenModeUseTime> getTeenModeUseTime(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/bgm")
    @d_2
    b0_2<ResultForGetBgm> getBgm(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/token")
    @d_2
    b0_2<ResultForToken> getToken(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/person/config")
    @d_2
    b0_2<ResultForUserConfig> getPersonConfig();

    @FormUrlEncoded
    @POST("/api/user/devicetoken")
    @d_2
    b0_2<ResultForSetDeviceToken> setDeviceToken(@d_2 @FieldMap Map<String, String> params);

    /**
     * 上传录音
     */
    @Multipart
    @POST("/api/v2/record")
    @d_2
    b0_2<ResultForRecord> uploadRecord(@d_2 @Part MultipartBody.Part content, @d_2 @PartMap Map<String, String> params);



    /**
     * The path "/" addresses the host root. The url_name header goes out like any other header and
     * is the only thing here that tells this call apart from other requests to that root.
     * Response<Void> leaves the body unconverted, so the caller sees only status and headers. The
     * parts are written in list order.
     */
    @Headers({"url_name:up_voice_to_hw"})
    @Multipart
    @POST("/")
    @d_2
    b0_2<Response<Void>> uploadVoiceToHw(@d_2 @Part ArrayList<MultipartBody.Part> params);

    /**
     * A null project_id throws before any request is made. The value is percent-encoded, so a
     * slash in it becomes %2F rather than a path separator. A null token just leaves out the
     * X-Auth-Token header. The RequestBody is sent as given, with no converter.
     */
    @Headers({"url_name:up_voice"})
    @POST("/v1/{project_id}/asr/short-audio")
    @d_2
    b0_2<ResultForUpVoiceToHw> uploadShortAudio(@Path("project_id") @d_2 String project_id, @Header("X-Auth-Token") @d_2 String token, @d_2 @Body RequestBody params);

    @FormUrlEncoded
    @POST("/api/here/v2")
    @d_2
    b0_2<ResultForHere2> postHere(@d_2 @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/bullet/save")
    @d_2
    b0_2<ResultForAddDanmaku> saveDanmaku(@d_2 @FieldMap Map<String, String> params);

    @GET("/api/here/share")
    @d_2
    b0_2<ResultForShareUrl> getHereShareUrl(@d_2 @QueryMap Map<String, String> params);

    /**
     * With no leading slash this path resolves against the base URL's own path. Every "/api/..."
     * path instead replaces that path and keeps only scheme and host. The two forms reach the same
     * place only when the base URL ends at the host root. getBuyPackages and getRewardProducts use
     * this same relative path.
     */
    @GET("api/pay/products")
    @d_2
    b0_2<ResultForRewardProduct> getPayProducts(@d_2 @QueryMap Map<String, String> params);

    /**
     * /api/here/mine is declared three times with different result types. The same response is
     * parsed into whichever bean the caller picks, so a change to the path or its parameters has
     * to be made in all three.
     */
    @GET("/api/here/mine")
    @d_2
    b0_2<ResultForMine> getMine(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/here/mine")
    @d_2
    b0_2<ResultForHereNew> getHereMineNew(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/v2/here/audio_list")
    @d_2
    b0_2<ResultForHereNew> getHereAudioList(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/here/mine")
    @d_2
    b0_2<ResultForHere> getHereMine(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/here/day")
    @d_2
    b0_2<ResultForHere> getHereDay(@d_2 @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/here/remove")
    @d_2
    b0_2<ResultForRemoveMyVoice> removeMyVoice(@d_2 @FieldMap Map<String, String> params);

    @POST("/api/authorization")
    @d_2
    b0_2<ResultForZfbAuth> authorizeAlipay(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/user/disable")
    @d_2
    b0_2<ResultForDisable> disableUser(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/user/cancel")
    @d_2
    b0_2<ResultForCancel> cancelUser(@d_2 @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v2/useravatar")
    @d_2
    b0_2<ResultForSetUserAvator> setUserAvatar(@d_2 @FieldMap Map<String, String> params);

    @GET("/api/message/messageNum")
    @d_2
    b0_2<ResultForMsgNum> getMessageNum(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/v2/message/messageNum")
    @d_2
    b0_2<ResultForMessageNum2> getMessageNumV2(@d_2 @QueryMap Map<String, String> params);

    /**
     * messageRead and fullRead share ResultForMessageRead, so a field added to that bean for one
     * is also parsed from the other.
     */
    @GET("/api/message/messageRead")
    @d_2
    b0_2<ResultForMessageRead> getMessageRead(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/message/fullRead")
    @d_2
    b0_2<ResultForMessageRead> markAllMessagesRead(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/message/event")
    @d_2
    b0_2<ResultForMessageEvent> getMessageEvent(@d_2 @QueryMap Map<String, String> params);

    /**
     * notice and message share ResultForMsg, so both responses must fit the same bean.
     */
    @GET("/api/message/notice")
    @d_2
    b0_2<ResultForMsg> getNoticeMessages(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/message/message")
    @d_2
    b0_2<ResultForMsg> getMessages(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/userinfo")
    @d_2
    b0_2<ResultForUserInfo> getUserInfo(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/version")
    @d_2
    b0_2<ResultForGetUpdateInfo> getVersionUpdate(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/user/push_status")
    @d_2
    b0_2<ResultForCommonRsp> getPushStatus(@d_2 @QueryMap Map<String, String> params);

    /**
     * Same path as setUserNickname, but the parameters go in the query string and the body is
     * empty.
     */
    @POST("/api/usernickname")
    @d_2
    b0_2<ResultForCommonRsp> updateUserNickname(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/reward/withdraw")
    @d_2
    b0_2<ResultForWithDrawalHistory> getWithdrawalHistory(@d_2 @QueryMap Map<String, String> params);

    @POST("/api/reward/withdraw")
    @d_2
    b0_2<ResultForToWithDrawal> applyWithdrawal(@d_2 @QueryMap Map<String, String> params);

    /**
     * 评论
     */
    @GET("/api/here/here_comment_list")
    @d_2
    b0_2<ResultForDanmaku> getHereCommentList(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/report/list")
    @d_2
    b0_2<ResultForGetFeedBackList> getReportList(@d_2 @QueryMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("/api/report/save")
    @d_2
    b0_2<ResultForAddFeedBack> saveFeedBack(@d_2 @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/report")
    @d_2
    b0_2<ResultForReport> postReport(@d_2 @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/v2/letter/save")
    @d_2
    b0_2<ResultForLetterSave> saveLetter(@d_2 @FieldMap Map<String, String> params);

    @GET("/api/letter/edit")
    @d_2
    b0_2<ResultForLetterDetails> getLetterEdit(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/letter/list")
    @d_2
    b0_2<ResultForLetterList> getLetterList(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/letter/correspondence")
    @d_2
    b0_2<ResultforLetterBetween> getLetterCorrespondence(@d_2  @QueryMap Map<String, String> params);

    @GET("/api/letter/recipient_user")
    @d_2
    b0_2<ResultForUserLetterNickName> getLetterRecipient(@d_2 @QueryMap  Map<String, String> params);

    @GET("/api/letter/update_status")
    @d_2
    b0_2<ResultForCommonRsp> updateLetterStatus(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/letter/materials")
    @d_2
    b0_2<ResultForLetterPaperInfo> getLetterMaterials(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/v2/letter/my_letter")
    @d_2
    b0_2<ResultForLetterData> getMyLetters(@d_2 @QueryMap Map<String, String> params);

    /**
     * obs上传的token
     */
    @GET("/api/obs/token")
    @d_2
    b0_2<ResultForGetHwUploadToken> getObsToken(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/user/messageremind")
    @d_2
    b0_2<ResultForMsgRemind> getMessageRemind(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/here/category")
    @d_2
    b0_2<ResultForCategory> getHereCategory(@d_2 @QueryMap Map<String, String> parameters);

    /**
     * Same path as likeHere, which sends the fields as a form body and parses the reply into
     * ResultForHereGood instead of ResultForCommonRsp.
     */
    @POST("/api/here/good")
    @d_2
    b0_2<ResultForCommonRsp> setHereGood(@d_2 @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/here/read/set")
    @d_2
    b0_2<ResultForCommonRsp> setHereRead(@d_2 @FieldMap Map<String, String> params);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/api/sms")
    @d_2
    b0_2<ResultForGetSms> requestSms(@d_2 @FieldMap Map<String, String> params);

    /**
     * 登录  body：form
     */
    @FormUrlEncoded
    @POST("/api/smslogin")
    @d_2
    b0_2<ResultForSmsLogin> loginBySms(@d_2 @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/login")
    @d_2
    b0_2<ResultForLogin> login(@d_2 @FieldMap Map<String, String> params);

    /**
     * 换token
     */
    @FormUrlEncoded
    @POST("/api/hwtoken")
    @d_2
    b0_2<ResultForHwToken> postHwToken(@d_2 @FieldMap Map<String, String> params);

    @GET("/api/config")
    @d_2
    b0_2<ResultForConfig> getConfig(@d_2 @QueryMap Map<String, String> parameters);

    @GET("/api/reward/list")
    @d_2
    b0_2<ResultForRewardList> getRewardList(@d_2 @QueryMap Map<String, String> params);


    /**
     * 获取所有充值的商品
     */
    @GET("api/pay/products")
    @d_2
    b0_2<ResultForBuyPackagesInfo> getBuyPackages(@d_2 @QueryMap Map<String, String> queryMap);

    /**
     * getPayProducts shares both this relative path and ResultForRewardProduct, so a change to the
     * bean affects both calls.
     */
    @GET("api/pay/products")
    @d_2
    b0_2<ResultForRewardProduct> getRewardProducts(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/pay/config")
    @d_2
    b0_2<ResultForPayConfig> getPayConfig(@d_2 @QueryMap Map<String, String> params);

    @GET("/api/pay/order/check")
    @d_2
    b0_2<ResultForPayStatus> checkPayOrder(@d_2 @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/pay/order")
    @d_2
    b0_2<ResultForOrder> createOrder(@d_2 @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/alley/release")
    @d_2
    b0_2<ResultForRelease> releaseAlley(@d_2 @FieldMap Map<String, String> params);

    @GET("/api/pay/orders")
    @d_2
    b0_2<ResultForOrders> getOrders(@d_2 @QueryMap Map<String, String> params);

    /**
     * 获取隐私设置菜单信息
     */
    @GET("/api/privacy")
    @d_2
    b0_2<ResultForPrivacyMenuData> getPrivacyMenu(@d_2 @QueryMap Map<String, String> parameters);

    @GET("/api/v2/voice_skin")
    @d_2
    b0_2<ResultForVoiceSkin> getVoiceSkin(@d_2 @QueryMap Map<String, String> parameters);

    /**
     * The file part is written first, then each map entry as a part of its own, in the map's
     * iteration order.
     */
    @Multipart
    @POST("/api/index/record_comment")
    @d_2
    b0_2<ResultForRecord> uploadRecordComment(@d_2 @Part MultipartBody.Part content, @d_2 @PartMap Map<String, String> params);

    @Multipart
    @POST("/api/useravatar")
    @d_2
    b0_2<ResultForUserAvator> uploadUserAvatar(@d_2 @Part MultipartBody.Part content, @d_2 @PartMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/api/here/good")
    @d_2
    b0_2<ResultForHereGood> likeHere(@d_2 @FieldMap Map<String, String> params);

    /**
     *  ali/verify
     */
    @POST("/api/ali/verify")
    @d_2
    b0_2<ResultForUserVerify> verifyAli(@d_2 @QueryMap Map<String, String> params);

    @POST("/api/bind-account")
    @d_2
    b0_2<ResultForBind> bindAccount(@d_2 @QueryMap Map<String, String> params);

}
