/*
 * Lets a user sign in with email and password, ask for a password reset, or move to the sign-up,
 * how-to-use and about screens. onCreate sets up every view listener. The login click checks the
 * fields, shows a progress dialog and sends the request through the Retrofit API; on success it
 * stores the session with SessionManager and opens MainActivity on a cleared back stack. The
 * forgot-password click builds a new dialog each time and sends its own request from that dialog.
 * The two flows share the progressDialog field, and onDestroy closes whichever dialogs are still
 * open.
 */
package com.pelretia.jobs.earn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pelretia.jobs.earn.Model.ForgotPasswordModel;
import com.pelretia.jobs.earn.Model.LoginModel;
import com.pelretia.jobs.earn.Retrofit.API;
import com.pelretia.jobs.earn.Retrofit.RestClass;
import com.pelretia.jobs.earn.Retrofit.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    LinearLayout linearLayout;
    EditText et_email, et_pwd;
    Button btn_login;
    TextView tv_forgot, tv_howtouse, tv_about;

    /**
     * Filled on each login click. The success callback reads str_email when it stores the session,
     * so the value saved is the address from the latest click.
     */
    String str_email, str_pwd, android_id;

    /**
     * Reassigned each time the forgot dialog opens. Its close button, a successful reset and
     * onDestroy all dismiss the dialog this field currently holds.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder dialogBuilder;

    /**
     * Shared by the login and forgot flows. Each flow creates a new dialog just before its
     * request, and the callbacks dismiss whatever the field holds when they run.
     */
    ProgressDialog progressDialog;

    SessionManager sessionManager;

    API apiservice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        sessionManager = new SessionManager(this);
        apiservice = RestClass.getClient().create(API.class);
        // Read once per activity instance and sent only with the forgot-password request.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        linearLayout = findViewById(R.id.ll_click);
        btn_login = findViewById(R.id.btn_login);

        et_email = findViewById(R.id.edt_email);
        et_pwd = findViewById(R.id.edt_pwd);

        tv_forgot = findViewById(R.id.txt_forgot);
        tv_howtouse = findViewById(R.id.txt_howtouse);
        tv_about = findViewById(R.id.txt_about);

        tv_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = LayoutInflater.from(LoginActivity.this);
                dialogBuilder = new AlertDialog.Builder(LoginActivity.this);
                // Inflated without a parent because the AlertDialog supplies the container when
                // setView is called.
                View dialogview = inflater.inflate(R.layout.forgot_password, null);

                final EditText edt_email = dialogview.findViewById(R.id.edt_email);
                final EditText edt_code = dialogview.findViewById(R.id.edt_verify_code);
                ImageView img_close = dialogview.findViewById(R.id.img_close);
                ImageView img_code = dialogview.findViewById(R.id.img_close_code);
                Button btn_forgot = dialogview.findViewById(R.id.btn_forgot);
                Button btn_verify = dialogview.findViewById(R.id.btn_verify);
                LinearLayout llayout_forgot = dialogview.findViewById(R.id.llayout_frgt_pwd);
                LinearLayout llayout_verify = dialogview.findViewById(R.id.llayout_verify);

                dialogBuilder.setView(dialogview);
                // With cancel turned off, back presses and outside touches leave the dialog open.
                // Only the close image or a reset the server accepts removes it.
                dialogBuilder.setCancelable(false);
                alertDialog = dialogBuilder.create();
                alertDialog.show();

                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                btn_forgot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This local shadows the field of the same name, so typing here never
                        // changes the address that login stores.
                        String str_email = edt_email.getText().toString();

                        // Only emptiness is checked here. The server judges the address, unlike
                        // the login flow, which also applies the email pattern.
                        if (TextUtils.isEmpty(str_email)) {
                            msg("Please Enter Email.");
                        } else {

                            progressDialog = new ProgressDialog(LoginActivity.this, R.style.Theme_AppCompat_Light_Dialog);
                            progressDialog.setCancelable(false);
                            progressDialog.setIndeterminate(true);
                            progressDialog.setMessage("Please Wait...");
                            progressDialog.show();

                            apiservice.FORGOT_PASSWORD_MODEL_CALL(android_id, str_email).enqueue(new Callback<ForgotPasswordModel>() {
                                @Override
                                public void onResponse(Call<ForgotPasswordModel> call, Response<ForgotPasswordModel> response) {

                                    if (response.isSuccessful()) {
                                        // The server reports its outcome as the string "true". Any
                                        // other value shows the server's message and keeps the
                                        // dialog open so the user can retry.
                                        if (response.body().getRes().equals("true")) {
                                            alertDialog.dismiss();
                                            msg(response.body().getMsg());
                                        } else {
                                            msg(response.body().getMsg());
                                        }
                                    } else {
                                        msg("Please Try Again!!!");
                                    }
                                    // Runs after both branches, so the spinner closes whether or
                                    // not the reset worked.
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onFailure(Call<ForgotPasswordModel> call, Throwable t) {
                                    msg("Please Try Again!!!");
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_email = et_email.getText().toString();
                str_pwd = et_pwd.getText().toString();

                // Checks run in order and stop at the first failure with one toast. For example,
                // an empty email and an empty password give only "Please Enter Email.".
                if (TextUtils.isEmpty(str_email)) {
                    msg("Please Enter Email.");
                } else if (!isEmailValid(str_email)) {
                    msg("Please Check Email.");
                } else if (TextUtils.isEmpty(str_pwd)) {
                    msg("Please Enter Password.");
                } else {
                    progressDialog = new ProgressDialog(LoginActivity.this, R.style.Theme_AppCompat_Light_Dialog);
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.show();

                    apiservice.LOGIN_MODEL_CALL("1234", str_email, str_pwd).enqueue(new Callback<LoginModel>() {
                        @Override
                        public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {

                            if (response.isSuccessful()) {
                                if (response.body().getRes().equals("true")) {

                                    // The session keeps the id from the response and the typed
                                    // email. The other two values are stored as empty strings.
                                    sessionManager.createLoginSession(response.body().getId(), "", str_email, "");

                                    // On API 16 and above, finishAffinity closes this activity and
                                    // those below it in the task before MainActivity starts, so
                                    // back cannot return to login. Older versions get the same
                                    // cleared stack from NEW_TASK with CLEAR_TASK.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // >=jellybean
                                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                        finishAffinity();
                                        startActivity(intent);
                                    } else {
                                        Intent myIntent = new Intent(LoginActivity.this, MainActivity.class);
                                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(myIntent);
                                    }

                                } else {
                                    msg(response.body().getMsg());
                                }
                            } else {
                                msg("Please Try Again!!!");
                            }
                            // Also runs on the success path after navigation has started, so the
                            // dialog does not outlive the finished screen.
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<LoginModel> call, Throwable t) {
                            msg("Please Try Again!!!");
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });

        // finish comes before the start, so login leaves the back stack. The sign-up screen does
        // the same in reverse, so the two screens replace each other instead of stacking.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, SignupActivity.class);
                finish();
                startActivity(intent);
            }
        });

        // Unlike the sign-up link, this and the about link keep login on the stack, so back
        // returns here.
        tv_howtouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, HowToUseActivity.class);
                startActivity(intent);
            }
        });

        tv_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Short toast used for both validation errors and messages from the server.
     */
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
            // Null until the first click creates a dialog, hence the check.
            progressDialog.dismiss();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }
}
