/*
 * Binds a caller-owned list of VideoDetails to thumbnail rows. Each bind sets the decoded title,
 * starts an asynchronous Glide load of the thumbnail URL into the row's image, and picks the tap
 * behaviour from the type of the constructor's context. Opening a video passes its title,
 * description and video id to YoutubeActivity as intent extras.
 */
package com.pelnono.keepsales.mobile.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelnono.keepsales.mobile.app.R;
import com.pelnono.keepsales.mobile.app.databinding.VideoItemBinding;
import com.pelnono.keepsales.mobile.app.model.VideoDetails;
import com.pelnono.keepsales.mobile.app.ui.vlog.YoutubeActivity;

import java.util.ArrayList;

/**
 * Video thumbnails with their titles. Tapping one opens YoutubeActivity for that video, except
 * inside YoutubeActivity itself, which handles taps on its own list and plays the video in place.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so the caller must notify the adapter after changing it.
     */
    private ArrayList<VideoDetails> mVideoDetailsList;

    public VideoListAdapter(Context context, ArrayList<VideoDetails> videoDetailsList) {
        mContext = context;
        mVideoDetailsList = videoDetailsList;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VideoItemBinding binding = VideoItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new VideoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        VideoDetails videoDetails = mVideoDetailsList.get(position);

        // Titles from the YouTube API carry HTML entities such as &#39;.
        holder.binding.title.setText(Html.fromHtml(videoDetails.getTitle()));
        // A new Glide request into the same image view replaces the one started for the row's
        // previous item. The placeholder covers the image until the new thumbnail arrives.
        Glide.with(mContext)
                .load(videoDetails.getUrl())
                .placeholder(R.drawable.placeholder_bg)
                .into(holder.binding.thumbnail);

        // The branch depends only on mContext, so every row of one adapter takes the same branch.
        if (mContext instanceof YoutubeActivity) {
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setOnClickListener(view -> openVideoPage(videoDetails));
        }
    }

    private void openVideoPage(VideoDetails videoDetails) {
        Intent intent = new Intent(mContext, YoutubeActivity.class);
        // The raw title is passed here, not the HTML-decoded text shown in the row.
        intent.putExtra(mContext.getString(R.string.key_title), videoDetails.getTitle());
        intent.putExtra(mContext.getString(R.string.key_description), videoDetails.getDescription());
        intent.putExtra(mContext.getString(R.string.key_video_id), videoDetails.getVideoId());
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mVideoDetailsList.size();
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        private final VideoItemBinding binding;

        public VideoViewHolder(VideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
