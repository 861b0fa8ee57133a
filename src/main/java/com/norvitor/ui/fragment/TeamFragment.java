/*
 * Shows a company list and a team list together in one RecyclerView through CompanyAdapter. The
 * two-list constructor keeps the lists in fields and also stores them as JSON in the arguments.
 * When the fields are empty, onCreateView reads the lists back from those arguments, so an
 * instance made with the no-argument constructor still has its data. Every item gets a fixed
 * bottom offset.
 */
package com.norvitor.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvitor.R;
import com.norvitor.ui.adapter.CompanyAdapter;
import com.norvitor.ui.inf.model.HomePageData;

import java.util.List;

/**
 * Suppressed because the lists are passed through the constructor; it also keeps them in the
 * arguments for a fragment that the system recreates through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class TeamFragment extends Fragment {
    @BindView(R.id.team_recycleriew)
    RecyclerView teamRecycleriew;
    Unbinder unbinder;

    private CompanyAdapter companyAdapter;
    /**
     * Filled by the two-list constructor, or restored from the arguments in onCreateView.
     */
    private List<HomePageData.DataBean.CompanyTeamBean> companyTeamBeanList;
    private List<HomePageData.DataBean.CompanyBean> companyBeanList;

    public TeamFragment(List<HomePageData.DataBean.CompanyTeamBean> companyTeamBeanList, List<HomePageData.DataBean.CompanyBean> companyBeanList) {
        this.companyTeamBeanList = companyTeamBeanList;
        this.companyBeanList = companyBeanList;
        Bundle args = new Bundle();
        // Gson turns each list into a JSON string under the keys team and company, which are the
        // keys onCreateView reads.
        args.putString("team", new Gson().toJson(companyTeamBeanList));
        args.putString("company", new Gson().toJson(companyBeanList));
        setArguments(args);
    }

    /**
     * Leaves both lists null; onCreateView then restores them from arguments that must already
     * have been set.
     */
    public TeamFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_team, null, false);
        unbinder = ButterKnife.bind(this, view);
        // Only the team list is checked, because both lists are set or restored together.
        if (companyTeamBeanList == null) {
            // The TypeToken keeps the element type, so Gson builds bean objects rather than
            // generic maps.
            companyTeamBeanList = new Gson().fromJson(getArguments().getString("team"),
                    new TypeToken<List<HomePageData.DataBean.CompanyTeamBean>>() {}.getType());
            companyBeanList = new Gson().fromJson(getArguments().getString("company"),
                    new TypeToken<List<HomePageData.DataBean.CompanyBean>>() {}.getType());
        }
        initDate();
        return view;
    }

    public void initDate() {
        // The adapter takes the company list first and then the team list.
        companyAdapter = new CompanyAdapter(getContext(), companyBeanList, companyTeamBeanList, 2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        teamRecycleriew.setLayoutManager(linearLayoutManager);
        // A fresh view is inflated for each onCreateView, so each RecyclerView gets exactly one
        // decoration.
        teamRecycleriew.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 30 pixels of space below every item.
                outRect.bottom=30;
            }
        });
        teamRecycleriew.setAdapter(companyAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound RecyclerView field.
        unbinder.unbind();

    }


}
