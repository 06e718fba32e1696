/*
 * Ties the signed-in user's dashboard to the server. onCreate checks the session, builds the API
 * service and views, and starts CallService, whose answer fills the text views and stores the
 * current captcha id and code in fields. The submit listener compares the typed text with that
 * stored code and, on a match, asks verifyCall for the next call in its rotation, whose position
 * lives in verify_count. Both paths put a fresh progress dialog into the one progressDialog field,
 * so it refers to the dialog opened last, and onDestroy closes that one once a load has been
 * started.
 */
package com.pelretia.jobs.earn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelretia.jobs.earn.Model.CaptchaVerifyModel;
import com.pelretia.jobs.earn.Model.DashBoardModel;
import com.pelretia.jobs.earn.Retrofit.API;
import com.pelretia.jobs.earn.Retrofit.RestClass;
import com.pelretia.jobs.earn.Retrofit.SessionManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dashboard. A user who is not logged in goes to LoginActivity. It shows the points, referrals,
 * earning and captcha code from loadData; a typed code that matches is sent through the ten verify
 * calls in turn, and the dashboard is loaded again on success. It links to the points, earning and
 * referral screens and logs out.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Built in onCreate from RestClass.getClient, which reuses its client unless the base address
     * has changed.
     */
    API apiservice;
    ProgressDialog progressDialog;
    SessionManager sessionManager;
    /**
     * Replaced in onCreate by the session's map; every request reads its "user_id" entry.
     */
    HashMap<String, String> user_detail = new HashMap<>();
    /**
     * str_cpt_id and str_cpt_code stay null until a load answers res "true"; before that, any
     * non-empty code fails the equals check in the submit listener and shows "Please Enter Correct
     * Code.".
     */
    String android_id, str_cpt_id, str_cpt_code;
    TextView tv_point, tv_referral, tv_earning, tv_code;
    EditText et_code;
    Button btn_submit, btn_logout;
    LinearLayout ll_points, ll_referral, ll_earning;
    /**
     * Which of the ten verify calls takes the next code: 1 to 10, then 1 again.
     */
    int verify_count = 1;
    /**
     * Holds the last load started; onDestroy reads a non-null value as the sign that a load, and
     * so a dialog, has been opened.
     */
    Call<DashBoardModel> dashBoardCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = new SessionManager(this);
        // A result of 0 sends the user to LoginActivity; the return skips the layout and setup,
        // leaving dashBoardCall null so onDestroy has nothing to cancel.
        if (sessionManager.checkLogin() == 0) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);

        apiservice = RestClass.getClient().create(API.class);
        user_detail = sessionManager.getUserDetails();
        // The device id goes with the user id as the first argument of every dashboard and verify
        // call.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        tv_point = findViewById(R.id.txt_point);
        tv_referral = findViewById(R.id.txt_referral);
        tv_earning = findViewById(R.id.txt_earning);
        tv_code = findViewById(R.id.txt_code);
        et_code = findViewById(R.id.edt_code);
        btn_submit = findViewById(R.id.btn_submit);
        btn_logout = findViewById(R.id.btn_logout);
        ll_points = findViewById(R.id.ll_points);
        ll_referral = findViewById(R.id.ll_referral);
        ll_earning = findViewById(R.id.ll_earning);

        // The load starts before the listeners are set; its non-cancelable dialog keeps the screen
        // blocked until the answer or failure dismisses it.
        CallService();

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_code = et_code.getText().toString();
                if (TextUtils.isEmpty(str_code)) {
                    msg("Please Enter Code.");
                } else if (!str_code.equals(str_cpt_code)) {
                    msg("Please Enter Correct Code.");
                } else {
                    // Assigning a new dialog to the shared field means the callbacks below and
                    // onDestroy dismiss this one, not the load's earlier dialog.
                    progressDialog = new ProgressDialog(MainActivity.this, R.style.Theme_AppCompat_Light_Dialog);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.show();

                    // verifyCall moves the turn on as it builds the call, so a request that fails
                    // still uses up its turn: a failure on call 3 leaves the next code to call 4.
                    verifyCall(str_cpt_id, str_cpt_code).enqueue(new Callback<CaptchaVerifyModel>() {
                        @Override
                        public void onResponse(Call<CaptchaVerifyModel> call, Response<CaptchaVerifyModel> response) {
                            progressDialog.dismiss();
                            if (response.isSuccessful()) {
                                msg(response.body().getMsg());
                                // Only res "true" clears the field and reloads, which brings a new
                                // code; any other res keeps the typed text and the old code.
                                if (response.body().getRes().equals("true")) {
                                    et_code.setText("");
                                    CallService();
                                }
                            } else {
                                msg("Please Try Again!!!");
                            }
                        }

                        @Override
                        public void onFailure(Call<CaptchaVerifyModel> call, Throwable t) {
                            msg("Please Try Again!!!");
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });

        ll_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, TotalPointsActivity.class));
            }
        });

        ll_earning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, TotalEarningActivity.class));
            }
        });

        ll_referral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ReferralActivity.class));
            }
        });

        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is cleared before finishAffinity, which finishes this activity and
                // those below it in the task that share its affinity, so back from the login
                // screen does not lead here.
                sessionManager.clearsession();
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                finishAffinity();
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the dashboard behind a blocking progress dialog: on create and after each accepted
     * code.
     */
    public void CallService() {
        progressDialog = new ProgressDialog(MainActivity.this, R.style.Theme_AppCompat_Light_Dialog);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // Kept in the field so onDestroy can cancel the load if the screen goes first.
        dashBoardCall = apiservice.DASH_BOARD_MODEL_CALL(android_id, user_detail.get("user_id"));
        dashBoardCall.enqueue(new Callback<DashBoardModel>() {
            @Override
            public void onResponse(Call<DashBoardModel> call, Response<DashBoardModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getRes().equals("true")) {
                        str_cpt_id = response.body().getCptId();
                        str_cpt_code = response.body().getCptCd();
                        tv_point.setText(response.body().getPnt());
                        // String.valueOf turns the counts into text; passing a number straight to
                        // setText would pick the overload that takes a resource id.
                        tv_referral.setText(String.valueOf(response.body().getTotRef()));
                        tv_earning.setText(String.valueOf(response.body().getTotErn()));
                        // The shown code is the one the submit listener later compares against.
                        tv_code.setText(str_cpt_code);
                    } else {
                        msg(response.body().getMsg());
                    }
                } else {
                    msg("Please Try Again!!!");
                }
                // Dismissed after either branch, so a "false" answer or an HTTP error also
                // releases the screen.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DashBoardModel> call, Throwable t) {
                // A call cancelled in onDestroy has no screen left to tell.
                if (call.isCanceled()) {
                    return;
                }
                msg("Please Try Again!!!");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The verify call for this code: the first code goes through call 1, the next through call 2,
     * and after call 10 the turn comes back to call 1.
     */
    Call<CaptchaVerifyModel> verifyCall(String cptId, String cptCd) {
        String uId = user_detail.get("user_id");
        int turn = verify_count;
        // Worked through: turn 3 leaves verify_count at 3 % 10 + 1 = 4, and turn 10 leaves 10 % 10
        // + 1 = 1, so the rotation wraps without a separate check.
        verify_count = verify_count % 10 + 1;
        switch (turn) {
            case 1: return apiservice.CAPTCHA_VERIFY_MODEL_CALL1(android_id, uId, cptId, cptCd);
            case 2: return apiservice.CAPTCHA_VERIFY_MODEL_CALL2(android_id, uId, cptId, cptCd);
            case 3: return apiservice.CAPTCHA_VERIFY_MODEL_CALL3(android_id, uId, cptId, cptCd);
            case 4: return apiservice.CAPTCHA_VERIFY_MODEL_CALL4(android_id, uId, cptId, cptCd);
            case 5: return apiservice.CAPTCHA_VERIFY_MODEL_CALL5(android_id, uId, cptId, cptCd);
            case 6: return apiservice.CAPTCHA_VERIFY_MODEL_CALL6(android_id, uId, cptId, cptCd);
            case 7: return apiservice.CAPTCHA_VERIFY_MODEL_CALL7(android_id, uId, cptId, cptCd);
            case 8: return apiservice.CAPTCHA_VERIFY_MODEL_CALL8(android_id, uId, cptId, cptCd);
            case 9: return apiservice.CAPTCHA_VERIFY_MODEL_CALL9(android_id, uId, cptId, cptCd);
            // The default also catches a count outside 1 to 9 set from outside: a count of 0 goes
            // to call 10 and then becomes 0 % 10 + 1 = 1.
            default: return apiservice.CAPTCHA_VERIFY_MODEL_CALL10(android_id, uId, cptId, cptCd);
        }
    }

    public void msg(String msg) {
        // Short toast; every status and error message on this screen goes through here.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // A load still pending when the screen goes (as on rotation) is cancelled, and the dialog
        // that is up is closed, so neither outlives the activity. A code sent is left to finish.
        if (dashBoardCall != null) {
            dashBoardCall.cancel();
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
