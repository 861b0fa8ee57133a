/*
 * Runs the search screen: it loads past search terms saved as a JSON list under "record" through
 * Tools, removes repeats, and shows one tappable chip per term in flHistory with the newest first.
 * A term typed into editSearch and confirmed with text_search, or a tapped chip, goes to
 * searchContent. That method appends the term to historyList, writes the whole list back under
 * "record" and opens SearchGoodsListActivity with the term in the "name" extra. historyList links
 * loading and saving, so it holds earlier terms only after initHistoryChild has run.
 */
package com.norvitor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvitor.R;
import com.norvitor.common.base.BaseActivity;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.widget.FlowsLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.ll_backimg)
    AutoLinearLayout llBackimg;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.ll_search)
    AutoLinearLayout llSearch;
    @BindView(R.id.text_search)
    TextView textSearch;
    @BindView(R.id.fl_history)
    FlowsLayout flHistory;
    @BindView(R.id.fl_hot)
    FlowsLayout flHot;
    @BindView(R.id.ll_history)
    AutoLinearLayout llHistory;

    /**
     * Set just before each call to searchContent(String), from either the edit box or a chip.
     */
    private String searchContent;//搜索内容
    /**
     * Starts empty, so a search with no saved history still saves a one-element list; after a
     * successful load it is replaced by the list Gson builds.
     */
    private List<String> historyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initData, because initHistoryChild adds children to flHistory.
        ButterKnife.bind(this);
        Tools.setStatusBarColor(this, R.color.transparent);
        Tools.setAndroidNativeLightStatusBar(this, true);

        // Chips are built only here in onCreate, so a term added by searchContent appears as a
        // chip only when this screen is created again.
        initData();

    }

    public void initData() {
        initHistoryChild();

    }

    public void initHistoryChild() {
        // The "" default means an absent record falls into the else branch, which hides the
        // history area.
        final String recordJson = Tools.getInfo(this, "record", "").toString();
        if (!TextUtils.isEmpty(recordJson)) {
            flHistory.setVisibility(View.VISIBLE);
            historyList.clear();
            Gson gson = new Gson();
            // Gson returns a new list that takes the place of historyList, so the clear above only
            // empties the old list object.
            historyList = gson.fromJson(recordJson, new TypeToken<List<String>>() {
            }.getType());
            // Each term at i is compared with the later entries from the end backwards, so the
            // latest copy is kept; e.g. ["a","b","a"] loses index 0 and becomes ["b","a"], and i
            // goes to -1 and then back to 0 to check "b".
            for (int i = 0; i < historyList.size(); i++) {
                for (int j = historyList.size() - 1; j > i; j--) {
                    if (historyList.get(j).equals(historyList.get(i))) {
                        // The older copy at i goes, so the term keeps its latest place; i is
                        // checked again for the term that has moved up into it.
                        historyList.remove(i--);
                        break;
                    }
                }
            }
            int count = historyList.size();
            // One params object is shared by every chip, so all chips get the same margins.
            FlowsLayout.LayoutParams params = new FlowsLayout.LayoutParams(FlowsLayout.LayoutParams.WRAP_CONTENT, FlowsLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 5;
            params.rightMargin = 15;
            params.topMargin = 5;
            params.bottomMargin = 5;
            // Walking from the last index down adds the most recently appended term first, so it
            // leads the flow.
            for (int i = count - 1; i >= 0; i--) {
                final TextView view = new TextView(this);
                view.setText(historyList.get(i));
                view.setTextSize(14);
                view.setPadding(40, 10, 40, 10);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(getResources().getColor(R.color.tv_press));
                view.setBackgroundResource(R.drawable.searchbtn_bg);
                flHistory.addView(view, params);

                // The listener reads the chip's own text, so a tap searches that term again and
                // appends it to the history once more.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchContent = view.getText().toString();
                        searchContent(searchContent);
                    }
                });
            }
        } else {
            flHistory.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_backimg, R.id.text_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                finish();
                break;
            case R.id.text_search:
                // Trimmed text must be non-empty; blank or whitespace-only input only gets the
                // toast and starts no search.
                if (editSearch.getText().toString().trim().length() > 0) {
                    searchContent = editSearch.getText().toString().trim();
                    searchContent(searchContent);
                } else {
                    showShortToast("请输入有效搜索内容~");
                }
                break;
        }
    }

    /**
     * Appends even a term already in the list; the repeat is removed the next time
     * initHistoryChild loads the record, which keeps its latest position.
     */
    public void searchContent(String contentStr) {
        historyList.add(contentStr);
        // The whole list is serialized and stored each time, replacing the previous "record"
        // value.
        String json = new Gson().toJson(historyList);
        Tools.putInfo(this, "record", json);
        Intent intent = new Intent(this, SearchGoodsListActivity.class);
        // SearchGoodsListActivity reads the term back from its extras under this same "name" key.
        intent.putExtra("name", contentStr);
        startActivity(intent);
    }
}
