/*
 * Displays the answer key of a matching exercise: the first MatchingModel from the intent fills
 * five left and five right buttons. Datafill decides each option. The value "no" hides the button,
 * a value containing "assets" is treated as an image path handed to ImageApi, and anything else is
 * shown as HTML. ImageApi starts one DownloadImage task per image, and each task carries a slot
 * tag such as L3 or R1 so onPostExecute attaches the bitmap to the matching button. The toolbar
 * and the Done button both lead back to NaviagteActivity, cancelling the shared Clock first.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.helper.UrlConstant;
import com.ixnoria.icsephysics.C718.models.MachingRecodModel;
import com.ixnoria.icsephysics.C718.models.MatchingModel;
import com.ixnoria.icsephysics.C718.utils.Clock;

import java.io.InputStream;
import java.util.ArrayList;

public class MatchingReview extends AppCompatActivity {
    Toolbar toolbar;
    TextView textTiltle,textView_tq,textView_cq,textView_bar,tv,textType,mTime;
    Button Left_1,Left_2,Left_3,Left_4,Left_5;
    Button Right_1,Right_2,Right_3,Right_4,Right_5;
    private Button btnDone;
    Animation anim1,anim2,anim3,anim4,anim6;
    String user_input,instr;
     int j=0;
    float g,r,b;
    ImageView imgSeek;
    /**
     * Singleton Clock obtained when the activity is constructed; onBackPressed cancels it before
     * leaving.
     */
    Clock clock=Clock.getInstance();
    int updateTime = 0;
    int pStatus=0;
    private Handler handler = new Handler();
    MachingRecodModel machingRecodModel;
    boolean flag=true,flag2=true;
    boolean btn_flag1=false,btn_flag2=false,btn_flag3=false,btn_flag4=false,btn_flag5=false;
    private ArrayList<MachingRecodModel> Matching=new ArrayList<>();
    String strChapterTitle,strChapName="",strChapId="";
    ArrayList<MatchingModel> Matching_List=new ArrayList<MatchingModel>();
    MatchingModel machingModel;
    int i= 0;
    int position = 0;
    String strSectionId,str_chapter,check;
    UrlConstant urlConstant;
    int loop_l;
    int[] dropedArray,IDtarget;
    int CheckedId,checked2,checLeft,checked3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching_review);
        toolbar=(Toolbar)findViewById(R.id.toolbar_mat);
        textTiltle=(TextView)findViewById(R.id.tl4);
        textType=(TextView)findViewById(R.id.txtTy) ;
        btnDone=(Button)findViewById(R.id.btnDone) ;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getResources();
        strSectionId=getIntent().getStringExtra("SectionId");
        str_chapter=getIntent().getStringExtra("Chap_no");
        strChapterTitle=getIntent().getStringExtra("ChapterTitle");
        strChapName=getIntent().getStringExtra("ChapterName");
        textTiltle.setText("Answers");
        instr=getIntent().getStringExtra("Instr");
        //Animation for the button
        anim1 = AnimationUtils.loadAnimation(this, R.anim.opt1btnani);
        anim2 = AnimationUtils.loadAnimation(this, R.anim.opt2btnani);
        anim3 = AnimationUtils.loadAnimation(this, R.anim.opt3btnani);
        anim4 = AnimationUtils.loadAnimation(this, R.anim.opt4btnani);
        // Each left button shares its animation with the right button in the same row, so rows
        // move together. The fifth row uses opt5btnani.
        anim6 = AnimationUtils.loadAnimation(this, R.anim.opt5btnani);
        // The list arrives under the key "mcqQuestionList". Datafill reads from it, so it must be
        // set before that call.
        Matching_List= (ArrayList<MatchingModel>)getIntent().getSerializableExtra("mcqQuestionList");

        //Left Button Load here
        Left_1=(Button)findViewById(R.id.left1);
        Left_1.startAnimation(anim1);
        Left_2=(Button)findViewById(R.id.left2);
        Left_2.startAnimation(anim2);
        Left_3=(Button)findViewById(R.id.left3);
        Left_3.startAnimation(anim3);
        Left_4=(Button)findViewById(R.id.left4);
        Left_4.startAnimation(anim4);
        Left_5=(Button)findViewById(R.id.left5);
        Left_5.startAnimation(anim6);



        dropedArray=new int[20];
        IDtarget=new int[20];
        //Right Button Load here
        Right_1=(Button)findViewById(R.id.Right1);
        Right_1.startAnimation(anim1);
        Right_2=(Button)findViewById(R.id.Right2);
        Right_2.startAnimation(anim2);
        Right_3=(Button)findViewById(R.id.Right3);
        Right_3.startAnimation(anim3);
        Right_4=(Button)findViewById(R.id.Right4);
        Right_4.startAnimation(anim4);
        Right_5=(Button)findViewById(R.id.Right5);
        Right_5.startAnimation(anim6);
        // Runs only after all ten buttons are bound, because Datafill writes to every one of them.
        Datafill();

    }
void Datafill(){
    // i is 0 here, so only the first entry of the list is shown. An empty list would make get(i)
    // throw.
    machingModel=Matching_List.get(i);
    int size=Matching_List.size();
    loop_l=machingModel.getTotal_val();
    Log.e("List.size",""+size);
    String Left_op1=machingModel.getLoptionA();
    // An option equal to "no" marks an unused slot, and GONE also removes that slot from the
    // layout.
    if(Left_op1.equals("no")){
        Left_1.setVisibility(View.GONE);
    }
    else if(Left_op1.contains("assets")){
        check="L1";
        Log.e("Inside if","L1===>>");
        new DownloadImage();
        Left_1.setTextColor(Color.parseColor("#FECD08"));
        Left_1.setText(Left_op1);
        Left_1.setTextSize((float) 1.0);
        // check is passed by value, so overwriting the field for the next option does not change
        // the slot tag of a download already started.
        ImageApi(Left_op1,check);

    }
    else{
        Left_1.setText(Html.fromHtml(Left_op1));
    }

    String Left_op2=machingModel.getLoptionB();
    if(Left_op2.equals("no")){
        Left_2.setVisibility(View.GONE);
    }
    else if(Left_op2.contains("assets")){
        Log.e("Inside if","L2===>>");
        check="L2";
        Left_2.setText(Left_op2);
        Left_2.setTextColor(Color.parseColor("#FECD08"));
        Left_2.setTextSize((float) 1.0);
        ImageApi(Left_op2,check);

    }
    else{
        Left_2.setText(Html.fromHtml(Left_op2));
    }
    String Left_op3=machingModel.getLoptionC();
    if(Left_op3.equals("no")){
        Left_3.setVisibility(View.GONE);
    }
    else if(Left_op3.contains("assets")){
        Log.e("Inside if","L3===>>");
        check="L3";
        Left_3.setText(Left_op3);
        Left_3.setTextColor(Color.parseColor("#FECD08"));
        Left_3.setTextSize((float) 1.0);
        ImageApi(Left_op3,check);

    }
    else{
        Left_3.setText(Html.fromHtml(Left_op3));
    }

    String Left_op4=machingModel.getLoptionD();
    if(Left_op4.equals("no")){
        Left_4.setVisibility(View.GONE);
    }
    else if(Left_op4.contains("assets")){
        Log.e("Inside if","L4===>>");
        Left_4.setText(Left_op4);
        Left_4.setTextSize((float) 1.0);
        Left_4.setTextColor(Color.parseColor("#FECD08"));
        check="L4";
        ImageApi(Left_op4,check);

    }
    else{
        Left_4.setText(Html.fromHtml(Left_op4));
    }
    String Left_op5=machingModel.getLoptionE();
    if(Left_op5.equals("no")){
        Left_5.setVisibility(View.GONE);
    }
    else if(Left_op5.contains("assets")){
        Log.e("Inside if","L5===>>");
        check="L5";
        // For this slot only the download is started, so the button keeps the text the layout gave
        // it.
        ImageApi(Left_op5,check);
    }
    else{
        Left_5.setText(Html.fromHtml(machingModel.getLoptionE()));
    }


    //Right_button Here
    String a_op1=machingModel.getAoptionA();
    if(a_op1.equals("no")){
        Right_1.setVisibility(View.GONE);
    }
    else if(a_op1.contains("assets")){
        check="R1";
        ImageApi(a_op1,check);

    }
    else{
        Right_1.setText(Html.fromHtml(a_op1));
    }
    String a_op2=machingModel.getAoptionB();
    if(a_op2.equals("no")){
        Right_2.setVisibility(View.GONE);
    }
    else if(a_op2.contains("assets")){
        check="R2";
        ImageApi(a_op2,check);

    }
    else{
        Right_2.setText(Html.fromHtml(a_op2));
    }
    String a_op3=machingModel.getAoptionC();
    if(a_op3.equals("no")){
        Right_3.setVisibility(View.GONE);
    }
    else if(a_op3.contains("assets")){
        check="R3";
        ImageApi(a_op3,check);
    }
    else{
        Right_3.setText(Html.fromHtml(a_op3));
    }
    String a_op4=machingModel.getAoptionD();
    if(a_op4.equals("no")){
        Right_4.setVisibility(View.GONE);
    }
    else if(a_op4.contains("assets")){
        check="R4";
        ImageApi(a_op4,check);

    }
    else{
        Right_4.setText(Html.fromHtml(a_op4));
    }
    String a_op5=machingModel.getAoptionE();
    if(a_op5.equals("no")){
        Right_5.setVisibility(View.GONE);
    }
    else if(a_op5.contains("assets")){
        check="R5";
        ImageApi(a_op5,check);

    }
    else{
        Right_5.setText(Html.fromHtml(machingModel.getAoptionE()));
    }
}
    public void ImageApi(String name,String check){
        // THREAD_POOL_EXECUTOR lets several option images download in parallel rather than one
        // after another on AsyncTask's serial default. The first argument is a fixed server prefix
        // plus the asset path, and the second is the slot tag, for example "R2".
        new DownloadImage().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"https://www.content.example/"+name,check);
    }
  // Downloads an option image from the server and shows it on the matching left or right button
    private class DownloadImage extends AsyncTask<String,Void, Bitmap> {
        /**
         * Slot tag for this task. It is written in doInBackground and read in onPostExecute, and
         * each task instance keeps its own copy.
         */
        String check;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Bitmap doInBackground(String... URL) {

            // The arguments arrive in the order ImageApi passes them: URL[0] is the full image
            // address and URL[1] is the slot tag.
            String imageURL = URL[0];
            check=URL[1];
            Log.e("imageURL","===>>"+imageURL);
            Bitmap bitmap = null;
            // Download Image from URL; the stream is closed however the decoding ends.
            try (InputStream input = new java.net.URL(imageURL).openStream()) {
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                // Any network or decode error is printed, and the method then returns the
                // still-null bitmap.
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the UI thread. A null result from a failed download is still wrapped and
            // set, so the button gets a drawable with no bitmap instead of an image.
            BitmapDrawable background = new BitmapDrawable(getResources(), result);
            Log.e("Check","===>>"+check+"==="+result);
            // The slot tag picks the button, and the drawable goes in the top position, above the
            // button text. A tag matching none of the ten branches leaves every button unchanged.
            if(check.equalsIgnoreCase("L1")){
                Left_1.setCompoundDrawablesWithIntrinsicBounds(null, background, null, null);
            }
            else if(check.equalsIgnoreCase("L2")){
                Left_2.setCompoundDrawablesWithIntrinsicBounds(null, background, null, null);
            }
            else if(check.equalsIgnoreCase("L3")){
                Left_3.setCompoundDrawablesWithIntrinsicBounds(null, background, null, null);
            }
            else if(check.equalsIgnoreCase("L4")){
                Left_4.setCompoundDrawablesWithIntrinsicBounds(null, background, null, null);
            }
            else if(check.equalsIgnoreCase("L5")){
                Left_5.setCompoundDrawablesWithIntrinsicBounds(null, background, null, null);
            }
            else if(check.equalsIgnoreCase("R1")){
                Right_1.setCompoundDrawablesWithIntrinsicBounds(null, background, null, null);
            }
            else if(check.equalsIgnoreCase("R2")){
                Right_2.setCompoundDrawablesWithIntrinsicBounds(null, background, null, null);
            }
            else if(check.equalsIgnoreCase("R3")){
                Right_3.setCompoundDrawablesWithIntrinsicBounds(null, background, null, null);
            }
            else if(check.equalsIgnoreCase("R4")){
                Right_4.setCompoundDrawablesWithIntrinsicBounds(null, background, null, null);
            }
            else if(check.equalsIgnoreCase("R5")){
                Right_5.setCompoundDrawablesWithIntrinsicBounds(null, background, null, null);
            }
        }

    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(this, NaviagteActivity.class);
        // Cancels the shared Clock, then sends flag "game" and the chapter extras to
        // NaviagteActivity and finishes this screen.
        clock.cancel();
        intent.putExtra("flagb","game");
        intent.putExtra("SectionId",strSectionId);
        intent.putExtra("Chap_no",str_chapter);
        intent.putExtra("ChapterTitle",strChapterTitle);
        intent.putExtra("ChapterName",strChapName);
        startActivity(intent);
        finish();
    }
    // Class ChoiceTouchListener() is used For Touch listner over Button
    private final class ChoiceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only a press starts a drag. Returning true consumes that ACTION_DOWN, and every
            // other action returns false so the view handles it normally.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Set a new drag data
                ClipData data = ClipData.newPlainText("", "");
                // The clip holds an empty plain-text label and value. The touched view itself is
                // passed as the drag's local state, so a drop handler can read the source button
                // from the event.
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0);
                return true;
            }
            else {
                return false;
            }
        }
    }
}
