/*
 * Asks one short-answer question taken from the first item of the "shortList" extra and compares
 * the typed answer with that item's text, ignoring case. It then shows a correct or wrong dialog
 * whose OK opens ChapterActivity in both cases. Back instead returns to NaviagteActivity, rebuilt
 * from the section and chapter extras this screen received.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.models.ShortAnswerModel;

import java.util.ArrayList;

public class ShortAnswer extends AppCompatActivity {


    private Toolbar toolbar;
    private TextView textChapterTitle, textContain, textView;
    private EditText edtUserAnswer;
    private Button btnSubmit;
    private String strSectionId, strChapName, str_chapter;
    private String strChapterTitle, correctAnswer, userAnswer;
    private ShortAnswerModel shortAnswerModel;

    private ArrayList<ShortAnswerModel> shortList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_answer);

        toolbar = findViewById(R.id.shortToolbar);
        btnSubmit = findViewById(R.id.btn_submit_answer);
        edtUserAnswer = findViewById(R.id.edt_type_answer);

        Log.e("inside intro", "===");

        strSectionId = getIntent().getStringExtra("SectionId");
        str_chapter = getIntent().getStringExtra("Chap_no");
        strChapterTitle = getIntent().getStringExtra("ChapterTitle");
        strChapName = getIntent().getStringExtra("ChapterName");
        // The list must hold at least one item, since only index 0 is read below.
        shortList = (ArrayList<ShortAnswerModel>) getIntent().getSerializableExtra("shortList");

        textChapterTitle = findViewById(R.id.txt_short_title);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        shortAnswerModel = shortList.get(0);
        textChapterTitle.setText(shortAnswerModel.getTitle());
        // The item's text is the expected answer; its title is shown as the question.
        correctAnswer = shortAnswerModel.getText();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The answer is read when Submit is tapped, not as it is typed.
                userAnswer = edtUserAnswer.getText().toString();

                // Only case is ignored: spaces and punctuation must match, so "ohm " with a
                // trailing space does not equal "Ohm".
                if (userAnswer.equalsIgnoreCase(correctAnswer)) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(ShortAnswer.this);
                    builder.setMessage(R.string.correct);
                    builder.setPositiveButton(R.string.txt_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Both outcomes lead to ChapterActivity and finish this screen, so the
                            // answer screen is not left on the back stack.
                            Intent intent = new Intent(ShortAnswer.this, ChapterActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    builder.create().show();
                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(ShortAnswer.this);
                    builder.setMessage(R.string.wrong);
                    builder.setPositiveButton(R.string.txt_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ShortAnswer.this, ChapterActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });

                    builder.create().show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Does not call super; it passes the same section and chapter extras back with flagb
        // "game", then finishes.
        Intent intent = new Intent(ShortAnswer.this, NaviagteActivity.class);
        intent.putExtra("flagb", "game");
        intent.putExtra("SectionId", strSectionId);
        intent.putExtra("Chap_no", str_chapter);
        intent.putExtra("ChapterTitle", strChapterTitle);
        intent.putExtra("ChapterName", strChapName);
        startActivity(intent);
        finish();
    }
}
