/*
 * Lists fill-in-the-blank answers for review, one row per question. Each row shows the 1-based
 * question number, the HTML-rendered question and user answer, and a like or dislike icon. The
 * icon depends on whether the user's answer matches the stored answer, ignoring case. Tapping a
 * row when type is "fill" reopens Filltheblanks in review mode at that question, passing the whole
 * list, the chapter fields and the current Review.sec time, and then finishes the host. The
 * context must therefore be an Activity.
 */
package com.ixnoria.icsephysics.C718.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.activity.Filltheblanks;
import com.ixnoria.icsephysics.C718.activity.Review;
import com.ixnoria.icsephysics.C718.models.FillBlanksModel;

import java.io.Serializable;
import java.util.List;

public class FillReviewAdapter extends RecyclerView.Adapter<FillReviewAdapter.ViewHolder> {
    Context context;
    List<FillBlanksModel> fillList;
    String getQuestion;
    /**
     * Index, correctAnswer and getQuestion are shared by every bind and click, so they only hold
     * the values of the last row touched.
     */
    int  Index;
    String type;
    String correctAnswer;
    int a,sec;
    String chapterNumber,chapterName;
    /**
     * The sec passed here is replaced by Review.sec when a row is tapped, so the time forwarded is
     * the one current at click time.
     */
    public FillReviewAdapter(Context context, List<FillBlanksModel> fillList,String type,int sec,String chapterNumber,String chapterName) {
        this.context = context;
        this.fillList = fillList;
        this.type = type;
        this.sec = sec;
        this.chapterNumber = chapterNumber;
        this.chapterName = chapterName;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.review_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FillBlanksModel mcqModel = fillList.get(position);
        correctAnswer = mcqModel.getAnswer();
        // The comparison ignores case, so "Newton" matches "newton". A null user answer counts as
        // wrong, but a null stored answer throws.
        if (correctAnswer.equalsIgnoreCase(mcqModel.getUserAns())) {
            holder.imgThumb.setImageResource(R.drawable.like_icon);
        } else {
            holder.imgThumb.setImageResource(R.drawable.dislike_icon);
        }
        // At bind time the adapter position normally equals position; for example, the third row
        // gives 2 and shows "3.".
        Index = holder.getAdapterPosition();
        int number = Index + 1;
        holder.Qtitle.setText(String.valueOf(number)+".");
        getQuestion = mcqModel.getQuetion();
        holder.Quest.setText(Html.fromHtml(getQuestion));
        holder.Atitle.setText("Ans.");
        holder.Answer.setText(Html.fromHtml(mcqModel.getUserAns()));

        holder.container.setOnClickListener(view -> {
            if(type.equalsIgnoreCase("fill")) {
                // The position is re-read when tapped, so the index reflects the row's current
                // place rather than the one it had at bind.
                Index = holder.getAdapterPosition();
                Intent intent = new Intent(view.getContext(), Filltheblanks.class);
                intent.putExtra("mode", "review");
                intent.putExtra("Index", Index);
                sec= Review.sec;
                intent.putExtra("ChapterName", chapterName);
                intent.putExtra("chapterId", chapterNumber);
                intent.putExtra("updatedTime", sec);
                // The cast succeeds only if the List implementation is itself Serializable, such
                // as ArrayList.
                intent.putExtra("fillQuestionList", (Serializable) fillList);
                // The next line casts the context to Activity and finishes it, so back from
                // Filltheblanks does not land on this review list.
                view.getContext().startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return fillList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id stays tied to an item only while the list order is
        // unchanged.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView Qtitle, Quest, Atitle, Answer;
        LinearLayout container;
        ImageView imgThumb;

        ViewHolder(View itemView) {
            super(itemView);
            Qtitle = itemView.findViewById(R.id.qu_title);
            Quest = itemView.findViewById(R.id.quest_review);
            Atitle = itemView.findViewById(R.id.ans_title);
            Answer = itemView.findViewById(R.id.ans_review);
            container = itemView.findViewById(R.id.review_container);
            imgThumb = itemView.findViewById(R.id.thumb_img);
        }
    }
}
