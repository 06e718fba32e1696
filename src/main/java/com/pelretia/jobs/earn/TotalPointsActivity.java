/*
 * Shows the signed-in user's total points and a list of point entries, fetched once from the
 * server when the screen opens. onCreate sets up the back button, banner ad and list, shows a
 * blocking progress dialog, then posts the device id and stored user id and fills the total and
 * RecyclerView from the reply. The pending call and the dialog are kept in fields so onDestroy can
 * cancel and close them.
 */
package com.pelretia.jobs.earn;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelretia.jobs.earn.Adapter.TotalPointAdapter;
import com.pelretia.jobs.earn.Model.TotalPointItemModel;
import com.pelretia.jobs.earn.Model.TotalPointModel;
import com.pelretia.jobs.earn.Retrofit.API;
import com.pelretia.jobs.earn.Retrofit.RestClass;
import com.pelretia.jobs.earn.Retrofit.SessionManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TotalPointsActivity extends AppCompatActivity {

    API apiservice;
    ProgressDialog progressDialog;
    SessionManager sessionManager;
    /**
     * Replaced in onCreate by the session's stored details; only "user_id" is read.
     */
    HashMap<String, String> user_detail = new HashMap<>();
    String android_id;
    RecyclerView recyclerView;
    TextView tv_point;
    TotalPointAdapter totalPointAdapter;
    ArrayList<TotalPointItemModel> totalPointItemModels = new ArrayList<>();
    AdView mAdView;
    /**
     * Set once in onCreate and kept for onDestroy to cancel.
     */
    Call<TotalPointModel> totalPointCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_points);
        apiservice = RestClass.getClient().create(API.class);
        sessionManager = new SessionManager(TotalPointsActivity.this);
        user_detail = sessionManager.getUserDetails();
        MobileAds.initialize(TotalPointsActivity.this,getResources().getString(R.string.YOUR_ADMOB_APP_ID));
        ImageView img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        tv_point = findViewById(R.id.txt_point);
        recyclerView = findViewById(R.id.rv_point);
        recyclerView.setLayoutManager(new LinearLayoutManager(TotalPointsActivity.this));
        recyclerView.setHasFixedSize(true);
        // The progress dialog is shown before the request is sent and is dismissed in both
        // callbacks, or in onDestroy. Because it is not cancelable, the screen is blocked until the
        // server answers or the call fails.
        progressDialog = new ProgressDialog(TotalPointsActivity.this,R.style.Theme_AppCompat_Light_Dialog);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        // The device's ANDROID_ID, read just before the request that sends it.
        android_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        totalPointCall = apiservice.TOTAL_POINT_MODEL_CALL(android_id,user_detail.get("user_id"));
        totalPointCall
                .enqueue(new Callback<TotalPointModel>() {
                    @Override
                    public void onResponse(Call<TotalPointModel> call, Response<TotalPointModel> response) {

                        if (response.isSuccessful()){
                           // Success is the string "true" in res; any other value leaves the
                           // screen unfilled and shows no toast, though the dialog is still closed
                           // below.
                           if (response.body().getRes().equals("true")){
                               tv_point.setText(response.body().getTotPnt());
                               // The entries are cast to ArrayList and given to a new adapter,
                               // which is attached to the list.
                               totalPointItemModels = (ArrayList<TotalPointItemModel>) response.body().getPntData();
                               totalPointAdapter = new TotalPointAdapter(TotalPointsActivity.this,totalPointItemModels);
                               recyclerView.setAdapter(totalPointAdapter);
                           }
                        }else {
                            msg("Please Try Again!!!");
                        }
                        // Reached for both a success and an HTTP error reply.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<TotalPointModel> call, Throwable t) {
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
     * Short toast used for every error message on this screen.
     */
    public void msg(String s){
        Toast.makeText(TotalPointsActivity.this,s,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // A request still pending when the screen goes (as on rotation) is cancelled and its
        // dialog closed, so neither outlives the activity.
        totalPointCall.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }
}
