/*
 * Declares the app's HTTP calls as a Retrofit interface: each method is a POST to a path relative
 * to the Retrofit base URL and returns an RxJava Observable of a ResultResponse envelope. Most
 * calls send form-encoded fields. awardMedalToStudent and evaluateStudentSelfByTeacher send
 * multipart bodies, which can carry extra file parts. Every call sends appid and appkey. Every
 * call except login and resetPassword also sends a token, so callers must hold one from an earlier
 * step.
 */
package com.dalvolor.zhsz.api;

import com.dalvolor.zhsz.mvp.module.ClassInfoResponse;
import com.dalvolor.zhsz.mvp.module.MedalLibResponse;
import com.dalvolor.zhsz.mvp.module.MedalListResponse;
import com.dalvolor.zhsz.mvp.module.NoticeCountResponse;
import com.dalvolor.zhsz.mvp.module.NoticeResponse;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.module.SmsResponse;
import com.dalvolor.zhsz.mvp.module.StudentInfoResponse;
import com.dalvolor.zhsz.mvp.module.TeacherCommonMedalResponse;
import com.dalvolor.zhsz.mvp.module.UserResponse;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public interface ApiService {

    /**
     * The response is read as ResultResponse<UserResponse>. Its path uses the accountApi prefix
     * rather than appapi, on the same base URL.
     */
    @FormUrlEncoded
    @POST("accountApi/getRoleByAccount")
    Observable<ResultResponse<UserResponse>> login(@Field("appid") String appid, @Field("appkey") String appkey, @Field("username") String username, @Field("pwd") String pwd);

    /**
     * The phone field sent here also appears in changeBindingPhone and resetPassword, and both of
     * those take an identifyCode alongside it.
     */
    @FormUrlEncoded
    @POST("appapi/phoneSms/getCodePhone")
    Observable<ResultResponse<SmsResponse>> getCodePhone(@Field("appid") String appid,@Field("appkey") String appkey,@Field("token") String token,
                                                         @Field("userid") String userid, @Field("phone") String phone);

    /**
     * Uses the raw ResultResponse type, so no payload type is declared and callers can only rely
     * on the envelope.
     */
    @FormUrlEncoded
    @POST("appapi/phoneSms/changeBindingPhone")
    Observable<ResultResponse> changeBindingPhone(@Field("appid") String appid, @Field("appkey") String appkey, @Field("token") String token, @Field("userid") String userid,
                                                  @Field("phone") String phone, @Field("identifyCode") String identifyCode);

    /**
     * Sends no token or userid, so the account is named here only by phone and identifyCode.
     */
    @FormUrlEncoded
    @POST("appapi/phoneSms/resetPassword")
    Observable<ResultResponse> resetPassword(@Field("appid") String appid, @Field("appkey") String appkey, @Field("phone") String phone,
                                             @Field("identifyCode") String identifyCode, @Field("newPwd") String newPwd);

    /**
     * infoStrs goes out as one string field; any structure inside it is built by the caller.
     */
    @FormUrlEncoded
    @POST("appapi/qrCode/receiveQrCode")
    Observable<ResultResponse> receiveQrCode(@Field("appid") String appid, @Field("appkey") String appkey, @Field("token") String token, @Field("userid") String userid,
                                             @Field("infoStrs") String infoStrs);

    /**
     * The data is a list, so a teacher with no classes should give an empty list rather than a
     * single object.
     */
    @FormUrlEncoded
    @POST("appapi/classInfo/getClassInfoByTeacherId")
    Observable<ResultResponse<List<ClassInfoResponse>>> getClassInfoByTeacherId(@Field("appid") String appid, @Field("appkey") String appkey, @Field("token") String token, @Field("teacherId") String teacherId);

    /**
     * Takes a classId, presumably from the ClassInfoResponse list above, and returns that class's
     * students as a list.
     */
    @FormUrlEncoded
    @POST("appapi/classInfo/getStudentsByOldClassId")
    Observable<ResultResponse<List<StudentInfoResponse>>> getStudentsByOldClassId(@Field("appid") String appid, @Field("appkey") String appkey, @Field("token") String token, @Field("classId") String classId);

    /**
     * Sends the same six fields as getTeacherCommonMedal, but to a different path and with a
     * different element type.
     */
    @FormUrlEncoded
    @POST("appapi/medal/getMedalModelByType")
    Observable<ResultResponse<List<MedalLibResponse>>> getMedalModelByType(@Field("appid") String appid, @Field("appkey") String appkey, @Field("token") String token, @Field("teacherId") String teacherId, @Field("classId") String classId, @Field("medalType") String medalType);

    /**
     * The method name differs from the path getTeacherMedalByIdAndType, so search by the path when
     * matching server logs.
     */
    @FormUrlEncoded
    @POST("appapi/medal/getTeacherMedalByIdAndType")
    Observable<ResultResponse<List<TeacherCommonMedalResponse>>> getTeacherCommonMedal(@Field("appid") String appid, @Field("appkey") String appkey, @Field("token") String token, @Field("teacherId") String teacherId, @Field("classId") String classId, @Field("medalType") String medalType);

    /**
     * Uses the schoolApi prefix, unlike the appapi medal calls.
     */
    @FormUrlEncoded
    @POST("schoolApi/addModelToMedal")
    Observable<ResultResponse> addModelToMedal(@Field("appid") String appid, @Field("appkey") String appkey, @Field("token") String token, @Field("teacherId") String teacherId, @Field("medalId") String medalId);

    /**
     * id names the record to revoke, and teacherId is sent alongside it.
     */
    @FormUrlEncoded
    @POST("schoolApi/revocationMedal")
    Observable<ResultResponse> revocationMedal(@Field("appid") String appid, @Field("appkey") String appkey, @Field("token") String token, @Field("id") String id, @Field("teacherId") String teacherId);

    @Multipart
    @POST("appapi/medal/awardMedalToStudent")
    Observable<ResultResponse> awardMedalToStudent(@Part("appid") String appid, @Part("appkey") String appkey, @Part("token") String token,
                                                   @Part("teacherId") String teacherId,@Part("medalId") String medalId, @Part("studentIds") String studentIds,
                                                   @Part("classId") String classId,@Part("score") String score,@Part("description") String description,
                                                   @Part("source") String source,@PartMap Map<String,RequestBody> file);

    /**
     * Paging values travel as strings, so callers convert numbers such as page 1, size 10 to "1"
     * and "10" before calling.
     */
    @FormUrlEncoded
    @POST("appapi/medal/queryMedalByTime")
    Observable<ResultResponse<List<MedalListResponse>>> queryMedalByTime(@Field("appid") String appid, @Field("appkey") String appkey, @Field("token") String token, @Field("classId") String classId, @Field("teacherId") String teacherId,
                                                                             @Field("curpage") String curpage, @Field("pagesize") String pagesize);

    /**
     * Same paging fields as queryMedalByTime, but filtered by teacherId only and returning
     * NoticeResponse items.
     */
    @FormUrlEncoded
    @POST("appapi/selfProve/querySelfProveByTime")
    Observable<ResultResponse<List<NoticeResponse>>> querySelfProveByTime(@Field("appid") String appid, @Field("appkey") String appkey, @Field("token") String token, @Field("teacherId") String teacherId,
                                                                                                                                @Field("curpage") String curpage, @Field("pagesize") String pagesize);
    /**
     * Returns one NoticeCountResponse, not a list.
     */
    @FormUrlEncoded
    @POST("appapi/selfProve/queryUnRedSelfProveCount")
    Observable<ResultResponse<NoticeCountResponse>> queryUnRedSelfProveCount(@Field("appid") String appid, @Field("appkey") String appkey, @Field("token") String token, @Field("teacherId") String teacherId);

    /**
     * Multipart like awardMedalToStudent: each string field is a part, and the map adds any file
     * parts.
     */
    @Multipart
    @POST("appapi/selfProve/evaluateStudentSelfByTeacher")
    Observable<ResultResponse> evaluateStudentSelfByTeacher(@Part("appid") String appid,@Part("appkey") String appkey,@Part("token") String token,
                                                            @Part("comment") String comment,@Part("teacherId") String teacherId,@Part("studentSelfId") String studentSelfId,
                                                            @Part("score") String score,@Part("studentId") String studentId,@PartMap Map<String,RequestBody> file);

    /**
     * Names the account by username plus token and sends both old and new passwords.
     */
    @FormUrlEncoded
    @POST("accountApi/changePwd")
    Observable<ResultResponse> changePwd(@Field("appid") String appid, @Field("appkey") String appkey, @Field("token") String token, @Field("username") String username,
                                         @Field("oldpwd") String oldpwd, @Field("newpwd") String newpwd);
}
