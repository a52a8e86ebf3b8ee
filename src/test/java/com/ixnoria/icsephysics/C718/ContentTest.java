/*
 * Drives the content screens behind a section's tiles and checks what each one shows, plays, loads
 * or sends. Most tests go through openTile, which reaches the grid for chapter 1's first section
 * through the base class, taps a tile by its title and opens the activity that tile starts. The
 * other tests open a screen directly with hand-built extras. Audio tests first register media info
 * with ShadowMediaPlayer for the exact URL the player will ask for, so the shadow player can
 * prepare it. Server-side effects are read from StubServer's recorded lists, indexed from their
 * size before the test so that entries from earlier tests are skipped.
 */
package com.ixnoria.icsephysics.C718;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.ixnoria.icsephysics.C718.activity.AudioPlayer;
import com.ixnoria.icsephysics.C718.activity.ChapterActivity;
import com.ixnoria.icsephysics.C718.activity.DrawingActivity;
import com.ixnoria.icsephysics.C718.activity.Filltheblanks;
import com.ixnoria.icsephysics.C718.activity.ImageAnswer;
import com.ixnoria.icsephysics.C718.activity.Imagewithtext;
import com.ixnoria.icsephysics.C718.activity.Introduction;
import com.ixnoria.icsephysics.C718.activity.Matching;
import com.ixnoria.icsephysics.C718.activity.NaviagteActivity;
import com.ixnoria.icsephysics.C718.activity.ShortAnswer;
import com.ixnoria.icsephysics.C718.activity.Typing;
import com.ixnoria.icsephysics.C718.activity.VedioPlayer;
import com.ixnoria.icsephysics.C718.activity.VideoRecyclerView;
import com.ixnoria.icsephysics.C718.activity.WorkSeetActivity;
import com.ixnoria.icsephysics.C718.models.AudioModel;
import com.ixnoria.icsephysics.C718.models.FillBlanksModel;
import com.ixnoria.icsephysics.C718.models.MatchingModel;
import com.ixnoria.icsephysics.C718.models.VideoModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Audio, video, typing, canvas, short answer, introduction, terms and worksheet. */
public class ContentTest extends AppTestBase {

    /**
     * Audio base URL: the player's data source is expected to be this prefix plus the file name,
     * for example AUDIO + "measurement.mp3".
     */
    private static final String AUDIO = "https://www.app-host.example/MobileApp/ICSEPhysics_app/audio/";

    /**
     * Builds a new grid on each call, so every tile opening starts again from the home screen;
     * follow also asserts that the started activity is the given class.
     */
    private static <T extends Activity> T openTile(String tile, Class<T> screen) {
        tapTile(openGrid(), tile);
        return follow(screen);
    }

    /** The host's part: the media the device would stream. Then plays the tile's audio. */
    private static AudioPlayer play(String tile, String file) {
        // Registers a 60000 ms clip with no preparation delay for this URL. The method then reads
        // the player's private "mediaplayer" field to check the requested source, and waits until
        // playback has begun.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO + file), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioPlayer player = openTile(tile, AudioPlayer.class);
        MediaPlayer media = ReflectionHelpers.getField(player, "mediaplayer");
        assertEquals(DataSource.toDataSource(AUDIO + file), shadowOf(media).getDataSource());
        // waitFor idles the main looper in 20 ms steps, which lets prepare finish and the player
        // start.
        waitFor(media::isPlaying);
        return player;
    }

    @Test
    public void audioAndListeningPlayTheServersUrl() {
        AudioPlayer player = play("Listen to the Lesson", "measurement.mp3");
        MediaPlayer media = ReflectionHelpers.getField(player, "mediaplayer");
        ImageView control = player.findViewById(R.id.control);
        // The play button toggles. The first click pauses and shows the play icon, and the second
        // resumes and shows the pause icon; getCreatedFromResId tells which drawable resource is
        // shown.
        click(player, R.id.play);
        assertTrue(!media.isPlaying());
        assertEquals(R.drawable.ic_action_play, shadowOf(control.getDrawable()).getCreatedFromResId());
        click(player, R.id.play);
        assertTrue(media.isPlaying());
        assertEquals(R.drawable.ic_action_pause, shadowOf(control.getDrawable()).getCreatedFromResId());

        // The "Audio" tile plays a different file through the same AudioPlayer screen.
        play("Audio", "listening.mp3");
    }

    @Test
    public void audioEndsOnTheQuizItCarries() {
        // A 3000 ms clip, so idling for 4 seconds runs past its end. On completion the player
        // starts the quiz named by the "name" extra.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO + "measurement.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ArrayList<AudioModel> clip = new ArrayList<>(Arrays.asList(new AudioModel("1", "audio/measurement.mp3", "mch")));
        ArrayList<MatchingModel> pairs = new ArrayList<>(Arrays.asList(new MatchingModel("Length", "metre", "metre")));
        // "mch" with a pairs list is expected to lead to Matching, carrying that list along.
        open(AudioPlayer.class, new Intent().putExtra("name", "mch").putExtra("audioList", clip).putExtra("mcqQuestionList", pairs));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // A size of 1 shows that the one-item list reached Matching.
        assertEquals(1, ((ArrayList<?>) nextIntent(Matching.class).getSerializableExtra("mcqQuestionList")).size());

        ArrayList<FillBlanksModel> blanks = new ArrayList<>(Arrays.asList(new FillBlanksModel()));
        // "fib" with a blanks list leads to Filltheblanks, which must also receive mode
        // "navigation".
        open(AudioPlayer.class, new Intent().putExtra("name", "fib").putExtra("audioList", clip).putExtra("fillQuestionList", blanks));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent quiz = nextIntent(Filltheblanks.class);
        assertEquals(1, ((ArrayList<?>) quiz.getSerializableExtra("fillQuestionList")).size());
        assertEquals("navigation", quiz.getStringExtra("mode"));
    }

    @Test
    public void videoPlaysUnderTheMediaHost() {
        // The video URL arrives with its space encoded as %20, and state START shows that playback
        // begins as soon as the screen is created.
        VedioPlayer player = openTile("Video", VedioPlayer.class);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.myVideo));
        assertEquals("https://media.example/VideoApp/app/videos/measuring%20time.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void videoListPlaysTheTappedVideo() {
        // Two videos are given. Tapping the second row must pass its relative url, still
        // unencoded, to VedioPlayer.
        ArrayList<VideoModel> videos = new ArrayList<>(Arrays.asList(
                new VideoModel("Units of Measurement", "videos/units.mp4", "length.png"),
                new VideoModel("Standard Units", "videos/standard units.mp4", "time.png")));
        VideoRecyclerView list = open(VideoRecyclerView.class, new Intent().putExtra("video_list", videos));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // getChildAt only sees rows that are attached, so the test waits until both rows are laid
        // out.
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        assertEquals("videos/standard units.mp4", nextIntent(VedioPlayer.class).getStringExtra("url"));
    }

    @Test
    public void typingSendsEachAnswerWithItsPromptsIdThenLeaves() {
        // The size before the test, so StubServer.typings.get(saved) is this test's first answer.
        int saved = StubServer.typings.size();
        Typing typing = openTile("Typing", Typing.class);
        assertEquals("Type the SI unit of length.", text(typing, R.id.txt_input_text));
        type(typing, R.id.edt_text_input, "one metre");
        click(typing, R.id.send_data);
        // The send is asynchronous, so the test waits both for the server record and for the
        // prompt to move on to the next one.
        waitFor(() -> StubServer.typings.size() > saved && text(typing, R.id.txt_input_text).equals("Type the SI unit of time."));
        Map<String, String> stored = StubServer.typings.get(saved);
        assertEquals("one metre", stored.get("typing"));
        // The first prompt has id 31 and the second has id 32; each answer is stored with the id
        // of the prompt it answered.
        assertEquals("31", stored.get("qid"));

        // On the last prompt the button reads Done. Sending from it records the answer and returns
        // to the grid with flagb "game".
        assertEquals("Done", text(typing, R.id.send_data));
        type(typing, R.id.edt_text_input, "second");
        click(typing, R.id.send_data);
        assertEquals("game", nextIntent(NaviagteActivity.class).getStringExtra("flagb"));
        // saved + 2 shows that exactly two answers were recorded, one per prompt.
        assertEquals(saved + 2, StubServer.typings.size());
        assertEquals("second", StubServer.typings.get(saved + 1).get("typing"));
        assertEquals("32", StubServer.typings.get(saved + 1).get("qid"));
    }

    @Test
    public void canvasLoadsThePageOfTheQuestion() {
        // The canvas shows the question text and loads the drawing page with the question id, 41,
        // as its query parameter.
        DrawingActivity canvas = openTile("Canvas", DrawingActivity.class);
        assertEquals("Colour the instruments that measure length.", text(canvas, R.id.txt_title));
        assertEquals("https://www.app-host.example/MobileApp/draw.php?id=41",
                shadowOf((WebView) canvas.findViewById(R.id.drawWeb)).getLastLoadedUrl());
    }

    @Test
    public void shortAnswerTellsRightFromWrong() {
        // Submitting an answer the app accepts shows "Correct answer!"; pressing OK leads to the
        // home screen.
        ShortAnswer screen = openTile("Short Answer", ShortAnswer.class);
        assertEquals("Name the SI unit of mass.", text(screen, R.id.txt_short_title));
        type(screen, R.id.edt_type_answer, "Kilogram");
        click(screen, R.id.btn_submit_answer);
        assertEquals("Correct answer!", dialogMessage(true));
        nextIntent(ChapterActivity.class);

        // The first screen has already moved on, so the second try reopens ShortAnswer with the
        // same intent. A wrong answer shows its message, and the dialog is left open.
        ShortAnswer again = open(ShortAnswer.class, screen.getIntent());
        type(again, R.id.edt_type_answer, "gram");
        click(again, R.id.btn_submit_answer);
        assertEquals("Wrong answer.", dialogMessage(false));
    }

    @Test
    public void introductionShowsTitleAndText() {
        // The body is loaded into a WebView as HTML through loadDataWithBaseURL. The check matches
        // a fragment where two lines are joined by <br>.
        Introduction intro = openTile("Introduction", Introduction.class);
        assertEquals("Physical Quantities", text(intro, R.id.txt_short_title));
        assertTrue(shadowOf((WebView) intro.findViewById(R.id.txt_contain)).getLastLoadDataWithBaseURL().data
                .contains("can be measured.<br>Length"));
    }

    @Test
    public void termsStepThroughToDone() {
        // The screen steps through two terms. The button reads Done on the last term, and pressing
        // it returns to the grid.
        ImageAnswer terms = openTile("Terms to Know", ImageAnswer.class);
        assertEquals("Metre scale", text(terms, R.id.txtGuess));
        click(terms, R.id.btn_submit_img_ans);
        assertEquals("Beam balance", text(terms, R.id.txtGuess));
        assertEquals("Done", text(terms, R.id.btn_submit_img_ans));
        click(terms, R.id.btn_submit_img_ans);
        nextIntent(NaviagteActivity.class);
    }

    @Test
    public void imageWithTextStepsThroughToDone() {
        // The picture is visible for the first item and GONE for the second, so the image view is
        // reset on each step.
        Imagewithtext terms = openTile("Image with Text", Imagewithtext.class);
        assertEquals("Stop watch", text(terms, R.id.txt_title_image_with_text));
        assertEquals("A stop watch measures short intervals of time.", text(terms, R.id.txt_image_text));
        assertEquals(View.VISIBLE, terms.findViewById(R.id.img_image_text).getVisibility());
        click(terms, R.id.btn_submit_img_text_ans);
        assertEquals("Unit", text(terms, R.id.txt_title_image_with_text));
        assertEquals(View.GONE, terms.findViewById(R.id.img_image_text).getVisibility());
        click(terms, R.id.btn_submit_img_text_ans);
        nextIntent(NaviagteActivity.class);
    }

    @Test
    public void worksheetShowsTheNoticeAndThePdf() {
        // Opening the worksheet shows a connection notice at once, and loads the PDF through an
        // embedded viewer URL that carries the file's URL as a parameter.
        WorkSeetActivity sheet = openTile("Download and Practise", WorkSeetActivity.class);
        assertTrue(dialogMessage(false).startsWith("Ensure that the device is connected"));
        assertEquals("http://docs.google.com/gview?embedded=true&url=https://content.example/library/app/worksheets/chapter1-b.pdf",
                shadowOf((WebView) sheet.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
