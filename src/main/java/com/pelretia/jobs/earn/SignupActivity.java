/*
 * Registers a new account from name, email, mobile number, password, confirmation and an optional
 * referral code. The sign-up click reads every field and runs the checks in a fixed order,
 * stopping at the first failure. It then shows a progress dialog and sends the registration with
 * the device's ANDROID_ID. An accepted registration shows the server message and opens
 * LoginActivity on a cleared back stack. The login link replaces this screen with the login
 * screen.
 */
package com.pelretia.jobs.earn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelretia.jobs.earn.Model.RegistrationModel;
import com.pelretia.jobs.earn.Retrofit.API;
import com.pelretia.jobs.earn.Retrofit.RestClass;
import com.pelretia.jobs.earn.Retrofit.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupActivity extends AppCompatActivity {

    LinearLayout linearLayout;
    EditText et_name, et_email, et_number, et_password, et_confirm_pwd, et_referral_code;
    Button button_signup;
    ProgressDialog progressDialog;
    SessionManager sessionManager;

    API apiservice;

    /**
     * Refilled from the views on every sign-up click. The callback does not read them.
     */
    String str_name, str_email, str_number, str_pwd, str_confirm_pwd, str_referral_code, android_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signup);

        apiservice = RestClass.getClient().create(API.class);
        sessionManager = new SessionManager(this);

        linearLayout = findViewById(R.id.ll_click);

        et_name = findViewById(R.id.edt_name);
        et_email = findViewById(R.id.edt_email);
        et_number = findViewById(R.id.edt_number);
        et_password = findViewById(R.id.edt_pwd);
        et_confirm_pwd = findViewById(R.id.edt_confirm_pwd);
        et_referral_code = findViewById(R.id.edt_referral);

        button_signup = findViewById(R.id.btn_signup);

        button_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on each click rather than once at creation.
                android_id = Settings.Secure.getString(SignupActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                str_name = et_name.getText().toString();
                str_email = et_email.getText().toString();
                str_number = et_number.getText().toString();
                str_pwd = et_password.getText().toString();
                str_confirm_pwd = et_confirm_pwd.getText().toString();
                // The referral code is never checked and is sent as typed, even when empty.
                str_referral_code = et_referral_code.getText().toString();

                // Only the first failing check gives a toast. For example, a valid name with an
                // empty email shows "Please Enter Email." and nothing about the other fields.
                if (TextUtils.isEmpty(str_name)) {
                    msg("Please Enter Name.");
                } else if (TextUtils.isEmpty(str_email)) {
                    msg("Please Enter Email.");
                } else if (!isEmailValid(str_email)) {
                    msg("Please Enter Correct Email.");
                } else if (TextUtils.isEmpty(str_number)) {
                    msg("Please Enter Mobile Number.");
                } else if (str_number.length() < 10) {
                    msg("Please Enter Correct Mobile Number.");
                } else if (TextUtils.isEmpty(str_pwd)) {
                    msg("Please Enter Password.");
                } else if (str_pwd.length() < 4) {
                    msg("Password At Minimum 4 Character Required.");
                } else if (TextUtils.isEmpty(str_confirm_pwd)) {
                    msg("Please Enter Confirm Password.");
                } else if (!str_pwd.equals(str_confirm_pwd)) {
                    msg("Password Does Not Match.");
                } else {
                    progressDialog = new ProgressDialog(SignupActivity.this, R.style.Theme_AppCompat_Light_Dialog);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.show();

                    apiservice.REGISTRATION_MODEL_CALL(android_id, str_name, str_email, str_number, str_pwd, str_referral_code).enqueue(new Callback<RegistrationModel>() {
                        @Override
                        public void onResponse(Call<RegistrationModel> call, Response<RegistrationModel> response) {
                            if (response.isSuccessful()) {
                                if (response.body().getRes().equals("true")) {
                                    // The server's message is shown before the task is cleared, so
                                    // the user sees the result as the login screen opens.
                                    msg(response.body().getMsg());
                                    // Same stack clearing as after login: finishAffinity on API 16
                                    // and above, and the NEW_TASK with CLEAR_TASK flags below it.
                                    // Either way back cannot return to sign-up.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // >=jellybean
                                        Intent intent = new Intent(SignupActivity.this, LoginActivity.class);
                                        finishAffinity();
                                        startActivity(intent);
                                    } else {
                                        Intent myIntent = new Intent(SignupActivity.this, LoginActivity.class);
                                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(myIntent);
                                    }
                                } else {
                                    // A refused registration keeps the screen and all typed fields
                                    // so the user can correct them and resend.
                                    msg(response.body().getMsg());
                                }
                            } else {
                                msg("Please Try Again!!!");
                            }
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<RegistrationModel> call, Throwable t) {
                            msg("Please Try Again!!!");
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });

        // finish before the start swaps this screen for the login screen, matching the login
        // screen's link back here.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SignupActivity.this, LoginActivity.class);
                finish();
                startActivity(intent);
            }
        });
    }

    public void msg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    protected void onDestroy() {
        // A dialog still up when the screen goes (as on rotation) is closed with it, so that a late
        // answer does not dismiss a window that is gone. The request itself is left to finish.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
