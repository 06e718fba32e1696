/*
 * Shows the signed-in user's total earnings, total withdrawn and a list of earning entries fetched
 * from the server, and lets the user request a withdrawal through a popup form. onCreate wires up
 * the views, then calls CallService, which posts the device id and stored user id and fills the
 * totals and RecyclerView from the reply. The withdrawal popup posts its form with the same two
 * ids, and a successful request ends by calling CallService again so the figures are reloaded.
 * Both flows share the progressDialog field, each replacing it with a fresh blocking dialog, and
 * the commission text saved by the load is reused in the popup's note.
 */
package com.pelretia.jobs.earn;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelretia.jobs.earn.Adapter.TotalEarningAdapter;
import com.pelretia.jobs.earn.Model.TotalEarningItemModel;
import com.pelretia.jobs.earn.Model.TotalEarningModel;
import com.pelretia.jobs.earn.Model.WithdrawModel;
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

public class TotalEarningActivity extends AppCompatActivity {

    /**
     * Retrofit service built in onCreate; both the load and the withdrawal request go through it.
     */
    API apiservice;
    /**
     * Holds whichever blocking dialog was shown last, by a load or by a withdrawal; the callbacks
     * and onDestroy dismiss only that one.
     */
    ProgressDialog progressDialog;
    SessionManager sessionManager;
    /**
     * Replaced in onCreate by the session's stored details; only its "user_id" entry is read, for
     * both requests.
     */
    HashMap<String, String> user_detail = new HashMap<>();
    /**
     * str_note is set only when a load succeeds; it then holds the commission figure shown in the
     * withdrawal note.
     */
    String android_id,str_note;
    RecyclerView recyclerView;
    TextView tv_total_earning,tv_withdraw,tv_note;
    Button btn_withdraw;
    TotalEarningAdapter totalEarningAdapter;
    ArrayList<TotalEarningItemModel> totalEarningItemModels = new ArrayList<>();
    AdView mAdView;
    /**
     * Kept so onDestroy can cancel the latest load; each CallService run overwrites it.
     */
    Call<TotalEarningModel> totalEarningCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_earning);
        apiservice = RestClass.getClient().create(API.class);
        sessionManager = new SessionManager(TotalEarningActivity.this);
        user_detail = sessionManager.getUserDetails();
        MobileAds.initialize(TotalEarningActivity.this,getResources().getString(R.string.YOUR_ADMOB_APP_ID));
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

        tv_total_earning = findViewById(R.id.txt_total_earning);
        tv_withdraw = findViewById(R.id.txt_total_withdraw);
        btn_withdraw = findViewById(R.id.btn_withdraw);
        
        recyclerView = findViewById(R.id.rv_withdraw);
        recyclerView.setLayoutManager(new LinearLayoutManager(TotalEarningActivity.this));
        recyclerView.setHasFixedSize(true);
        // The device's Settings.Secure.ANDROID_ID, read before CallService runs because both
        // requests send it with the user id.
        android_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // First load; later loads come only from the Ok button after a successful withdrawal.
        CallService();
        btn_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(TotalEarningActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                // Inflated with no parent, so the popup's own views are looked up on dialogView
                // rather than on the activity.
                View dialogView = inflater.inflate(R.layout.popup_withdraw, null);
                dialogBuilder.setView(dialogView);
                final AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
                AdView mAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                final RadioGroup radioGroup = dialogView.findViewById(R.id.rg_mode);
                final EditText et_number_email = dialogView.findViewById(R.id.edt_number_email);
                final EditText et_amount = dialogView.findViewById(R.id.edt_amount);
                Button btn_request = dialogView.findViewById(R.id.btn_request);
                Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);
                TextView txt_note = dialogView.findViewById(R.id.txt_note);

                // Uses the commission text saved by the last successful load.
                txt_note.setText("Note : "+str_note+" Admin Charges");
                btn_request.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order and stop at the first missing field, so one tap
                        // shows at most one toast; -1 means no mode is chosen. The amount is only
                        // checked for emptiness and is sent as typed.
                        if (radioGroup.getCheckedRadioButtonId() == -1){
                            msg("Please Select Payment Mode");
                        }else if (TextUtils.isEmpty(et_number_email.getText())){
                            msg("Please Enter Number Or Email");
                        }else if (TextUtils.isEmpty(et_amount.getText())){
                            msg("Please Enter Amount");
                        }else {

                            // Replaces the field, so onDestroy closes this dialog rather than the
                            // one left from the last load.
                            progressDialog = new ProgressDialog(TotalEarningActivity.this,
                                    R.style.Theme_AppCompat_Light_Dialog);
                            progressDialog.setCancelable(false);
                            progressDialog.setIndeterminate(true);
                            progressDialog.setMessage("Please Wait...");
                            progressDialog.show();

                            // get selected radio button from radioGroup
                            int selectedId = radioGroup.getCheckedRadioButtonId();

                            // find the radiobutton by returned id
                            final RadioButton radioButton = dialogView.findViewById(selectedId);

                            // The chosen radio button's label is sent as the payment mode, so the
                            // layout's button texts are the values the server receives.
                            apiservice.WITHDRAW_MODEL_CALL(android_id,user_detail.get("user_id"),radioButton.getText().toString(),et_number_email.getText().toString(),et_amount.getText().toString())
                                    .enqueue(new Callback<WithdrawModel>() {
                                        @Override
                                        public void onResponse(Call<WithdrawModel> call, Response<WithdrawModel> response) {
                                            // The progress dialog and the popup both close on any
                                            // reply, so after a rejected request the user must
                                            // open a fresh popup and fill it in again.
                                            progressDialog.dismiss();
                                            alertDialog.dismiss();
                                            if (response.isSuccessful()){
                                               // The server reports success as the string "true" in
                                               // its res field; any other value is a rejection
                                               // whose message is toasted.
                                               if (response.body().getRes().equals("true")){
                                                   et_number_email.setText("");
                                                   et_amount.setText("");

                                                   // A second dialog, separate from the popup closed
                                                   // above, shows the server's message.
                                                   AlertDialog.Builder alertDialog = new AlertDialog.Builder(TotalEarningActivity.this);
                                                   alertDialog.setMessage(response.body().getMsg());
                                                   alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                       public void onClick(DialogInterface dialog, int which) {
                                                           // Reloads the totals and list from the server once
                                                           // the user confirms.
                                                           CallService();
                                                       }
                                                   });
                                                   alertDialog.show();
                                               }else {
                                                   msg(response.body().getMsg());
                                               }
                                            }else {
                                                msg("Please Try Again!!!");
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<WithdrawModel> call, Throwable t) {
                                            // Only the progress dialog is closed, so the popup
                                            // stays open with the entered values for another try.
                                            msg("Please Try Again!!!");
                                            progressDialog.dismiss();
                                        }
                                    });
                        }
                    }
                });

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

            }
        });

    }
    public  void CallService(){
        // Each run makes a new non-cancelable dialog, blocking the screen until a callback or
        // onDestroy dismisses it.
        progressDialog = new ProgressDialog(TotalEarningActivity.this,R.style.Theme_AppCompat_Light_Dialog);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        totalEarningCall = apiservice.TOTAL_EARNING_MODEL_CALL(android_id,user_detail.get("user_id"));
        totalEarningCall
                .enqueue(new Callback<TotalEarningModel>() {
                    @Override
                    public void onResponse(Call<TotalEarningModel> call, Response<TotalEarningModel> response) {
                        if (response.isSuccessful()){
                            // When res is not "true", nothing is updated and no toast shows, but
                            // the dialog below is still closed.
                            if (response.body().getRes().equals("true")){
                                // Saved for the withdrawal popup's note.
                                str_note = response.body().getCmsn();
                                tv_total_earning.setText(String.valueOf(response.body().getTotErn()));
                                tv_withdraw.setText(String.valueOf(response.body().getWdthErn()));
                                // The list from the reply is cast to ArrayList and handed to a new
                                // adapter, which replaces the previous one on every load.
                                totalEarningItemModels = (ArrayList<TotalEarningItemModel>) response.body().getErnData();
                                totalEarningAdapter = new TotalEarningAdapter(TotalEarningActivity.this,totalEarningItemModels);
                                recyclerView.setAdapter(totalEarningAdapter);
                            }
                        }else {
                            msg("Please Try Again!!!");
                        }
                        // Reached for both a success and an HTTP error reply.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<TotalEarningModel> call, Throwable t) {
                        // A call cancelled in onDestroy has no screen left to tell.
                        if (call.isCanceled()) {
                            return;
                        }
                        msg("Please Try Again!!!");
                        progressDialog.dismiss();
                    }
                });
    }
    public void msg(String s){
        Toast.makeText(TotalEarningActivity.this,s,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // A load still pending when the screen goes (as on rotation) is cancelled, and the dialog
        // that is up is closed, so neither outlives the activity. A withdrawal is left to finish.
        totalEarningCall.cancel();
        // Only the dialog currently held in the field is closed.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
