/*
 * Declares the client's server calls as void methods, each taking its request values and ending
 * with a ResultCallback whose type parameter names the response bean, so results come back through
 * that callback rather than a return value. Several calls share one bean type: the four pageSource
 * actions, changeCommonState, updateStatus and applyCommon all answer with ResultForCommonRsp.
 * uploadFiles takes entries of the nested DataBean type of ResultForGetHwUploadToken, the answer
 * type of getHwUploadToken, which ties the two calls together. The androidx nullness annotations
 * mark which arguments may be null; tools check them, not the runtime.
 */
package api2;

import com.quaveria.android.bean.BindNeedInfoBean;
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
import java.util.List;

import retrofit2.Response;

import callback.ResultCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ApiService {

    /**
     * Takes two int identifiers; it and markAllMessagesRead below both answer with
     * ResultForMessageRead, so one handler type serves both.
     */
    void markMessagesRead(int taskId, int poolId, @NonNull ResultCallback<ResultForMessageRead> callback);
    void markAllMessagesRead(@NonNull ResultCallback<ResultForMessageRead> callback);
    void setDeviceToken(@NonNull String token, @NonNull ResultCallback<ResultForSetDeviceToken> callback);

    /**
     * Takes the first five arguments of uploadRecordInfo, then an int length and two Strings.
     */
    void uploadRecord(@NonNull String title, @NonNull String description, @NonNull String tag,
                      long my_skin_id, @NonNull String voice_file, int length,
                      @NonNull String voice_url, @NonNull String refer_voice_url,
                      @NonNull ResultCallback<ResultForRecord> callback);
    /**
     * Same leading five arguments as uploadRecord, but without length and refer_voice_url, and it
     * answers with the same ResultForRecord type.
     */
    void uploadRecordInfo(@NonNull String title, @NonNull String description, @NonNull String tag,
                          long my_skin_id, @NonNull String voice_file,
                          @NonNull String voice_url,
                          @NonNull ResultCallback<ResultForRecord> callback);
    /**
     * Of the six link arguments only shopUrl is non-null; the other five may be passed as null.
     */
    void publishRecord(@Nullable String youtubeUrl, @NonNull String shopUrl, @Nullable String xiaoEUrl,
                       @Nullable String wawaYouUrl, @Nullable String hotFiveU, @Nullable String miHuTu,
                       @NonNull ResultCallback<ResultForRelease> callback);

    /**
     * getHereList, getHere and getHereById all answer with ResultForHere; only getHereById narrows
     * the request, by a String id.
     */
    void getHereList(@NonNull ResultCallback<ResultForHere> callback);
    void getHere(@NonNull ResultCallback<ResultForHere> callback);
    void getHereById(@NonNull String id, @NonNull ResultCallback<ResultForHere> callback);
    /**
     * Takes its id as an int, unlike getHereById, and answers with its own ResultForHereGood type.
     */
    void getHereGood(int id, @NonNull ResultCallback<ResultForHereGood> callback);
    /**
     * month and key are both Strings; the parameterless getHereNew below answers with the same
     * ResultForHereNew type.
     */
    void getHereNewByLocation(@NonNull String month, @NonNull String key, @NonNull ResultCallback<ResultForHereNew> callback);
    void getHereNew(@NonNull ResultCallback<ResultForHereNew> callback);

    void getFeedBackList(@NonNull String regId, @NonNull ResultCallback<ResultForGetFeedBackList> callback);
    /**
     * Only brief is required; desc1 and desc2 are nullable, so either may be left out by passing
     * null.
     */
    void addFeedBack(@NonNull String brief, @Nullable String desc1, @Nullable String desc2, @NonNull ResultCallback<ResultForAddFeedBack> callback);
    void getMsgNum(@NonNull ResultCallback<ResultForMsgNum> callback);
    /**
     * getMsg filters by a String type and getMsgDetail by a String id, yet both answer with
     * ResultForMsg.
     */
    void getMsg(@NonNull String type, @NonNull ResultCallback<ResultForMsg> callback);
    void getMsgDetail(@NonNull String id, @NonNull ResultCallback<ResultForMsg> callback);
    /**
     * Separate from getMsgNum: this answers with ResultForMessageNum2 rather than ResultForMsgNum,
     * so handlers for the two are not interchangeable.
     */
    void getMessageNum(@NonNull ResultCallback<ResultForMessageNum2> callback);
    void getMessageEvents(@NonNull ResultCallback<ResultForMessageEvent> callback);

    /**
     * Takes a code and an issue time, both as Strings, and answers with ResultForHere2, not the
     * ResultForHere type of the getHere calls.
     */
    void checkIn(@NonNull String code, @NonNull String issueTime, @NonNull ResultCallback<ResultForHere2> callback);

    void getUserInfo(@NonNull ResultCallback<ResultForUserInfo> callback);
    void getPrivacyMenu(@NonNull ResultCallback<ResultForPrivacyMenuData> callback);
    void getUserConfig(@NonNull ResultCallback<ResultForUserConfig> callback);
    void getUpdateInfo(@NonNull ResultCallback<ResultForGetUpdateInfo> callback);
    void getConfig(@NonNull ResultCallback<ResultForConfig> callback);
    void refreshToken(@NonNull ResultCallback<ResultForToken> callback);
    void login(@NonNull String code, @NonNull ResultCallback<ResultForLogin> callback);
    /**
     * Unlike login, which takes a single code, this also needs an sid String alongside the code.
     */
    void smsLogin(@NonNull String code, @NonNull String sid, @NonNull ResultCallback<ResultForSmsLogin> callback);
    /**
     * Account details arrive as one BindNeedInfoBean instead of separate arguments.
     */
    void bindAccount(@NonNull BindNeedInfoBean bindNeedInfo, @NonNull ResultCallback<ResultForBind> callback);
    void getSmsCode(@NonNull String phone, @NonNull ResultCallback<ResultForGetSms> callback);
    void verifyUser(@NonNull String idCardNo, @NonNull String realName, @NonNull ResultCallback<ResultForUserVerify> callback);
    /**
     * Its ResultForGetHwUploadToken answer carries the nested DataBean type that uploadFiles takes
     * as its list.
     */
    void getHwUploadToken(@NonNull String fileName, @NonNull String md5, @NonNull ResultCallback<ResultForGetHwUploadToken> callback);
    void getHwToken(@NonNull ResultCallback<ResultForHwToken> callback);
    void getBgm(@NonNull ResultCallback<ResultForGetBgm> callback);
    void getUserNickName(@NonNull String type, @NonNull ResultCallback<ResultForUserNickName> callback);
    void getUserAvator(@NonNull String type, @NonNull ResultCallback<ResultForUserAvator> callback);
    void getUserLetterNickName(int letterPrice, @NonNull ResultCallback<ResultForUserLetterNickName> callback);
    void getLetterPaperInfo(@NonNull ResultCallback<ResultForLetterPaperInfo> callback);
    /**
     * Both the password and the amount are Strings, so moneyCount carries no numeric type at this
     * boundary.
     */
    void withdraw(@NonNull String password, @NonNull String moneyCount, @NonNull ResultCallback<ResultForToWithDrawal> callback);
    /**
     * Paged by an int, whereas getDanmaku takes its page as a String.
     */
    void getWithDrawalHistory(int page, @NonNull ResultCallback<ResultForWithDrawalHistory> callback);
    void getLetterList(int relType, int showType, @NonNull ResultCallback<ResultForLetterList> callback);
    /**
     * All ten request values are Strings, including giftSize and recordList, so any list or number
     * must already be turned into text by the caller.
     */
    void saveLetter(@NonNull String reviewUrl, @NonNull String giftMd5, @NonNull String giftSize, @NonNull String giftType,
                    @NonNull String giftUrl, @NonNull String backId, @NonNull String bgmUrl, @NonNull String recordList,
                    @NonNull String content, @NonNull String receiverUserId, @NonNull ResultCallback<ResultForLetterSave> callback);
    void getLetterData(int showType, @NonNull ResultCallback<ResultForLetterData> callback);
    void getLetterDetails(int id, @NonNull ResultCallback<ResultForLetterDetails> callback);

    /**
     * getOrder looks up by trade number and way, while createOrder builds an order from six
     * Strings including price; both answer with ResultForOrder.
     */
    void getOrder(@NonNull String tradeNo, @NonNull String tradeWay, @NonNull ResultCallback<ResultForOrder> callback);
    /**
     * Filters by an int payStatus and answers with the plural ResultForOrders type.
     */
    void getOrders(int payStatus, @NonNull ResultCallback<ResultForOrders> callback);
    void createOrder(@NonNull String body, @NonNull String category, @NonNull String price, @NonNull String recUser,
                     @NonNull String payType, @NonNull String way, @NonNull ResultCallback<ResultForOrder> callback);
    void getBuyPackagesInfo(@NonNull ResultCallback<ResultForBuyPackagesInfo> callback);
    void getZfbAuth(@NonNull ResultCallback<ResultForZfbAuth> callback);
    void getPayConfig(@NonNull ResultCallback<ResultForPayConfig> callback);
    void getPayStatus(@NonNull ResultCallback<ResultForPayStatus> callback);

    void getVoiceSkins(@NonNull ResultCallback<ResultForVoiceSkin> callback);
    void uploadVoiceToHw(@NonNull String name, @NonNull String audioUrl, @NonNull String md5,@NonNull ResultCallback<ResultForUpVoiceToHw> callback);
    void getTeenModeUseTime(@NonNull ResultCallback<ResultForTeenModeUseTime> callback);
    void setUserAvator(@NonNull String avatar, @NonNull ResultCallback<ResultForSetUserAvator> callback);
    /**
     * soundId is a String here, while updateStatus takes soundId as an int.
     */
    void getShareUrl(@NonNull String pageType, @NonNull String soundId, @NonNull ResultCallback<ResultForShareUrl> callback);
    void getRewardList(int rewardType, @NonNull ResultCallback<ResultForRewardList> callback);
    void getRewardProducts(@NonNull ResultCallback<ResultForRewardProduct> callback);
    /**
     * Fetches one product by a String id; getRewardProducts above answers with the same
     * ResultForRewardProduct type without any filter.
     */
    void getRewardProduct(@NonNull String productId, @NonNull ResultCallback<ResultForRewardProduct> callback);
    void getCategories(@NonNull ResultCallback<ResultForCategory> callback);
    void getDanmaku(@NonNull String page, @NonNull ResultCallback<ResultForDanmaku> callback);
    /**
     * comment, vpos and createCommentSecKey are all Strings, so vpos is not given a numeric type.
     */
    void getDanmakuAdd(@NonNull String comment, @NonNull String vpos, @NonNull String createCommentSecKey, @NonNull ResultCallback<ResultForAddDanmaku> callback);
    void getRecordTime(@NonNull ResultCallback<ResultForRecordTime> callback);

    void cancelAccount(@NonNull ResultCallback<ResultForCancel> callback);
    void disableAccount(@NonNull ResultCallback<ResultForDisable> callback);
    /**
     * removeItem, cancelItem, ignoreItem and confirmAction share one shape: a single pageSource
     * String and a ResultForCommonRsp answer.
     */
    void removeItem(@NonNull String pageSource, @NonNull ResultCallback<ResultForCommonRsp> callback);
    void cancelItem(@NonNull String pageSource, @NonNull ResultCallback<ResultForCommonRsp> callback);
    void ignoreItem(@NonNull String pageSource, @NonNull ResultCallback<ResultForCommonRsp> callback);
    void confirmAction(@NonNull String pageSource, @NonNull ResultCallback<ResultForCommonRsp> callback);
    /**
     * Takes an int mode and, like the pageSource actions, answers with ResultForCommonRsp.
     */
    void changeCommonState(int mode, @NonNull ResultCallback<ResultForCommonRsp> callback);
    /**
     * Pairs an int status with an int soundId and answers with ResultForCommonRsp.
     */
    void updateStatus(int status, int soundId, @NonNull ResultCallback<ResultForCommonRsp> callback);
    void removeMyVoice(@NonNull String url, @NonNull ResultCallback<ResultForRemoveMyVoice> callback);
    /**
     * Position is passed as double latitude and longitude next to a String key.
     */
    void getMineByLocation(@NonNull String key, double latitude, double longitude, @NonNull ResultCallback<ResultForMine> callback);

    /**
     * All four report fields are non-null Strings.
     */
    void report(@NonNull String dataId, @NonNull String dataType, @NonNull String description, @NonNull String content,
                @NonNull ResultCallback<ResultForReport> callback);
    /**
     * Two boolean flags precede subscribeId; reportType is a boolean here but a String in
     * applyCommon.
     */
    void getMsgRemind(boolean isRefresh, boolean reportType, @NonNull String subscribeId,
                      @NonNull ResultCallback<ResultForMsgRemind> callback);
    void applyCommon(@NonNull String reportType, @NonNull ResultCallback<ResultForCommonRsp> callback);

    /**
     * Both arguments are ints; the answer bean is named ResultforLetterBetween, with a lowercase
     * f, unlike the other result types.
     */
    void getLetterBetween(int card, int gift_amount, @NonNull ResultCallback<ResultforLetterBetween> callback);

    /**
     * Takes the upload-token entries and the file paths as two separate lists. Unlike every other
     * method here, the callback's type is Response<Void> rather than a ResultFor bean.
     */
    void uploadFiles(@NonNull List<? extends ResultForGetHwUploadToken.DataBean> list, @NonNull ArrayList<String> paths, @NonNull ResultCallback<Response<Void>> callback);
}
