/*
 * Pages through a list of terms from the intent, showing each term's HTML description, an HTML
 * title and an optional server image. next() shows item i and increments it, sharing that index
 * with the Next button. onBackPressed returns to NaviagteActivity with the chapter extras read in
 * onCreate.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.models.TermsModel;

import java.util.ArrayList;

public class Imagewithtext extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView imgView;
    private TextView txtView;
    private Button btnNext;
    TextView txtTiltle;
    TermsModel termsModel;
    ArrayList<TermsModel> termsModelArrayList;
    ProgressDialog progressBar;
    private int i = 0, size;
    private String strSectionId,str_chapter,strChapterTitle,strChapName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagewithtext);
        toolbar=(Toolbar)findViewById(R.id.image_text_toolbar);
        imgView=(ImageView)findViewById(R.id.img_image_text);
        txtView=(TextView)findViewById(R.id.txt_image_text);
        txtTiltle=(TextView)findViewById(R.id.txt_title_image_with_text);
        btnNext=(Button)findViewById(R.id.btn_submit_img_text_ans);

        termsModelArrayList=new ArrayList<>();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressBar=new ProgressDialog(this);
        termsModelArrayList = (ArrayList<TermsModel>) getIntent().getSerializableExtra("termslist");
        strSectionId=getIntent().getStringExtra("SectionId");
        str_chapter=getIntent().getStringExtra("Chap_no");
        strChapterTitle=getIntent().getStringExtra("ChapterTitle");
        strChapName=getIntent().getStringExtra("ChapterName");

        // An empty list makes the first next() call go straight back to NaviagteActivity.
        size = termsModelArrayList.size();
        next();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i == size after the last term has been shown, so this press leaves. Otherwise
                // the dialog is shown, and next() cancels it before drawing the next term.
                if(i==size)
                    onBackPressed();
                else {
                    dialogBox();
                    next();
                }
            }
        });
    }
    private void next(){
        progressBar.cancel();
        if(i < size) {
            termsModel = termsModelArrayList.get(i);

            txtView.setText(Html.fromHtml(termsModel.getDesc()));
            // The title text is read from tUrl, while the image path below is read from getText.
            txtTiltle.setText(Html.fromHtml(termsModel.gettUrl()));
            // An empty text field means the term has no picture, so the view is collapsed with
            // GONE rather than left as blank space.
            if(termsModel.getText().equalsIgnoreCase(""))
                imgView.setVisibility(View.GONE);
            else
                imgView.setVisibility(View.VISIBLE);
            Picasso.get().load("https://www.content.example//MobileApp/app/"+termsModel.getText()).into(imgView);
            i++;
            // With size 2, the first next() leaves i at 1 and the second at 2, so the label
            // changes while the last term is on screen.
            if(i == size)
                btnNext.setText(R.string.done);
        }
        else {
            onBackPressed();
        }
    }
    public void dialogBox() {
        progressBar.setCancelable(false); // set cancelable to false
        progressBar.setMessage("Please wait...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0); // set current progress to 0
        progressBar.setMax(100); // set maximum progress to 100
        progressBar.show(); // show progress bar
    }

    @Override
    public void onBackPressed() {
        // Returns the chapter extras and flag "game" to NaviagteActivity and finishes this screen.
        Intent intent=new Intent(this, NaviagteActivity.class);
        intent.putExtra("flagb","game");
        intent.putExtra("SectionId",strSectionId);
        intent.putExtra("Chap_no",str_chapter);
        intent.putExtra("ChapterTitle",strChapterTitle);
        intent.putExtra("ChapterName",strChapName);
        startActivity(intent);
        finish();
    }
}
