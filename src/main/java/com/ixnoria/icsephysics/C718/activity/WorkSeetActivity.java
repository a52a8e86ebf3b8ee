/*
 * Displays a chapter worksheet PDF inside a WebView. onCreate reads the section and chapter
 * identifiers and a relative PDF path from the intent, then calls init. init builds the full PDF
 * address, shows a printing reminder and loads the PDF through an embedded document viewer. The
 * identifiers are kept only so that leaving the screen can relaunch NaviagteActivity with them.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnoria.icsephysics.C718.R;

public class WorkSeetActivity extends AppCompatActivity {
    private WebView mWebView;
    String str_chapter,strSectionId,strChapterTitle,pdf_url,strChapName;
    String PDF_URL;
  private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_seet);
        mWebView = (WebView) findViewById(R.id.webview);
        toolbar = (Toolbar) findViewById(R.id.toolbar_workseet);
        // The toolbar's navigation icon routes through onBackPressed, so both exits take the same
        // relaunch path.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        strSectionId = getIntent().getStringExtra("SectionId");
        str_chapter = getIntent().getStringExtra("Chap_no");
        strChapterTitle = getIntent().getStringExtra("ChapterTitle");
        strChapName = getIntent().getStringExtra("ChapterName");
        pdf_url = getIntent().getStringExtra("str_pdf");
        init();
    }
    private void init() {
        // pdf_url is a path relative to the content base; for example "ch1.pdf" becomes the base
        // address followed by "ch1.pdf".
        PDF_URL = "https://content.example/library/app/" + pdf_url;
        open();
        // A plain WebViewClient keeps page navigation and redirects inside this WebView instead of
        // handing them to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The PDF is shown through the Google Docs viewer
        String url = "http://docs.google.com/gview?embedded=true&url=" + PDF_URL;
        mWebView.loadUrl(url);

    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous stack entry. It starts a fresh NaviagteActivity
        // with flag "game" and the chapter fields, then finishes this screen.
        Intent intent=new Intent(WorkSeetActivity.this,NaviagteActivity.class);
        intent.putExtra("flagb","game");
        intent.putExtra("SectionId",strSectionId);
        intent.putExtra("Chap_no",str_chapter);
        intent.putExtra("ChapterName",strChapName);
        intent.putExtra("ChapterTitle",strChapterTitle);

        startActivity(intent);
        finish();
    }
    /**
     * The reminder is informational only; OK just dismisses it, and it is raised on every init
     * before the PDF request starts.
     */
    public void open() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("Ensure that the device is connected  to the printer to obtain the printout.");
        dialog.setPositiveButton("OK", (dialog1, which) -> {
        });
        dialog.create().show();
    }
}
