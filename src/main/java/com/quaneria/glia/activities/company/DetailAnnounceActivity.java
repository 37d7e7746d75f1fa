/*
 * Displays one announcement passed in the intent under "data": its title, its HTML description and
 * its attachments. When the announcement carries a non-empty media list, a RecyclerView shows one
 * row per entry through the inner adapter, which reads the activity's list field. Otherwise the
 * announcement's own image is shown, or failing that its file. Image taps open
 * FullScreenImageActivity with an "image_url" extra, and file taps hand the URL to whatever app
 * handles ACTION_VIEW.
 */
package com.quaneria.glia.activities.company;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaneria.glia.R;
import com.quaneria.glia.databinding.ActivityDetailAnnounceBinding;
import com.quaneria.glia.models.CircularResponse;

import java.util.ArrayList;

public class DetailAnnounceActivity extends AppCompatActivity {
    ActivityDetailAnnounceBinding detailAnnounceBinding;
    /**
     * Starts empty and is replaced by the announcement's media list before the adapter is
     * attached; the adapter reads it on every bind.
     */
    ArrayList<CircularResponse.MediaFile> list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailAnnounceBinding = DataBindingUtil.setContentView(this, R.layout.activity_detail_announce);
        setContentView(detailAnnounceBinding.getRoot());

        detailAnnounceBinding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The extra must deserialize to a Circulars object. If it is absent, data is null and the
        // views keep their layout defaults.
        CircularResponse.Circulars data = (CircularResponse.Circulars) getIntent().getSerializableExtra("data");

        if (data != null) {

            detailAnnounceBinding.titleName.setText(data.getTitle());
            // The description is trimmed before HTML parsing, so leading and trailing whitespace
            // does not reach the text view.
            detailAnnounceBinding.desc.setText(Html.fromHtml(data.getDescription().trim()));

            // A non-empty media list takes priority; the single image and file fields are then not
            // shown at all.
            if (data.getMediaList() != null && data.getMediaList().size() > 0) {
                list=data.getMediaList();
                MediaFilesAdapter adapter=new MediaFilesAdapter();
                detailAnnounceBinding.recyclerView.setAdapter(adapter);

                detailAnnounceBinding.recyclerView.setVisibility(View.VISIBLE);

            } else {
            // The image wins over the file: the file views appear only when the image is null or
            // empty.
            if (data.getImage() != null && !data.getImage().isEmpty() && !data.getImage().equals("")) {
                detailAnnounceBinding.imagess.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(data.getImage())
                        .placeholder(R.drawable.logo)
                        .into(detailAnnounceBinding.imagess);
            } else if (data.getFile() != null && !data.getFile().isEmpty() && !data.getFile().equals("")) {
                // Both views open the same file URL; they are two tap targets for one attachment.
                detailAnnounceBinding.file.setVisibility(View.VISIBLE);
                detailAnnounceBinding.viewPDF.setVisibility(View.VISIBLE);
            }
            }
        }
        // These listeners are registered whatever the data holds; taps reach them only on views
        // made visible above.
        detailAnnounceBinding.file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getFile()));
                startActivity(intent);
            }
        });
        detailAnnounceBinding.viewPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getFile()));
                startActivity(intent);
            }
        });

        detailAnnounceBinding.imagess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), FullScreenImageActivity.class).putExtra("image_url", data.getImage()));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Binds each media entry to a row that shows either an image or a PDF link.
     */
    private class MediaFilesAdapter extends RecyclerView.Adapter<MediaFilesAdapter.MyViewHolder> {

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_announce_image_pdf, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Each field test reads the entry again through getAdapterPosition. A non-empty image
            // shows the image view and hides the PDF view.
            if (list.get(holder.getAdapterPosition()).getImage() != null && !list.get(holder.getAdapterPosition()).getImage().isEmpty() && !list.get(holder.getAdapterPosition()).getImage().equals("")) {
                holder.img.setVisibility(View.VISIBLE);
                holder.pdfView.setVisibility(View.GONE);
                Glide.with(getApplicationContext()).load(list.get(holder.getAdapterPosition()).getImage())
                        .placeholder(R.drawable.logo)
                        .into(holder.img);
            } else {
                // The PDF view is shown only when the entry has no image but has a non-empty file.
                if (list.get(holder.getAdapterPosition()).getFile() != null && !list.get(holder.getAdapterPosition()).getFile().isEmpty() && !list.get(holder.getAdapterPosition()).getFile().equals("")) {
                    holder.pdfView.setVisibility(View.VISIBLE);
                    holder.img.setVisibility(View.GONE);
                }
            }
            // Click listeners are replaced on each bind and look up the position at tap time, so
            // they follow the row's current item instead of the position at bind time.
            holder.pdfView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(holder.getAdapterPosition()).getFile()));
                    startActivity(intent);
                }
            });
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), FullScreenImageActivity.class).putExtra("image_url", list.get(holder.getAdapterPosition()).getImage()));
                }
            });
        }

        /**
         * Caches the row's image view and PDF container so each bind avoids findViewById.
         */
        private class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView img;
            LinearLayout pdfView;

            MyViewHolder(View view) {
                super(view);
                 img=view.findViewById(R.id.img);
                 pdfView=view.findViewById(R.id.pdfView);

            }
        }
    }


}
