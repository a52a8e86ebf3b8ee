/*
 * Lists answered true/false questions for review. Each row shows the question number, the question
 * text rendered from HTML, the user's answer spelled out, and a thumbs up or down for whether that
 * answer matched the correct one. When the adapter's type is "tnf", tapping a row opens
 * TrueFalseActivity in review mode with the whole question list and the tapped index, then
 * finishes the hosting Activity. The Index field is written by both binding and taps, and getIndex
 * exposes it.
 */
package com.ixnoria.icsephysics.C718.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.activity.Review;
import com.ixnoria.icsephysics.C718.activity.TrueFalseActivity;
import com.ixnoria.icsephysics.C718.models.TrueFalseModel;

import java.io.Serializable;
import java.util.List;

public class TnfReviewAdapter extends RecyclerView.Adapter<TnfReviewAdapter.ViewHolder> {

    Context context;
    List<TrueFalseModel> tnfList;
    /**
     * tf and correctAnswer are scratch values overwritten on each bind. type, chapterNumber and
     * chapterName come from the constructor and are forwarded when a row is tapped.
     */
    String tf, correctAnswer, type, chapterNumber, chapterName;
    /**
     * Index holds the position of the most recently bound or tapped row, because both
     * onBindViewHolder and the click listener write it. sec is filled from Review.sec at tap time.
     */
    int sec, Index;

    public TnfReviewAdapter(Context context, List<TrueFalseModel> tnfList, String type, String chapterNumber, String chapterName) {
        this.context = context;
        this.tnfList = tnfList;
        this.type = type;
        this.chapterNumber = chapterNumber;
        this.chapterName = chapterName;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.review_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Index = holder.getAdapterPosition();
        // Numbers are shown starting from 1, so the row at position 0 is labelled "1.".
        int pos = Index + 1;
        TrueFalseModel trueFalseModel = tnfList.get(position);
        correctAnswer = trueFalseModel.getAnswer();
        // The comparison ignores case, so a stored answer "t" matches "T". getAnswer must not
        // return null.
        if (correctAnswer.equalsIgnoreCase(trueFalseModel.getUser_Answer())) {
            holder.imgThumb.setImageResource(R.drawable.like_icon);
        } else {
            holder.imgThumb.setImageResource(R.drawable.dislike_icon);
        }
        holder.Qtitle.setText(String.valueOf(pos) + ".");
        // The question text is parsed as HTML, so markup in it is rendered rather than shown as
        // tags.
        holder.Quest.setText(Html.fromHtml(trueFalseModel.getQuestion()));
        holder.Atitle.setText("Ans.");
        // The raw answer is shown first. It is replaced only when it is "T" or "F" in either case,
        // so any other value, such as "Yes", stays as stored.
        holder.Answer.setText(trueFalseModel.getUser_Answer());

        tf = trueFalseModel.getUser_Answer();
        // getUser_Answer must not return null here, because equalsIgnoreCase is called on it.
        if (tf.equalsIgnoreCase("T")) {
            holder.Answer.setText("True");
        } else if (tf.equalsIgnoreCase("F")) {
            holder.Answer.setText("False");
        }

        holder.container.setOnClickListener(v -> {
                    // Only a "tnf" type, in any case, reacts to the tap. Any other type leaves the
                    // tap with no effect.
                    if (type.equalsIgnoreCase("tnf")) {
                        // The position is read again at tap time, so it reflects any moves since
                        // the bind.
                        Index = holder.getAdapterPosition();
                        int pos1 = Index;
                        Log.e("Index", "===========" + pos1);
                        Intent i = new Intent(v.getContext(), TrueFalseActivity.class);
                        i.putExtra("mode", "review");
                        // Review.sec is a static value read when the tap happens, not when the row
                        // was bound.
                        sec = Review.sec;
                        i.putExtra("ChapterName", chapterName);
                        i.putExtra("chapterId", chapterNumber);
                        i.putExtra("updatedTime", sec);
                        i.putExtra("Index", Index);
                        // The list is sent as a Serializable extra, so the caller's List must be a
                        // serializable implementation such as ArrayList, or this cast throws.
                        i.putExtra("tnfQuestionList", (Serializable) tnfList);
                        v.getContext().startActivity(i);
                        ((Activity) context).finish();
                    }
                }
        );

    }

    @Override
    public long getItemId(int position) {
        Log.e("getItemId", "==========" + position);
        return position;
    }

    /**
     * Returns whatever the last bind or the last tap wrote to Index. Before any bind it is the int
     * default, 0.
     */
    public int getIndex() {
        return Index;
    }

    @Override
    public int getItemCount() {
        return tnfList.size();
    }

    /**
     * Caches the row's number, question, answer label, answer, container and thumb views for reuse
     * across binds.
     */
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
