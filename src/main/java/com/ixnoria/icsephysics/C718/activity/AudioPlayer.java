/*
 * Streams one audio clip from the app's server and then opens the quiz screen for the question
 * list it was given. onCreate reads the clip list and the question type from the launching Intent
 * and keeps the question list for that type. It then prepares the stream asynchronously, and
 * playsong starts playback once it is ready. A Runnable that repeats every second updates the
 * player view and calls getAudioStats, which calls Next once less than a second is left. The play
 * area toggles the player, onPause pauses it, onDestroy releases it and stops the timer, and back
 * asks before returning to the chapter list.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import co.mobiwise.library.InteractivePlayerView;
import co.mobiwise.library.OnActionClickedListener;

import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.models.AudioModel;
import com.ixnoria.icsephysics.C718.models.FillBlanksModel;
import com.ixnoria.icsephysics.C718.models.MatchingModel;
import com.ixnoria.icsephysics.C718.models.McqModel;
import com.ixnoria.icsephysics.C718.models.TrueFalseModel;

import java.io.IOException;
import java.util.ArrayList;

public class AudioPlayer extends AppCompatActivity implements OnActionClickedListener
{

    /**
     * Set to null only by stopPlaying; most other methods call it without a null check.
     */
    MediaPlayer mediaplayer;
    String AudioUrl;
    /**
     * Only the list that matches text_type is replaced from the Intent in loadQuestionLists; the
     * others stay empty.
     */
    ArrayList<MatchingModel> Matching_List = new ArrayList<>();
    ArrayList<TrueFalseModel> tnfList = new ArrayList<>();
    ArrayList<McqModel> MquestList = new ArrayList<>();
    ArrayList<FillBlanksModel> fillList = new ArrayList<>();
    ArrayList<AudioModel> Audio_List = new ArrayList<>();

    int resumePosition = 0;
    boolean flag = false;
    int audioIndex = 0;
    AudioModel audioModel;
    String text_type,URL;

    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * After getAudioStats runs, this holds the time left (duration minus current position) in
     * milliseconds, not the total length.
     */
    private int mediaFileLengthInMilliseconds;
    private final Handler handler = new Handler();

    InteractivePlayerView mInteractivePlayerView;
    RelativeLayout relativeLayout;
    ImageView imageView;
    /**
     * Counts getAudioStats calls; the timer compares it with the remaining milliseconds.
     */
    int updateCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mediaplayer = new MediaPlayer();
        mHandler = new Handler();
        // The stream type has to be set before the player is prepared.
        mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mInteractivePlayerView = (InteractivePlayerView) findViewById(R.id.interactivePlayerView);


        // Temporary range; initializeSeekBar replaces it with the clip length in seconds once
        // playback starts.
        mInteractivePlayerView.setMax(99);
        mInteractivePlayerView.setProgress(0);
        mInteractivePlayerView.setOnActionClickedListener(this);

        relativeLayout = (RelativeLayout) findViewById(R.id.play);
        imageView = (ImageView) findViewById(R.id.control);

        // The caller must pass a non-empty "audioList". audioIndex is never changed here, so only
        // the first clip is ever played.
        Audio_List = (ArrayList<AudioModel>) getIntent().getSerializableExtra("audioList");
        audioModel = Audio_List.get(audioIndex);

        URL = audioModel.getUrl();
        // The clip path from the model is appended to a fixed server base path.
        AudioUrl ="https://www.app-host.example/MobileApp/ICSEPhysics_app/"+URL;
        Log.e("Audio url====","AudioUrl======"+AudioUrl);

        // Chooses both the question list to load and the screen Next opens; a null value throws in
        // loadQuestionLists.
        text_type = getIntent().getStringExtra("name");
        Log.e("text_type====","text_type======"+text_type);


        loadQuestionLists();

        try
        {
            Log.e("try block====","try block======"+text_type);
            mediaplayer.setDataSource(AudioUrl);
            // The stream is prepared off the UI thread and playsong runs once it is ready. If it
            // fails, or a caught exception occurs, playsong is skipped and no progress timer is
            // started.
            mediaplayer.setOnPreparedListener(mp -> playsong());
            mediaplayer.setOnErrorListener((mp, what, extra) -> {
                Toast.makeText(AudioPlayer.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                return true;
            });
            mediaplayer.prepareAsync();
            Log.e("After preper====","After preper======");

        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }


        // Each tap either pauses or starts the player and swaps the icon to show what the next tap
        // will do.
        relativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                if(mediaplayer.isPlaying())
                {

                    if (mediaplayer != null)
                    {
                        mediaplayer.pause();
                        imageView.setImageResource(R.drawable.ic_action_play);
                    }
                }
                else
                {
                    if (mediaplayer != null) {
                        mediaplayer.start();
                        imageView.setImageResource(R.drawable.ic_action_pause);
                    }
                }
            }
        });
    }


    /**
     * Matching is case-insensitive; "MCQ" and "mch" both read the "mcqQuestionList" extra into
     * different list types, and an unknown type leaves every list empty.
     */
    void loadQuestionLists()
    {
        Log.e("inside uploding====","upldinfg======");
        if(text_type.equalsIgnoreCase("MCQ"))
        {
            MquestList = (ArrayList<McqModel>) getIntent().getSerializableExtra("mcqQuestionList");
        }
        else if (text_type.equalsIgnoreCase("mch"))
        {
            Matching_List = (ArrayList<MatchingModel>) getIntent().getSerializableExtra("mcqQuestionList");
            Log.e("size matching", "" + Matching_List.size());
        }

        else if (text_type.equalsIgnoreCase("fib"))
        {
            fillList = (ArrayList<FillBlanksModel>) getIntent().getSerializableExtra("fillQuestionList");
            Log.e("size fillList", "" + fillList.size());

        }
        else if (text_type.equalsIgnoreCase("tnf"))
        {
            tnfList = (ArrayList<TrueFalseModel>) getIntent().getSerializableExtra("tnfQuestionList");
        }

    }

    /**
     * Playback must start before getAudioStats so that duration and position are valid;
     * getAudioStats also sets the remaining time that initializeSeekBar's first progress value
     * divides by.
     */
    void playsong()
    {
        Log.e("Play block====","Play block======"+text_type);
        imageView.setImageResource(R.drawable.ic_action_pause);
        mediaplayer.start();
        getAudioStats();
        initializeSeekBar();
        flag = true;
    }


    protected void initializeSeekBar() {

        // At the start the position is 0, so progress is 0. After this line the max is in seconds,
        // so a 95,000 ms clip gives max 95, and the timer later sets progress 30 at 30 s.
        mInteractivePlayerView.setProgress((int) (((float) mediaplayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100));
        mInteractivePlayerView.setMax(mediaplayer.getDuration() / 1000);
        Log.e("duration ====","duration" +mediaplayer.getDuration()/1000);

        // Updates the progress every second
        mRunnable = new Runnable() {
            @Override
            public void run() {

                if (mediaplayer != null) {
                    int mCurrentPosition = mediaplayer.getCurrentPosition() / 1000; // In seconds
                    mInteractivePlayerView.setProgress(mCurrentPosition);
                    // When the call count equals the remaining milliseconds, that tick skips
                    // getAudioStats.
                    if (mediaFileLengthInMilliseconds == updateCount) {
                        Log.e("cl==>>>", "sdfsgdsfgedgfdg");
                    } else {
                        getAudioStats();
                    }

                }
                mHandler.postDelayed(mRunnable, 1000);
            }
        };
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Integer division makes due 0 once less than 1000 ms are left. For example, duration 95,000
     * and position 94,400 leave 600 ms, so due is 0 and Next runs. Every call also increments
     * updateCount.
     */
    protected void getAudioStats() {
        mediaFileLengthInMilliseconds = mediaplayer.getDuration();
        mediaFileLengthInMilliseconds = mediaplayer.getDuration() - mediaplayer.getCurrentPosition();
        int due = mediaFileLengthInMilliseconds / 1000;
        Log.e("due==>>>", "" + due);
        updateCount++;
        Log.e("cl==>>>", "" + updateCount);
        if (due == 0) {
            Next();
            Log.e("cl==>>>", "sdfsgdsfgedgfdg");
        }
    }

    /**
     * Releasing the player and nulling it lets later null checks skip it; the timer is removed
     * only when a player was still held.
     */
    protected void stopPlaying()
    {

        if (mediaplayer != null)
        {
            mediaplayer.stop();
            mediaplayer.release();
            mediaplayer = null;
            if (mHandler != null)
                mHandler.removeCallbacks(mRunnable);
        }
    }


    /**
     * Opens the quiz screen for text_type with the loaded list and NaviagteActivity's static
     * section_id, then finishes so back does not return here. Only the Matching branch passes no
     * "mode" extra, and an unknown type does nothing.
     */
    void Next()
    {
        if(text_type.equalsIgnoreCase("MCQ"))
        {
            Intent in=new Intent(AudioPlayer.this,McqActivity.class);
            in.putExtra("mcqQuestionList",MquestList);
            in.putExtra("mode", "navigation");
            in.putExtra("SectionId", NaviagteActivity.section_id);
            startActivity(in);
            finish();
        }
        else if(text_type.equalsIgnoreCase("mch"))
        {
            Intent in=new Intent(AudioPlayer.this,Matching.class);
            in.putExtra("mcqQuestionList",Matching_List);
            in.putExtra("SectionId", NaviagteActivity.section_id);
            startActivity(in);
            finish();
        }
        else if(text_type.equalsIgnoreCase("fib"))
        {
            Intent in=new Intent(AudioPlayer.this,Filltheblanks.class);
            in.putExtra("fillQuestionList",fillList);
            in.putExtra("mode", "navigation");
            in.putExtra("SectionId", NaviagteActivity.section_id);
            startActivity(in);
            finish();
        }
        else if(text_type.equalsIgnoreCase("tnf"))
        {
            Intent in=new Intent(AudioPlayer.this,TrueFalseActivity.class);
            in.putExtra("tnfQuestionList",tnfList);
            in.putExtra("mode", "navigation");
            in.putExtra("SectionId", NaviagteActivity.section_id);
            startActivity(in);
            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Runs after super.onDestroy, so the player and timer are released when the screen is
        // destroyed.
        stopPlaying();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Shows the play icon so a tap after returning starts playback again.
        imageView.setImageResource(R.drawable.ic_action_play);

        mediaplayer.pause();
    }

    @Override
    public void onBackPressed()
    {
        // Playback continues while the dialog is open. "Yes" opens ChapterActivity and finishes
        // this screen, and "No" only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.Dialoge_name));
        builder.setMessage("Do you really want to quit the Test ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(AudioPlayer.this, ChapterActivity.class);
                startActivity(intent);
                finish();
            }
        }).setNegativeButton("No", null).show();
    }


    @Override
    public void onActionClicked(int id) {
        switch (id)
        {

        }
    }


}
