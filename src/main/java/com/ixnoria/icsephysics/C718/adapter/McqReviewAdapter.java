/*
 * Lists multiple-choice answers for review. Each row shows the 1-based question number, the
 * question and the user's answer (each as text or as a remote image), and a like or dislike icon.
 * The icon comes from a case-insensitive comparison of the user's answer with q_ans. Images are
 * fetched with Picasso by appending the stored relative path to the content host. Tapping a row
 * when type is "mcq" reopens McqActivity in review mode at that question, passing the full list,
 * the chapter fields and Review.sec, and then finishes the host Activity.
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

import com.squareup.picasso.Picasso;
import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.activity.McqActivity;
import com.ixnoria.icsephysics.C718.activity.Review;
import com.ixnoria.icsephysics.C718.models.McqModel;

import java.io.Serializable;
import java.util.List;

public class McqReviewAdapter extends RecyclerView.Adapter<McqReviewAdapter.ViewHolder> {
    Context context;
    List<McqModel> reviewList;
    int Index;
    String type;
    int sec;
    String correctAnswer;
    String chapterName,chapterNumber;

    public McqReviewAdapter(Context context, List<McqModel> reviewList, String type,int sec,String chapterNumber,String chapterName) {
        this.context = context;
        this.reviewList = reviewList;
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
        final McqModel mcqModel = reviewList.get(position);
        // correctAnswer is a shared field, overwritten by each bind.
        correctAnswer = mcqModel.getQ_ans();

        // Answers stored as asset paths are shown as images
        if(mcqModel.getUser_Answer().contains("assets")){
            holder.Quest.setVisibility(View.GONE);
            holder.Answer.setVisibility(View.GONE);
            holder.imgReviewAns.setVisibility(View.VISIBLE);
            // Quest is hidden here, but the question-image check below has the final say on its
            // visibility.
            Picasso.get().load("https://content.example/" + mcqModel.getUser_Answer()).into(holder.imgReviewAns);
        }else {
            holder.imgReviewAns.setVisibility(View.GONE);
            holder.Answer.setVisibility(View.VISIBLE);
            holder.Answer.setText(mcqModel.getUser_Answer());
        }

        // An empty or "no" img_url, in any case, means a text-only question. Any other value is
        // treated as an image path under the content host.
        if(mcqModel.getImg_url().equalsIgnoreCase("")|| mcqModel.getImg_url().equalsIgnoreCase("no")){
            holder.imgUrl.setVisibility(View.GONE);
            holder.Quest.setVisibility(View.VISIBLE);
            holder.Quest.setText(mcqModel.getQuestion());
        }else {
            holder.Quest.setVisibility(View.GONE);
            holder.imgUrl.setVisibility(View.VISIBLE);
            Picasso.get().load("https://content.example/" + mcqModel.getImg_url()).into(holder.imgUrl);
        }
        // The comparison ignores case; a null user answer counts as wrong, while a null q_ans
        // throws.
        if (correctAnswer.equalsIgnoreCase(mcqModel.getUser_Answer())) {
            holder.imgThumb.setImageResource(R.drawable.like_icon);
        } else {
            holder.imgThumb.setImageResource(R.drawable.dislike_icon);
        }
        // For example, the fifth row has adapter position 4 and is labelled "5.".
        Index = holder.getAdapterPosition();
        int number = Index + 1;
        holder.Qtitle.setText(String.valueOf(number)+".");

        // This replaces the plain text set above with HTML-rendered text. Whichever of Quest or
        // Answer was hidden for an image stays hidden, so its text is not seen.
        holder.Quest.setText(Html.fromHtml(mcqModel.getQuestion()));
        holder.Atitle.setText("Ans.");
        holder.Answer.setText(Html.fromHtml(mcqModel.getUser_Answer()));

        holder.container.setOnClickListener(view -> {
            if(type.equalsIgnoreCase("mcq")) {
                // Re-reading the position on tap keeps the index correct even if rows moved after
                // binding.
                Index = holder.getAdapterPosition();
                Intent intent = new Intent(view.getContext(), McqActivity.class);
                intent.putExtra("mode", "review");
                intent.putExtra("Index", Index);
                sec= Review.sec;
                intent.putExtra("ChapterName", chapterName);
                intent.putExtra("chapterId", chapterNumber);
                intent.putExtra("updatedTime", sec);
                // The cast to Serializable succeeds only for a serializable List implementation
                // such as ArrayList.
                intent.putExtra("mcqQuestionList", (Serializable) reviewList);
                // The next line casts the context to Activity and finishes it, removing this
                // review list from the back stack.
                view.getContext().startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Returns the position last read by any bind or click, not a selected row; it changes as rows
     * scroll into view.
     */
    public int getIndex() {
        return Index;
    }

    @Override
    public int getItemCount() {
        return reviewList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they follow the list order rather than the questions
        // themselves.
        return position;
    }

    /**
     * Each row carries both text and image views for the question and the answer; onBindViewHolder
     * toggles which of each pair is visible.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView Qtitle, Quest, Atitle, Answer;
        LinearLayout container;
        ImageView imgThumb,imgReviewAns;
        ImageView imgUrl;

        ViewHolder(View itemView) {
            super(itemView);
            Qtitle = itemView.findViewById(R.id.qu_title);
            Quest = itemView.findViewById(R.id.quest_review);
            Atitle = itemView.findViewById(R.id.ans_title);
            Answer = itemView.findViewById(R.id.ans_review);
            imgUrl = itemView.findViewById(R.id.quest_review_image);
            container = itemView.findViewById(R.id.review_container);
            imgReviewAns = itemView.findViewById(R.id.ans_review_image);
            imgThumb = itemView.findViewById(R.id.thumb_img);
        }
    }
}
