/*
 * Shows the signed-in user's referral summary: the total count, the referral code and a per-level
 * list in a RecyclerView. onCreate shows a blocking progress dialog and at once sends one request
 * with the device's ANDROID_ID and the session's user_id. The response fills the views and keeps
 * the share message. The share button later sends that message through ACTION_SEND. The call is
 * kept in a field so that onDestroy can cancel it.
 */
package com.pelretia.jobs.earn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelretia.jobs.earn.Adapter.ReferralAdapter;
import com.pelretia.jobs.earn.Model.ReferralItemModel;
import com.pelretia.jobs.earn.Model.ReferralModel;
import com.pelretia.jobs.earn.Retrofit.API;
import com.pelretia.jobs.earn.Retrofit.RestClass;
import com.pelretia.jobs.earn.Retrofit.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    API apiservice;
    /**
     * str_msg stays null until a successful response sets it, so sharing before then sends no
     * text.
     */
    String str_msg, android_id;
    /**
     * Replaced in onCreate by the map SessionManager returns; only its "user_id" entry is read.
     */
    HashMap<String, String> user_detail = new HashMap<>();
    SessionManager sessionManager;
    ImageView img_share;
    ProgressDialog progressDialog;
    TextView tv_total, tv_refer;
    ArrayList<ReferralItemModel> referralItemModels = new ArrayList<>();
    /**
     * Kept only so onDestroy can cancel the request.
     */
    Call<ReferralModel> referralCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_referral);

        apiservice = RestClass.getClient().create(API.class);
        sessionManager = new SessionManager(this);
        user_detail = sessionManager.getUserDetails();
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        ImageView imageView = findViewById(R.id.img_back);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_total = findViewById(R.id.txt_total);
        tv_refer = findViewById(R.id.txt_refer);

        recyclerView = findViewById(R.id.rv_referral);
        img_share = findViewById(R.id.img_share);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that changes to the items do not change its own size, which saves a
        // layout pass on each update.
        recyclerView.setHasFixedSize(true);

        // Shown before the request and dismissed in every callback branch, or in onDestroy; it is
        // non-cancelable.
        progressDialog = new ProgressDialog(ReferralActivity.this, R.style.Theme_AppCompat_Light_Dialog);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        referralCall = apiservice.REFERRAL_MODEL_CALL(android_id, user_detail.get("user_id"));
        referralCall.enqueue(new Callback<ReferralModel>() {
            @Override
            public void onResponse(Call<ReferralModel> call, Response<ReferralModel> response) {
                if (response.isSuccessful()) {
                    // Success is the string "true". Any other value toasts the server message and
                    // leaves the views empty.
                    if (response.body().getRes().equals("true")) {
                        str_msg = response.body().getRefMsg();

                        // String.valueOf turns whatever type the getter returns into text before
                        // it is shown.
                        tv_total.setText(String.valueOf(response.body().getTotRef()));
                        tv_refer.setText(String.valueOf(response.body().getRefCode()));

                        // The level list from the response replaces the field, and a new adapter
                        // shows it. Both happen only on this path, so a refused or failed response
                        // sets no adapter.
                        referralItemModels = (ArrayList<ReferralItemModel>) response.body().getLvlData();
                        recyclerView.setAdapter(new ReferralAdapter(ReferralActivity.this, referralItemModels));
                    } else {
                        msg(response.body().getMsg());
                    }
                } else {
                    msg("Please Try Again!!!");
                }
                // Runs for both success and refusal. The failure path dismisses on its own.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ReferralModel> call, Throwable t) {
                // A call cancelled in onDestroy has no screen left to tell.
                if (call.isCanceled()) {
                    return;
                }
                msg("Please Try Again!!!");
                progressDialog.dismiss();
            }
        });

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with text/plain lets the system offer any app that accepts shared
                // text. No chooser is built here.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, str_msg);
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);
            }
        });
    }

    /**
     * Short toast for server messages and network errors.
     */
    public void msg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // A request still pending when the screen goes (as on rotation) is cancelled and its
        // dialog closed, so neither outlives the activity.
        referralCall.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }
}
