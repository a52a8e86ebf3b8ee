/*
 * Steps through a list of terms passed in the intent, showing one term's HTML name and one server
 * image at a time, then returns to NaviagteActivity. The index i is shared by next(), the submit
 * button and the keyboard action. next() shows item i and then increments it, so i counts the
 * items already shown. onCreate must read the list and its size before its first next() call.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.models.TermsModel;

import java.util.ArrayList;

public class ImageAnswer extends AppCompatActivity {

    Toolbar toolbar;
    private EditText edtImagAnswer;
    private Button btnImageAnswer;
    private String correctAnswer, userAnswer;
    TextView textView, textTitle;
    ImageView imageView;
    private int i = 0, size;
    TermsModel termsModel;
    ProgressDialog progressBar;
    ArrayList<TermsModel>termsModelArrayList;
    String strSectionId,str_chapter,strChapterTitle,strChapName;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_answer);
        toolbar=(Toolbar)findViewById(R.id.ia_toolbar);
        textTitle = (TextView)findViewById(R.id.txtGuess);
        imageView=(ImageView)findViewById(R.id.img_ia);
        edtImagAnswer = (EditText)findViewById(R.id.edt_img_answer);
        edtImagAnswer.setOnEditorActionListener(listener);
        btnImageAnswer = (Button)findViewById(R.id.btn_submit_img_ans);
        progressBar=new ProgressDialog(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        strSectionId=getIntent().getStringExtra("SectionId");
        str_chapter=getIntent().getStringExtra("Chap_no");
        strChapterTitle=getIntent().getStringExtra("ChapterTitle");
        strChapName=getIntent().getStringExtra("ChapterName");

        termsModelArrayList = (ArrayList<TermsModel>) getIntent().getSerializableExtra("termslist");
        // size is fixed once here. An empty list makes the first next() below go straight back to
        // NaviagteActivity.
        size = termsModelArrayList.size();
        next();
        btnImageAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i equals size once the last item is on screen, so this press leaves instead of
                // advancing. With size 3, the first three calls to next() leave i at 1, 2 and 3,
                // and the following press goes back.
                if(i==size)
                    onBackPressed();
                else {
                    dialogBox();
                    next();
                }
            }
        });
    }
    public void dialogBox() {
        progressBar.setCancelable(false); // set cancelable to false
        progressBar.setMessage("Please wait...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0); // set current progress to 0
        progressBar.setMax(100); // set maximum progress to 100
        progressBar.show(); // show progress bar
    }
    private void next(){
        // Dismisses any dialog opened by dialogBox just before this call, so next() can be reached
        // from the button, the keyboard or onCreate in the same way.
        progressBar.cancel();
        if(i < size) {
            edtImagAnswer.setText("");
            termsModel = termsModelArrayList.get(i);
            textTitle.setText(Html.fromHtml(termsModel.gettName()));
            // The term's tUrl is appended to a fixed server prefix, and Picasso loads that image
            // asynchronously into the view.
            Picasso.get().load("https://www.content.example//MobileApp/app/"+termsModel.gettUrl()).into(imageView);
            i++;
                // After the increment, i == size means the last term is showing, so the button is
                // relabelled for finishing.
                if(i == size)
                    btnImageAnswer.setText(R.string.done);
        }
        else {
            onBackPressed();
        }
    }
    /**
     * Lets the keyboard's Next action advance like the button, but without the button's i==size
     * check. On the last item it therefore reaches the else branch of next() and navigates back.
     */
    private TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                next();
            }
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs.
            return false;
        }
    };
    @Override
    public void onBackPressed() {
        // Hands the four chapter extras read in onCreate back to NaviagteActivity with flag
        // "game", then finishes so this screen leaves the back stack.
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
