/*
 * Opens a screen that inflates the privacy_policy layout through its binding and loads the fixed
 * PRIVACY_URL page into the webb WebView once, when the activity is created.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.activity;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding.PrivacyPolicyBinding;

/**
 * The privacy policy page, shown in a WebView.
 */
public class Privacy_policy extends AppCompatActivity {
    static final String PRIVACY_URL = "https://appserver.example/apps/privacy_policy.html";
    PrivacyPolicyBinding privacyPolicyBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        privacyPolicyBinding = PrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(privacyPolicyBinding.getRoot());
        // A plain WebViewClient keeps links tapped on the page loading inside this WebView instead
        // of opening a browser.
        privacyPolicyBinding.webb.setWebViewClient(new WebViewClient());
        privacyPolicyBinding.webb.loadUrl(PRIVACY_URL);
    }
}
