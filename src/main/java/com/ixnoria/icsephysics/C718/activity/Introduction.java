/*
 * Shows a chapter introduction using the first IntroModel from the intent, which supplies an HTML
 * title for a TextView and an HTML body rendered in a WebView. Back navigation returns to
 * NaviagteActivity with the chapter extras.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.models.IntroModel;

import java.util.ArrayList;

public class Introduction extends AppCompatActivity {

    private TextView textView, textChapterTitle;
    private Toolbar toolbar;
    private WebView textContain;
    private IntroModel introModel;
    String str_q;
    private ArrayList<IntroModel> introList= new ArrayList<>();
    private String strSectionId,str_chapter,strChapterTitle,strChapName;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);

        strSectionId=getIntent().getStringExtra("SectionId");
        str_chapter=getIntent().getStringExtra("Chap_no");
        strChapterTitle=getIntent().getStringExtra("ChapterTitle");
        strChapName=getIntent().getStringExtra("ChapterName");
        introList=(ArrayList<IntroModel>)getIntent().getSerializableExtra("introList");
        toolbar=(Toolbar)findViewById(R.id.introToolbar);
        textChapterTitle = (TextView)findViewById(R.id.txt_short_title);
        textContain=(WebView)findViewById(R.id.txt_contain);
        // A transparent WebView background lets the layout behind show through the HTML body.
        textContain.setBackgroundColor(Color.TRANSPARENT);
        textContain.getSettings().setJavaScriptEnabled(true);
        textContain.setVerticalFadingEdgeEnabled(false);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Only the first entry is used. The "introList" extra must hold at least one item, or
        // get(0) throws IndexOutOfBoundsException.
        introModel=introList.get(0);
        textChapterTitle.setText(Html.fromHtml(introModel.getTitle()));
        str_q = introModel.getText();
        // The stored text marks line breaks as <@br>, which is not an HTML tag, so these marks are
        // rewritten to real <br> tags before rendering.
        str_q=str_q.replace("<@br>","<br>");
        // The HTML string is loaded as UTF-8 with empty base and history URLs.
        textContain.loadDataWithBaseURL("", str_q, "text/html", "UTF-8", "");
    }
    @Override
    public void onBackPressed() {
        // Sends flag "game" and the four chapter extras back to NaviagteActivity, then finishes.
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
