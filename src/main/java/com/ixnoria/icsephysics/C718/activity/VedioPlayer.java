/*
 * Plays one remote video full screen. The relative path in the 'url' extra is joined to a fixed
 * media base address and streamed into a VideoView with standard controls, and the screen closes
 * itself when playback ends. The playback position is saved when the activity is recreated, so a
 * rotated or restored screen resumes at the same point.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ixnoria.icsephysics.C718.R;

public class VedioPlayer extends Activity {

    String url;
    private VideoView myVideoView;
    private int position = 0;
    private ProgressDialog progressDialog;
    private MediaController mediaControls;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplayer);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        final VideoView videoView = (VideoView) findViewById(R.id.myVideo);
        myVideoView = videoView;
            // Only spaces are escaped: 'ch 1/part a.mp4' becomes 'ch%201/part%20a.mp4', and other
            // reserved characters pass through unchanged.
            String videoUrl ="https://media.example/VideoApp/app/" + url.replace(" ", "%20");
        Log.e("videoUrl","========https://media.example/VideoApp/app/" + url);
        Uri vidUri = Uri.parse(videoUrl);
        MediaController vidControl = new MediaController(this);
        videoView.setVideoURI(vidUri);
        // VideoView begins playback only once the stream is prepared, so calling start before
        // attaching the controller is enough.
        videoView.start();
        vidControl.setAnchorView(videoView);
        videoView.setMediaController(vidControl);
        videoView
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                // Leaving on completion returns to the screen that opened the player.
                onBackPressed();
                    }
                });
    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The position is saved in milliseconds and playback is paused; onRestoreInstanceState
        // seeks back to that value.
        savedInstanceState.putInt("Position", myVideoView.getCurrentPosition());
        myVideoView.pause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        position = savedInstanceState.getInt("Position");
        myVideoView.seekTo(position);
    }

}
