package com.gallaTix.viewer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gallaTix.viewer.databinding.ActivityProjectionBinding;

/**
 * Started by VideoActivity from API 34 when a recording starts. Its toolbar is the action bar and
 * its content hosts the navigation graph, FirstFragment first.
 */
public class ProjectionActivity extends AppCompatActivity {

    private ActivityProjectionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding inflates the layout once. Its root becomes the content view and its toolbar
        // becomes the action bar.
        binding = ActivityProjectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // setSupportActionBar throws if the theme already supplies a window action bar.
        setSupportActionBar(binding.toolbar);
    }
}
