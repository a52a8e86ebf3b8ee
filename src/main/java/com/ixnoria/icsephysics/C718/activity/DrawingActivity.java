/*
 * Shows a colouring exercise in a WebView. onCreate shows an instruction dialog and reads the
 * section and chapter extras and the drawing list from the Intent. It takes the first drawing,
 * shows its question as the title, and loads the server page for that drawing's id with JavaScript
 * enabled. The toolbar icon, the button and back all go through onBackPressed, which returns to
 * NaviagteActivity with the same chapter extras and finishes this screen.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.models.DrawingModel;

import java.util.ArrayList;

public class DrawingActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView txtTitle;
    String bookId, actId, subId, title, url, wordId,strSectionId,strChapName,strChapterTitle;
    ArrayList<DrawingModel> drawingList;




    DrawingModel drawingModel;
    int drawingIndex = 0;
    WebView drawWeb;
    Button btnal;

    ProgressDialog progressBar;
    String drawId,str_chapter;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing);

        drawingList = new ArrayList<>();

        txtTitle = (TextView) findViewById(R.id.txt_title);
        toolbar = (Toolbar) findViewById(R.id.drawingToolbar);
        btnal=findViewById(R.id.btnal);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }

        });
        open();

        strSectionId = getIntent().getStringExtra("SectionId");
        str_chapter = getIntent().getStringExtra("Chap_no");
        strChapterTitle = getIntent().getStringExtra("ChapterTitle");
        strChapName = getIntent().getStringExtra("ChapterName");

        // Replaces the list created above; "canvasList" must be present and non-empty, or the get
        // below fails.
        drawingList = (ArrayList<DrawingModel>) getIntent().getSerializableExtra("canvasList");

        // The spinner is cancelled right after loadUrl returns, and loadUrl does not wait for the
        // page, so the spinner only shows while this setup code runs.
        progressBar = new ProgressDialog(DrawingActivity.this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please wait...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0);//initially progress is 0
        progressBar.setMax(100);//sets the maximum value 100
        progressBar.show();//displays the progress bar

        drawingModel = drawingList.get(drawingIndex);
        drawId = drawingModel.getdId();
        title = drawingModel.getQuestion();
        txtTitle.setText(title);
        Log.e("drawId=======", "" + drawId);
        drawWeb = (WebView) findViewById(R.id.drawWeb);
        btnal = (Button) findViewById(R.id.btnal);
            // Each drawing's page is chosen by its id on the server.
            url = "https://www.app-host.example/MobileApp/draw.php?id=" + drawId;
            drawWeb.loadUrl(url);
            drawWeb.getSettings().setJavaScriptEnabled(true);
            progressBar.cancel();
        btnal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        }






    /**
     * Shows the colouring instructions, which "OK" dismisses.
     */
    public  void open()
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(DrawingActivity.this);
        builder.setMessage("Tap the colour palette to select the colour and fill in the given picture.");
        AlertDialog mes=builder.setPositiveButton("OK",null).create();
        mes.show();
    }


    @Override
    public void onBackPressed()
    {
            // Sends back the section and chapter extras this screen received, with flagb set to
            // "game", and finishes so this screen is not left on the stack.
            Intent in = new Intent(DrawingActivity.this ,NaviagteActivity.class );
            in.putExtra("flagb","game");
            in.putExtra("SectionId",strSectionId);
            in.putExtra("Chap_no",str_chapter);
            in.putExtra("ChapterTitle",strChapterTitle);
            in.putExtra("ChapterName",strChapName);
            startActivity(in);
            finish();
        }

    }
