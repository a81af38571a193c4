/*
 * Shows a full-screen splash layout, then after a 2000 ms delay opens MainActivity and finishes
 * itself.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding.SplashScreenBinding;

public class Opening_splash_screen extends AppCompatActivity {
    View view;
    SplashScreenBinding splashScreenBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the content out behind the status bar with stable insets, so the splash fills the
        // screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        splashScreenBinding = SplashScreenBinding.inflate(getLayoutInflater());
        setContentView(splashScreenBinding.getRoot());
        // The no-argument Handler posts to the looper of the thread running onCreate, which is the
        // main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent in = new Intent(Opening_splash_screen.this, MainActivity.class);
                startActivity(in);
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        }, 2000);
    }
}
