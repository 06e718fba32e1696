/*
 * Retrofit builds the HTTP client for this interface, so each method describes one POST request
 * and returns an unstarted Call that the caller must execute or enqueue. Each request is
 * form-encoded, carries dId, and goes to a relative path resolved against the base URL of the
 * Retrofit instance; the fixed typ query parameter is part of the path. Each response body is
 * converted into the model class named in the Call type.
 */
package com.pelretia.jobs.earn.Retrofit;

import com.pelretia.jobs.earn.Model.AboutModel;
import com.pelretia.jobs.earn.Model.CaptchaVerifyModel;
import com.pelretia.jobs.earn.Model.DashBoardModel;
import com.pelretia.jobs.earn.Model.ForgotPasswordModel;
import com.pelretia.jobs.earn.Model.HowToUsedModel;
import com.pelretia.jobs.earn.Model.LoginModel;
import com.pelretia.jobs.earn.Model.ReferralModel;
import com.pelretia.jobs.earn.Model.RegistrationModel;
import com.pelretia.jobs.earn.Model.TotalEarningModel;
import com.pelretia.jobs.earn.Model.TotalPointModel;
import com.pelretia.jobs.earn.Model.WithdrawModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface API {

    @FormUrlEncoded
    @POST("userLogin.php?typ=get")
    Call<LoginModel> LOGIN_MODEL_CALL(
            @Field("dId") String dId,
            @Field("eml") String eml,
            @Field("pwd") String pwd);

    /**
     * refCd is sent with the other fields; when an argument is null, Retrofit leaves that field
     * out of the body.
     */
    @FormUrlEncoded
    @POST("userRegister.php?typ=set")
    Call<RegistrationModel> REGISTRATION_MODEL_CALL(
            @Field("dId") String dId,
            @Field("nm") String nm,
            @Field("eml") String eml,
            @Field("mob") String mob,
            @Field("pwd") String pwd,
            @Field("refCd") String refCd);

    @FormUrlEncoded
    @POST("userForgot.php?typ=set")
    Call<ForgotPasswordModel> FORGOT_PASSWORD_MODEL_CALL(
            @Field("dId") String dId,
            @Field("eml") String eml);

    /**
     * Both dId and uId go in the body; the dashboard reply maps to DashBoardModel.
     */
    @FormUrlEncoded
    @POST("loadData.php?typ=get")
    Call<DashBoardModel> DASH_BOARD_MODEL_CALL(
            @Field("dId") String dId,
            @Field("uId") String uId);

    @FormUrlEncoded
    @POST("userRefLevel.php?typ=get")
    Call<ReferralModel> REFERRAL_MODEL_CALL(
            @Field("dId") String dId,
            @Field("uId") String uId);

    @FormUrlEncoded
    @POST("userEarningHistory.php?typ=get")
    Call<TotalEarningModel> TOTAL_EARNING_MODEL_CALL(
            @Field("dId") String dId,
            @Field("uId") String uId);

    @FormUrlEncoded
    @POST("userPointHistory.php?typ=get")
    Call<TotalPointModel> TOTAL_POINT_MODEL_CALL(
            @Field("dId")String dId,
            @Field("uId")String uId);

    /**
     * The ten verify calls take the same four fields and return CaptchaVerifyModel; they differ
     * only in the numbered path they post to, so a caller picks the endpoint by choosing the
     * method.
     */
    @FormUrlEncoded
    @POST("verifyData1.php?typ=set")
    Call<CaptchaVerifyModel> CAPTCHA_VERIFY_MODEL_CALL1(
            @Field("dId") String dId,
            @Field("uId") String uId,
            @Field("cptId") String cptId,
            @Field("cptCd") String cptCd);

    @FormUrlEncoded
    @POST("verifyData2.php?typ=set")
    Call<CaptchaVerifyModel> CAPTCHA_VERIFY_MODEL_CALL2(
            @Field("dId") String dId,
            @Field("uId") String uId,
            @Field("cptId") String cptId,
            @Field("cptCd") String cptCd);
    @FormUrlEncoded
    @POST("verifyData3.php?typ=set")
    Call<CaptchaVerifyModel> CAPTCHA_VERIFY_MODEL_CALL3(
            @Field("dId") String dId,
            @Field("uId") String uId,
            @Field("cptId") String cptId,
            @Field("cptCd") String cptCd);
    @FormUrlEncoded
    @POST("verifyData4.php?typ=set")
    Call<CaptchaVerifyModel> CAPTCHA_VERIFY_MODEL_CALL4(
            @Field("dId") String dId,
            @Field("uId") String uId,
            @Field("cptId") String cptId,
            @Field("cptCd") String cptCd);
    @FormUrlEncoded
    @POST("verifyData5.php?typ=set")
    Call<CaptchaVerifyModel> CAPTCHA_VERIFY_MODEL_CALL5(
            @Field("dId") String dId,
            @Field("uId") String uId,
            @Field("cptId") String cptId,
            @Field("cptCd") String cptCd);
    @FormUrlEncoded
    @POST("verifyData6.php?typ=set")
    Call<CaptchaVerifyModel> CAPTCHA_VERIFY_MODEL_CALL6(
            @Field("dId") String dId,
            @Field("uId") String uId,
            @Field("cptId") String cptId,
            @Field("cptCd") String cptCd);
    @FormUrlEncoded
    @POST("verifyData7.php?typ=set")
    Call<CaptchaVerifyModel> CAPTCHA_VERIFY_MODEL_CALL7(
            @Field("dId") String dId,
            @Field("uId") String uId,
            @Field("cptId") String cptId,
            @Field("cptCd") String cptCd);
    @FormUrlEncoded
    @POST("verifyData8.php?typ=set")
    Call<CaptchaVerifyModel> CAPTCHA_VERIFY_MODEL_CALL8(
            @Field("dId") String dId,
            @Field("uId") String uId,
            @Field("cptId") String cptId,
            @Field("cptCd") String cptCd);
    @FormUrlEncoded
    @POST("verifyData9.php?typ=set")
    Call<CaptchaVerifyModel> CAPTCHA_VERIFY_MODEL_CALL9(
            @Field("dId") String dId,
            @Field("uId") String uId,
            @Field("cptId") String cptId,
            @Field("cptCd") String cptCd);
    @FormUrlEncoded
    @POST("verifyData10.php?typ=set")
    Call<CaptchaVerifyModel> CAPTCHA_VERIFY_MODEL_CALL10(
            @Field("dId") String dId,
            @Field("uId") String uId,
            @Field("cptId") String cptId,
            @Field("cptCd") String cptCd);

    /**
     * Posts plt, inf and amt together with dId and uId; amt is sent as a string, with no
     * conversion here.
     */
    @FormUrlEncoded
    @POST("earningPonup.php?typ=set")
    Call<WithdrawModel> WITHDRAW_MODEL_CALL(
            @Field("dId")String dId,
            @Field("uId")String uId,
            @Field("plt")String plt,
            @Field("inf")String inf,
            @Field("amt")String amt);
    
    /**
     * The about and how-to-use requests send only dId, with no uId.
     */
    @FormUrlEncoded
    @POST("about.php?typ=get")
    Call<AboutModel> ABOUT_MODEL_CALL(
            @Field("dId")String dId);

    @FormUrlEncoded
    @POST("howToUse.php?typ=get")
    Call<HowToUsedModel>  HOW_TO_USED_MODEL_CALL(
            @Field("dId")String dId);
}
