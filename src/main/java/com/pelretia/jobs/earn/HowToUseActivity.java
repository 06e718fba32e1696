package com.pelretia.jobs.earn;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelretia.jobs.earn.Model.HowToUsedModel;
import com.pelretia.jobs.earn.Retrofit.API;
import com.pelretia.jobs.earn.Retrofit.RestClass;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows How To Use content fetched from the server as HTML, with a banner ad and a back button
 * that closes the screen.
 */
public class HowToUseActivity extends AppCompatActivity {

    API
            apiservice;
    String
            android_id;
    ProgressDialog
            progressDialog;
    WebView
            webView;
    private AdView
            mAdView1;
    Call<HowToUsedModel>
            howToUseCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_how_to_use);

        apiservice = RestClass.getClient().create(API.class);

        // init admob

        MobileAds.initialize(this, getResources().getString(R.string.YOUR_ADMOB_APP_ID));

        ImageView img_back = findViewById(R.id.img_back);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mAdView1 = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest);

        // initialization

        webView = findViewById(R.id.webview);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        progressDialog = new ProgressDialog(HowToUseActivity.this, R.style.Theme_AppCompat_Light_Dialog);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please Wait...");
        // The dialog cannot be cancelled, so it blocks the screen until one of the callbacks below,
        // or onDestroy, dismisses it. Every path out of the request must reach a dismiss call.
        progressDialog.show();

        // The device's ANDROID_ID is the only parameter sent with the request.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        howToUseCall = apiservice.HOW_TO_USED_MODEL_CALL(android_id);
        howToUseCall.enqueue(new Callback<HowToUsedModel>() {
            @Override
            public void onResponse(Call<HowToUsedModel> call, Response<HowToUsedModel> response) {

                if (response.isSuccessful()) {

                    // The server signals success with the string "true" in res. Any other value
                    // shows the server's msg as a toast instead.
                    if (response.body().getRes().equals("true")) {

                        // The content is loaded as HTML markup, not as a URL. It is taken as written,
                        // where loadData would read '#' and '%' in it as URL syntax.
                        webView.loadDataWithBaseURL(null, response.body().getCntnt(), "text/html", "UTF-8", null);

                    } else {
                        Toast.makeText(HowToUseActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(HowToUseActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }

                // This runs after every outcome of a completed response, so the dialog also closes
                // on server errors.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<HowToUsedModel> call, Throwable t) {
                // A call cancelled in onDestroy has no screen left to tell.
                if (call.isCanceled()) {
                    return;
                }
                // This runs when no response arrived at all, so the dialog has to be dismissed
                // here too.
                Toast.makeText(HowToUseActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // A request still pending when the screen goes (as on rotation) is cancelled and its
        // dialog closed, so neither outlives the activity.
        howToUseCall.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }
}
