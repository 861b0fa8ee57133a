/*
 * Shows a company's name, text and a three-column grid of images, all taken from the first entry
 * of a list given to the constructor. The constructor also saves that list as JSON in the
 * arguments. When the fragment is rebuilt through the no-argument constructor, onCreateView finds
 * the field null and parses the JSON back before initDate fills the views. The inner adapter reads
 * its image paths from the same field.
 */
package com.norvitor.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.HomePageData;
import com.norvitor.ui.widget.MyRoundLayout;

import java.util.List;

/**
 * Takes its data through the constructor, which also keeps it in the arguments for a fragment
 * that the system recreates through the no-argument constructor; the annotation silences the lint
 * check on a non-default constructor.
 */
@SuppressLint("ValidFragment")
public class CompanyFragment extends Fragment {
    @BindView(R.id.company_title)
    TextView companyTitle;
    @BindView(R.id.company_content)
    TextView companyContent;
    @BindView(R.id.company_recyclerview)
    RecyclerView companyRecyclerview;
    private ImgAdapter imgAdapter;
    private List<HomePageData.DataBean.CompanyBean> companyBeanList;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_company, null, false);
        unbinder = ButterKnife.bind(this, view);
        // The field is null only after recreation through the no-argument constructor; the list
        // given to the other constructor is used as it is.
        if (companyBeanList == null) {
            companyBeanList = new Gson().fromJson(getArguments().getString("company"),
                    new TypeToken<List<HomePageData.DataBean.CompanyBean>>() {}.getType());
        }
        initDate();
        return view;


    }

    public void initDate() {
        // Needs at least one entry: only index 0 is read, and an empty list throws here.
        companyTitle.setText(companyBeanList.get(0).getName());
        companyContent.setText(companyBeanList.get(0).getContent());
        imgAdapter = new ImgAdapter();
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        companyRecyclerview.setLayoutManager(manager);
        companyRecyclerview.setAdapter(imgAdapter);
    }

    public CompanyFragment() {
    }

    public CompanyFragment(List<HomePageData.DataBean.CompanyBean> companyBeanList) {
        this.companyBeanList = companyBeanList;
        Bundle args = new Bundle();
        // Stored as a JSON string, which onCreateView parses back using a TypeToken for the
        // element type.
        args.putString("company", new Gson().toJson(companyBeanList));
        setArguments(args);
    }


    /**
     * Holds no list of its own: its count and contents come from the first entry's zsimage paths,
     * and a null path list shows no items.
     */
    class ImgAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.companyimg_item, null, false);
            return new ImgHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImgHolder viewHolder = (ImgHolder) holder;
            viewHolder.teamImg1.setAllDiagonal(10f);
            // Each item gets its corners rounded by 10 and an image loaded from the server base
            // URL joined with its path.
            Glide.with(getContext()).load(Declare.ServerletUrl + companyBeanList.get(0).getZsimage().get(position)).into(viewHolder.imgTeam);
        }

        @Override
        public int getItemCount() {
            return companyBeanList.get(0).getZsimage() != null ? companyBeanList.get(0).getZsimage().size() : 0;
        }

        /**
         * Holds the rounded frame and the image view of one grid item.
         */
        class ImgHolder extends RecyclerView.ViewHolder {
            MyRoundLayout teamImg1;
            ImageView imgTeam;

            public ImgHolder(View itemView) {
                super(itemView);
                teamImg1 = itemView.findViewById(R.id.team_img1);
                imgTeam = itemView.findViewById(R.id.img_team);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
